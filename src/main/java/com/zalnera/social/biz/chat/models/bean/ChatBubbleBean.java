/*
 * A plain holder that pairs a user id with a bubble bitmap and a font color string. It is filled
 * through setters and read through getters, with no checks and no defaults beyond Java's null and
 * zero.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.graphics.Bitmap;

public class ChatBubbleBean {


    private Bitmap bubble;
    private String fontColor;
    private long userId;

    public Bitmap getBubble() {
        return bubble;
    }

    public String getFontColor() {
        return fontColor;
    }

    public long getUserId() {
        return userId;
    }


    public void setBubble(Bitmap bubble) {
        this.bubble = bubble;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
