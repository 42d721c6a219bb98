/*
 * Keeps the app's per-user state in the private SharedPreferences file "MyPrefs" and ties device
 * services to it. Each saveData method adds to one category counter and to the shared "SumOfAll"
 * total, then calls setLevel, which maps that total against the levels_numbers thresholds, stores
 * "Level", and tells the caller whether the level rose. The cursors "sen_id", "do3a2_id" and
 * "pos_id" step through string arrays with wrap-around and return an InfoBundle holding the text
 * and its 1-based number. Other methods schedule daily alarms to MyAlarmReceiver, play star
 * animations with optional vibration, and show dialogs; animatIni must run before any animation
 * method.
 */
package com.ralrolix.estghfar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Sys {
	public SharedPreferences sharedpreferences;
	public SharedPreferences.Editor editor;
	public String MyPREFERENCES;
	/**
	 * Not assigned by the constructor; setLevel, getLevelInfo and every giveMe/give_ method assign
	 * it before use, and makeDialogMsg relies on one of them having run.
	 */
	public Resources res;
	public Context context;
	Vibrator vibrator;
	AudioManager audio;
	public MediaPlayer mp ;
	/**
	 * These stay null until animatIni loads them, so animat_tranIn, animat_tranOut and
	 * set_esPicture need animatIni first.
	 */
	private Animation tran_in,tran_out, rotateAlways,rotateLevel;

			public Sys(Context context){
				this.context = context;
				MyPREFERENCES = "MyPrefs";
				sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
				// One editor is shared by every method, and each writer ends with a synchronous
				// commit, so changes are on disk before the method returns.
				editor = sharedpreferences.edit();
				vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
				}
			
			/**
			 * Finds the index i-1 whose range [parms[i-1], parms[i]] holds SumOfAll, stores it as
			 * "Level" and returns it. The loop never breaks, so on a shared boundary the later
			 * range wins. Example with thresholds {0,100,250}: a sum of 150 matches only i=2,
			 * giving level 1. A sum of 100 matches i=1 and then i=2, so the result is 1. A parse
			 * failure returns -1 and skips the write.
			 */
			public int setLevel(){
				
				int mekom =0;
				try {
					int sum  =sharedpreferences.getInt("SumOfAll", 0);
					int level = sharedpreferences.getInt("Level", 0);
					res = context.getResources();
					String[] parms = res.getStringArray(R.array.levels_numbers);
					for (int i = 1; i < parms.length; i++) {
						if (sum >= Integer.parseInt(parms[i-1]) &&	sum < (Integer.parseInt(parms[i] )+1)){
							// The analytics event is sent only when the new index is above the
							// stored level, so recomputing at the same level sends nothing.
							if(i-1 > level)
							MyApplication.getInstance().trackEventSend(res.getString(R.string.ana_level_title), res.getString(R.string.ana_level_Levelsen)+String.valueOf(i-1),i-1);
							mekom = i-1;
							}}
					editor.putInt("Level", mekom);
					editor.commit();
					}
				catch(Exception e){
					mekom = -1;
					}
				return mekom;
			}
					

			public int getLevel(){
				int i = 0;
				try {
					i = sharedpreferences.getInt("Level", 0);
					Log.v("Level", " "+i);}
					catch(Exception e){i = -1; }
					return i;
			}
			
			/**
			 * Returns the count from before the increment, so the first call ever returns 0 and
			 * later calls return 1, 2, and so on. A failure returns -1.
			 */
			public int getNotificationFirst(){
				int i = 0;
				try {
					 i = sharedpreferences.getInt("Notification_first", 0);
					 editor.putInt("Notification_first", i+1);
					 editor.commit();
				}
					catch(Exception e){i =-1;}
				return i;
			}
					
			public int getSumOfAll(){		
				int i =  sharedpreferences.getInt("SumOfAll", 0);
				return i;
			}

			/**
			 * Uses parms[level+1], the upper bound of the current range, plus one, the same bound
			 * setLevel tests. Example with thresholds {0,100,250}, Level 0 and SumOfAll 40: 100 +
			 * 1 - 40 = 61 still needed.
			 */
			public String getLevelInfo(){
				int level =   getLevel()+1;
				int sum = getSumOfAll();
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.levels_numbers);
				int Sum_to_passlevel = Integer.parseInt(parms[level]) +1 - sum;
				String s = "* يجب عليك الحصول على : "+Sum_to_passlevel+" حـسنة إضافية للانتقال إلى المرحلة التالية  ";
				return s;
			}	
			
			/**
			 * Picks a star by bands of ten levels: 0–9 gives star1, 10–19 gives star2, up to 90–99
			 * giving star10. Levels of 100 or more leave the image unchanged.
			 */
			public void setLevelPicture(ImageView t){
				int  x = getLevel();
				
			   	if (x<10 && x > -1)
			          t.setImageResource(R.drawable.star1);
			    else if (x<20)
			    	t.setImageResource(R.drawable.star2);
				else if (x<30)
					t.setImageResource(R.drawable.star3);
				else if (x<40)
					t.setImageResource(R.drawable.star4);
				else if (x<50)
					t.setImageResource(R.drawable.star5);
				else if (x<60)
					t.setImageResource(R.drawable.star6);
				else if (x<70)
					t.setImageResource(R.drawable.star7);
				else if (x<80)
					t.setImageResource(R.drawable.star8);
				else if (x<90)
					t.setImageResource(R.drawable.star9);
				else if (x<100)
					t.setImageResource(R.drawable.star10);
			}
		
			/**
			 * Moves the "sen_id" cursor forward and returns that entry with a 1-based number. Past
			 * the end it wraps to index 0. Example with 5 entries and id 4: 5 < 5 fails, so the
			 * cursor resets to 0 and the number is 1.
			 */
			public InfoBundle giveMeNextSentence(){
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("sen_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.est_StringArray);
				if(id+1 < parms.length)
				{
					editor.putInt("sen_id", id+1);
					editor.commit();
					info.setSentence(parms[id+1]);
					info.setNumber(id+2);	
				}
				else{
					editor.putInt("sen_id", 0);
					editor.commit();
					info.setSentence(parms[0]);
					info.setNumber(1);	
					
				}
		
			    return info;
			}
			
			/**
			 * Same wrap-around step on "do3a2_id" and Do3a2_Arr. That key is also read and written
			 * by getPrayersIDNumber and setPrayersIDNumber, so those share this cursor.
			 */
			public InfoBundle giveMeNextDo3a2(){
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("do3a2_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.Do3a2_Arr);
				if(id+1 < parms.length)
				{
					editor.putInt("do3a2_id", id+1);
					editor.commit();
					info.setSentence(parms[id+1]);
					info.setNumber(id+2);	
				}
				else{
					editor.putInt("do3a2_id", 0);
					editor.commit();
					info.setSentence(parms[0]);
					info.setNumber(1);	
					
				}
		
			    return info;
			}
			
			
			/**
			 * Moves "sen_id" back one step. From 0 it wraps to the last entry, and the number
			 * becomes parms.length. Example with 5 entries and id 0: the cursor becomes 4 and the
			 * number 5.
			 */
			public InfoBundle giveMeBackSentence(){
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("sen_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.est_StringArray);
				if(id-1 >= 0)
				{
					editor.putInt("sen_id", id-1);
					editor.commit();
					info.setSentence(parms[id-1]);
					info.setNumber(id);	
				}
				else{
					editor.putInt("sen_id", parms.length-1);
					editor.commit();
					info.setSentence(parms[parms.length-1]);
					info.setNumber(parms.length);	
					
				}
		
			    return info;
			}
			
			/**
			 * Backward step on "do3a2_id" with the same wrap to the last entry.
			 */
			public InfoBundle giveMeBackDo3a2(){
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("do3a2_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.Do3a2_Arr);
				if(id-1 >= 0)
				{
					editor.putInt("do3a2_id", id-1);
					editor.commit();
					info.setSentence(parms[id-1]);
					info.setNumber(id);	
				}
				else{
					editor.putInt("do3a2_id", parms.length-1);
					editor.commit();
					info.setSentence(parms[parms.length-1]);
					info.setNumber(parms.length);	
					
				}
		
			    return info;
			}
			
			/**
			 * Reads the current "sen_id" entry without moving the cursor. A stored id outside the
			 * array, for example after the array shrinks, falls back to the first entry.
			 */
			public InfoBundle giveMeFirstSentence(){
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("sen_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.est_StringArray);
				if(id >=0 && id < parms.length )
				{
					info.setSentence(parms[id]);
					info.setNumber(id+1);	
				}
				else{
					info.setSentence(parms[0]);
					info.setNumber(1);	
					
				}
		
			    return info;
			}

			/**
			 * Non-moving read of "do3a2_id", with the same fallback to the first entry.
			 */
			public InfoBundle giveMeFirstDo3a2(){
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("do3a2_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.Do3a2_Arr);
				if(id >=0 && id < parms.length )
				{
					info.setSentence(parms[id]);
					info.setNumber(id+1);	
				}
				else{
					info.setSentence(parms[0]);
					info.setNumber(1);	
					
				}
		
			    return info;
			}

			/**
			 * Non-moving read of "pos_id"; setPositiveIDNumber can store any int, which is why the
			 * range check matters here.
			 */
			public InfoBundle give_first_positive(){
				
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("pos_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.positive_arr);
				if(id >=0 && id < parms.length )
				{
					info.setSentence(parms[id]);
					info.setNumber(id+1);	
				}
				else{
					info.setSentence(parms[0]);
					info.setNumber(1);	
					
				}
		
			    return info;
			}
			
			/**
			 * Forward wrap-around step on "pos_id" over positive_arr, following the same rules as
			 * giveMeNextSentence.
			 */
			public InfoBundle give_next_positive(){
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("pos_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.positive_arr);
				if(id+1 < parms.length)
				{
					editor.putInt("pos_id", id+1);
					editor.commit();
					info.setSentence(parms[id+1]);
					info.setNumber(id+2);	
				}
				else{
					editor.putInt("pos_id", 0);
					editor.commit();
					info.setSentence(parms[0]);
					info.setNumber(1);	
					
				}
		
			    return info;
				
			}		
			
			/**
			 * Backward wrap-around step on "pos_id" over positive_arr, following the same rules as
			 * giveMeBackSentence.
			 */
			public InfoBundle give_back_positive(){
				
				InfoBundle info = new InfoBundle();
				int id = sharedpreferences.getInt("pos_id", 0);
				res = context.getResources();
				String[] parms = res.getStringArray(R.array.positive_arr);
				if(id-1 >= 0)
				{
					editor.putInt("pos_id", id-1);
					editor.commit();
					info.setSentence(parms[id-1]);
					info.setNumber(id);	
				}
				else{
					editor.putInt("pos_id", parms.length-1);
					editor.commit();
					info.setSentence(parms[parms.length-1]);
					info.setNumber(parms.length);	
					
				}
		
			    return info;
				
			}	
			
			
			
			/**
			 * Loads the four animations from resources once; call it after construction and before
			 * any method that starts them.
			 */
			public void animatIni(){
				tran_in =  AnimationUtils.loadAnimation(context, R.anim.star_tan_in);
						   
				tran_out =  AnimationUtils.loadAnimation(context, R.anim.star_tan_out);
							 
				rotateAlways = AnimationUtils.loadAnimation(context, R.anim.star_rotate);
				
				rotateLevel = AnimationUtils.loadAnimation(context, R.anim.setting_rotate);
						  
				}
		
		    
		 

			/**
			 * The 250 ms vibration happens only while the "varb" preference is true, which is its
			 * default.
			 */
			public void animat_tranIn(ImageView t){
			      t.startAnimation(tran_in);
			      if (this.getVarbiration())
			      vibrator.vibrate(250);
			}
			
			public void animat_tranOut(ImageView t){
			      t.startAnimation(tran_out);
			      if (this.getVarbiration())
				  vibrator.vibrate(250);
			}

			/**
			 * Treats x as a running count. At 1 it shows star1 and makes the view visible. At each
			 * of 33, 66, … 300 it swaps to the next star and alternates the out and in animations.
			 * Every other value replays rotateAlways. In the animat_tranIn cases the image is set
			 * before the animation starts; in the animat_tranOut cases it is set after.
			 */
			public void set_esPicture(ImageView t,int  x){
				switch(x){
				case 1:
					 t.startAnimation(tran_in);
					 t.setVisibility(View.VISIBLE);
					 t.setImageResource(R.drawable.star1);
					 break;
				case 33:
					 animat_tranOut(t);
					 t.setImageResource(R.drawable.star2);
					 break;
				case 66:
					 t.setImageResource(R.drawable.star3);
					 animat_tranIn(t);
					 break;
				case 100:
					 animat_tranOut(t);
					 t.setImageResource(R.drawable.star4);
					 break;
				case 133:
					 t.setImageResource(R.drawable.star5);
					 animat_tranIn(t);
					 break;
				case 166:
					 animat_tranOut(t);
					 t.setImageResource(R.drawable.star6);
					 break;
				case 200:
					 t.setImageResource(R.drawable.star7);
					 animat_tranIn(t);
					 break;
				case 233:
					 animat_tranOut(t);
					 t.setImageResource(R.drawable.star8);
					 break;
				case 266:
					 t.setImageResource(R.drawable.star9);
					 animat_tranIn(t);
					 break;
				case 300:
					 animat_tranOut(t);
					 t.setImageResource(R.drawable.star10);
					 break;
				
				default:
					t.startAnimation(rotateAlways);
				}
				
			}
			
			
			/**
			 * Schedules a daily RTC_WAKEUP alarm at hour:00:00 that broadcasts to MyAlarmReceiver
			 * with the message and id extras. The request code idFactor+hour tells alarms apart.
			 * Example: idFactor 100 and hour 7 give 107. Called at 07:30 with hour 7, the first
			 * alarm fires tomorrow at 07:00; called at 06:59, it fires today at 07:00.
			 */
			public void makeNotificationTimer(int hour,String message,int idFactor){
				
				int id = (idFactor+hour);
				AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
						
					Calendar cal = new GregorianCalendar();
					// Get the current time in milliseconds
					cal.setTimeInMillis(System.currentTimeMillis());
					// Hour already passed today: start from tomorrow
					if(hour <= cal.get(Calendar.HOUR_OF_DAY))
						cal.add(Calendar.DAY_OF_YEAR, 1);
						// Despite the indentation, only the add on the line above depends on the
						// if. The hour, minute and second settings and all the scheduling below
						// always run.
						cal.set(Calendar.HOUR_OF_DAY, hour);
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);   		
						Intent intent = new Intent(context,MyAlarmReceiver.class);
						intent.setAction("MyPackage.MyAlarmReceiver");
						intent.putExtra("message", message);
						intent.putExtra("id", id);
						// PendingIntent matching compares action, component and request code but
						// ignores extras, which lets cancelOldNotification rebuild an equal
						// PendingIntent to cancel this alarm.
						PendingIntent pi = PendingIntent.getBroadcast(context,id,intent,0);
						alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
	                    
						Log.v("Alarm",hour + " : "+"00" +"   "+message);
						Log.v("Alarm", "made the alarm at : "+cal.getTime().toString());
						
				 }

			
			/**
			 * Only idFactor 100 does anything. It cancels request codes 107 and 117, the alarms
			 * made by makeNotificationTimer for hours 7 and 17. Its extras differ from those
			 * alarms, but extras do not affect matching.
			 */
			public void cancelOldNotification( int idFactor){
				
				AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				int MORNING_HOUR  = 7;
				int NIGHT_HOUR = 17;
				Intent intent = new Intent(context,MyAlarmReceiver.class);
				intent.setAction("MyPackage.MyAlarmReceiver");
				
				if (idFactor == 100 ){
					int id = (idFactor+MORNING_HOUR);
					intent.putExtra("id", idFactor);
				    PendingIntent pi1 = PendingIntent.getBroadcast(context,id,intent,0);
					alarm.cancel(pi1);
					 id = (idFactor+NIGHT_HOUR);
					 intent.putExtra("id", idFactor);
					 pi1 = PendingIntent.getBroadcast(context,id,intent,0);
					 alarm.cancel(pi1);
					}
					
			}

			
			/**
			 * Clears every key, including Level, SumOfAll, every cursor and every flag. Returns
			 * the commit result, or false if an exception is thrown.
			 */
			public Boolean resetAll(){
				Boolean b;
				try{
				editor.clear();
				b = editor.commit();
				} catch(Exception e){
					b = false;
					}
				return b;
			
			}

			/**
			 * Overwrites several counters, Level and SumOfAll with fixed numbers in one commit.
			 * Level is written directly, not derived through setLevel, so it may not match the
			 * thresholds for that sum.
			 */
			public void useOnse(){
				editor.putInt("c1", 10007);
				editor.putInt("c2", 10019);
				editor.putInt("c3", 8856);
				editor.putInt("c4",9110);
				editor.putInt("c5",9800);
				editor.putInt("e1", 10003);
				editor.putInt("e2", 8910);
				editor.putInt("e3", 8802);
				editor.putInt("e4", 9207);
				editor.putInt("nabi", 11040);
				editor.putInt("Level", 82);
				editor.putInt("SumOfAll", 63822);
				editor.commit();
				}
			
			/**
			 * Sends one analytics event for the ten-level bucket holding x: 1–10, 11–20, up to
			 * 91–99. Values of 0 or below, and 100 or above, send nothing.
			 */
			public void sendEvent(int x){
				//sastistic of levels
				 if(x > 0 && x < 11 )
						MyApplication.getInstance().trackEventSendValue("Level 0-10", "lv10", "now", 1);
					else if(x > 10 && x < 21 )
						MyApplication.getInstance().trackEventSendValue("Level 11-20", "lv20", "now", 1);
					else if(x > 20 && x < 31 )
						MyApplication.getInstance().trackEventSendValue("Level 21-30", "lv30", "now", 1);
					else if(x > 30 && x < 41 )
						MyApplication.getInstance().trackEventSendValue("Level 31-40", "lv40", "now", 1);
					else if(x > 40 && x < 51 )
						MyApplication.getInstance().trackEventSendValue("Level 41-50", "lv50", "now", 1);
					else if(x > 50 && x < 61 )
						MyApplication.getInstance().trackEventSendValue("Level 51-60", "lv60", "now", 1);
					else if(x > 60 && x < 71 )
						MyApplication.getInstance().trackEventSendValue("Level 61-70", "lv70", "now", 1);
					else if(x > 70 && x < 81 )
						MyApplication.getInstance().trackEventSendValue("Level 71-80", "lv80", "now", 1);
					else if(x > 80 && x < 91 )
						MyApplication.getInstance().trackEventSendValue("Level 81-90", "lv90", "now", 1);
					else if(x > 90 && x < 100 )
						MyApplication.getInstance().trackEventSendValue("Level 91-99", "lv99", "now", 1);
					
			}
			
			
			
			/**
			 * Stores the four values under num1 to num4 in one commit; getNumbersPref returns them
			 * in the same order.
			 */
			public void saveNumbersPref(int num1,int num2, int num3, int num4){
				editor.putInt("num1", num1);
				editor.putInt("num2", num2);
				editor.putInt("num3", num3);
				editor.putInt("num4", num4);
				editor.commit();
			}
			
			/**
			 * Any key that was never saved reads as 0.
			 */
			public int[] getNumbersPref(){
				int [] x = {sharedpreferences.getInt("num1",0),sharedpreferences.getInt("num2",0),
				sharedpreferences.getInt("num3",0),sharedpreferences.getInt("num4",0)};
			return x;}
			
			
			/**
			 * Stores the vibration setting read by getVarbiration, makeVarbiration and the two
			 * transition animations.
			 */
			public void setVarbiration(Boolean flag){
				if (flag)
					editor.putBoolean("varb", true);
				else
					editor.putBoolean("varb", false);
				editor.commit();
			}
			
			/**
			 * Defaults to true, so vibration is on until the user turns it off.
			 */
			public Boolean getVarbiration(){
				return sharedpreferences.getBoolean("varb", true);
			}

			/**
			 * A short 50 ms pulse, gated by the same setting as the 250 ms transition vibration.
			 */
			public void makeVarbiration(){
				if (this.getVarbiration())
					vibrator.vibrate(50);
				
			}
			
			/**
			 * Same key the give_ positive methods move, so setting it changes where those methods
			 * resume.
			 */
			public int getPositiveIDNumber(){
				return sharedpreferences.getInt("pos_id", 0);
			}
			
			public void setPositiveIDNumber(int number){
				editor.putInt("pos_id" , number);
				editor.commit();
			}
			
			public int getQudsiIDNumber(){
				return sharedpreferences.getInt("qudsi_id", 0);
			}
			
			public void setQudsiIDNumber(int number){
				editor.putInt("qudsi_id" , number);
				editor.commit();
			}
			
			public int getHadethIDNumber(){
				return sharedpreferences.getInt("Hadeth_id", 0);
			}
			
			public void setHadethIDNumber(int number){
				editor.putInt("Hadeth_id" , number);
				editor.commit();
			}
			
			/**
			 * Defaults to false until setRatFlag stores a value.
			 */
			public Boolean getRateFlag(){
				return sharedpreferences.getBoolean("Rate",false);
			}
			
			/**
			 * The analytics event is sent on every call, whatever the flag value.
			 */
			public void setRatFlag(Boolean flag){
				MyApplication.getInstance().trackEventSendValue("Rate", "Use", "Rate", 1);
				editor.putBoolean("Rate" , flag);
				editor.commit();
			}
			
			/**
			 * Defaults to true, so it reads as a first run until setFirstFlag stores false.
			 */
			public Boolean getFirsteFlag(){
				return sharedpreferences.getBoolean("First_time",true);
			}
			
			public void setFirstFlag(Boolean flag){
				
				editor.putBoolean("First_time" , flag);
				editor.commit();
			}
			
			
			public int getPesronalIDNumber(){
				return sharedpreferences.getInt("Personal_ID", 0);
			}
			
			public void setPersonalIDNumber(int number){
				editor.putInt("Personal_ID" , number);
				editor.commit();
			}
			
			public int getBeniftsIDNumber(){
				return sharedpreferences.getInt("Benifts_ID", 0);
			}
			
			public void setBdniftsIDNumber(int number){
				editor.putInt("Benifts_ID" , number);
				editor.commit();
			}
			
			/**
			 * "do3a2_id" is the cursor the giveMe*Do3a2 methods step through.
			 */
			public int getPrayersIDNumber(){
				return sharedpreferences.getInt("do3a2_id", 0);
			}
			
			public void setPrayersIDNumber(int number){
				editor.putInt("do3a2_id" , number);
				editor.commit();
			}
			
			public int getDiffrentIDNumber(){
				return sharedpreferences.getInt("Diffrent_id", 0);
			}
			
			public void setDiffrentIDNumber(int number){
				editor.putInt("Diffrent_id" , number);
				editor.commit();
			}
			
			/**
			 * Adds c to "prayer_num" and to SumOfAll in one commit, then recomputes the level. The
			 * old level must be read before setLevel, because setLevel overwrites "Level". Returns
			 * a message containing the new level when it rose, otherwise null. Example: stored
			 * Level 2, and the added c pushes the sum into range 3, so setLevel returns 3 and the
			 * message is returned. If setLevel fails it returns -1, giving null.
			 */
			public String  saveDataPrayers(int c){
				
				int count1 = sharedpreferences.getInt("prayer_num", 0);
				int sumOfAll  =sharedpreferences.getInt("SumOfAll", 0);
				editor.putInt("prayer_num", count1+c);
				editor.putInt("SumOfAll", sumOfAll+c);
				editor.commit();
				int levelnow = getLevel();
				int x = setLevel();
				if(x>levelnow)
				return "لقد أصبحت مرحلة  : "+x+"  مـبـارك  ";
				else
				return null;
			}
				
			/**
			 * Same add, recompute and compare pattern as saveDataPrayers, on key "c5".
			 */
			public String saveDataDiffrent(int c){
				
			int count1 = sharedpreferences.getInt("c5", 0);
			int sumOfAll  =sharedpreferences.getInt("SumOfAll", 0);
			editor.putInt("c5", count1+c);
			editor.putInt("SumOfAll", sumOfAll+c);
			editor.commit();
			int levelnow = getLevel();
			int x = setLevel();
			if(x>levelnow)
			return "لقد أصبحت مرحلة  : "+x+"  مـبـارك  ";
			else
			return null;
			}
			
			/**
			 * Same pattern on "Azkar_sabah"; a negative c lowers the counter and the total, which
			 * can lower the stored level and return null.
			 */
			public String saveDataAzkarSabah(int c){
				
			int count1 = sharedpreferences.getInt("Azkar_sabah", 0);
			int sumOfAll  =sharedpreferences.getInt("SumOfAll", 0);
			editor.putInt("Azkar_sabah", count1+c);
			editor.putInt("SumOfAll", sumOfAll+c);
			editor.commit();
			int levelnow = getLevel();
			int x = setLevel();
			if(x>levelnow)
			return "لقد أصبحت مرحلة  : "+x+"  مـبـارك  ";
			else
			return null;
			}
			
			/**
			 * Same pattern on "Azkar_Night".
			 */
			public String saveDataAzkarNight(int c){
				
			int count1 = sharedpreferences.getInt("Azkar_Night", 0);
			int sumOfAll  =sharedpreferences.getInt("SumOfAll", 0);
			editor.putInt("Azkar_Night", count1+c);
			editor.putInt("SumOfAll", sumOfAll+c);
			editor.commit();
			int levelnow = getLevel();
			int x = setLevel();
			if(x>levelnow)
			return "لقد أصبحت مرحلة  : "+x+"  مـبـارك  ";
			else
			return null;
			}
			
			/**
			 * Same pattern on "Azkar_Sleep".
			 */
			public String saveDataAzkarSleep(int c){
				
				int count1 = sharedpreferences.getInt("Azkar_Sleep", 0);
				int sumOfAll  =sharedpreferences.getInt("SumOfAll", 0);
				editor.putInt("Azkar_Sleep", count1+c);
				editor.putInt("SumOfAll", sumOfAll+c);
				editor.commit();
				int levelnow = getLevel();
				int x = setLevel();
				if(x>levelnow)
				return "لقد أصبحت مرحلة  : "+x+"  مـبـارك  ";
				else
				return null;
				}
				
			/**
			 * Same pattern on "Qudsi".
			 */
			public String saveDataQudsi(int c){
				
				int count1 = sharedpreferences.getInt("Qudsi", 0);
				int sumOfAll  =sharedpreferences.getInt("SumOfAll", 0);
				editor.putInt("Qudsi", count1+c);
				editor.putInt("SumOfAll", sumOfAll+c);
				editor.commit();
				int levelnow = getLevel();
				int x = setLevel();
				if(x>levelnow)
				return "لقد أصبحت مرحلة  : "+x+"  مـبـارك  ";
				else
				return null;
				}
			
			/**
			 * Same pattern on "Hadeth".
			 */
			public String saveDataHadeth(int c){
				
				int count1 = sharedpreferences.getInt("Hadeth", 0);
				int sumOfAll  =sharedpreferences.getInt("SumOfAll", 0);
				editor.putInt("Hadeth", count1+c);
				editor.putInt("SumOfAll", sumOfAll+c);
				editor.commit();
				int levelnow = getLevel();
				int x = setLevel();
				if(x>levelnow)
				return "لقد أصبحت مرحلة  : "+x+"  مـبـارك  ";
				else
				return null;
				}
	
			/**
			 * res is assigned only by setLevel, getLevelInfo and the giveMe/give_ methods, not by
			 * the constructor, so one of them must run first. context must be able to show a window,
			 * such as an Activity.
			 */
			public void makeDialogMsg(String msg){
				AlertDialog.Builder ad = new AlertDialog.Builder(context);
				ad.setTitle(res.getString(R.string.app_name));
				ad.setCancelable(true);
				ad.setMessage(msg);
				ad.setIcon(R.mipmap.ic_launcher);
				// The empty listener is enough, because AlertDialog dismisses itself when a button
				// is clicked.
				ad.setPositiveButton(res.getString(R.string.tamam), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {}
				}); 
				ad.show();
				
			}
	/**
	 * Any exception, such as a null NetworkInfo on a device without mobile or Wi-Fi, leaves the
	 * result true.
	 */
	public Boolean checkConnection(){
		ConnectivityManager connectivityManager ;
		boolean connected = true;
		try {
		    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    // Only mobile and Wi-Fi are checked; being connected on either counts, and any other
		    // network type is ignored.
		    if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
		    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)
		        connected = true;
		    else
			    connected = false;
		} catch ( Exception e) {
		    
		}   
		return connected;
		}
	

}
