package com.dorvinia.cylavik.livebusiness.live.models.bean;

/**
 * A guide message of the live room: its text, where each "[$]" stands for the next of the
 * highlighted texts.
 */
public class LiveGuideMsg {
    public String textFormat;
    public String[] highLightTexts;
}
