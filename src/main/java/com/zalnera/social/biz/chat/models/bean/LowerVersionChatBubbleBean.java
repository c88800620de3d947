/*
 * Holds a user id, a bubble URL and a font color, with plain getters and setters and no checks.
 * Fields that were never set stay 0 or null, so callers must handle a missing URL or color
 * themselves.
 */
package com.zalnera.social.biz.chat.models.bean;

/**
 * 用于处理适配低版本的聊天气泡
 * */
public class LowerVersionChatBubbleBean {
    /**
     * 用户id
     * */
    private long userId;
    /**
     * 气泡url
     * */
    private String bubbleUrl;
    /**
     * 字体颜色
     * */
    private String fontColor;

    public String getBubbleUrl() {
        return bubbleUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public long getUserId() {
        return userId;
    }

    public void setBubbleUrl(String bubbleUrl) {
        this.bubbleUrl = bubbleUrl;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
