/*
 * Holds a chapter name, its text and a verse-number string, set through the two-argument
 * constructor or the setters and read back through the getters. The two-argument constructor
 * leaves aya_numb null.
 */
package com.ralrolix.estghfar;

public class QuranSoraInfo {
	    String soraname;
	    String sora;
	    String aya_numb;
	    public QuranSoraInfo(String name,String sora){
	    	this.sora= sora;
	    	this.soraname = name;
	    }
	    public QuranSoraInfo(){
	    	
	    }
	    
		public String getSoraname() {
			return soraname;
		}
		public void setSoraname(String soraname) {
			this.soraname = soraname;
		}
		public String getSora() {
			return sora;
		}
		public void setSora(String sora_str) {
			this.sora = sora_str;
		}
		public String getAya_numb() {
			return aya_numb;
		}
		public void setAya_numb(String aya_numb) {
			this.aya_numb = aya_numb;
		}
	   
}
