/*
 * Holds one sentence and its number; FormActivity builds one per string-array entry, using the
 * array index as the number, and its pages read the text back through getSentence. toString wraps
 * the sentence in newlines.
 */
package com.ralrolix.estghfar;

public class InfoBundle {

    String sentence;
    int number;

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    public String getSentence() {
        return sentence;
    }

    public int getNumber() {
        return number;
    }

    // Constructor
    public InfoBundle(String sentence, int number) {
        this.sentence = sentence;
        this.number = number;
    }

    public InfoBundle() {
    }

    @Override
    public String toString() {
        return ("\n" + sentence + "\n");
    }
}
