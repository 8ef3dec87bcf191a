package com.galrofen.base.data.bean;

/**
 * The text recognised in a recording.
 */
public class SpeechText {

    private String text;

    public String getText() {
        return text;
    }
}
