/*
 * Holds one chat bubble effect: an effect id, a text color value and a background image, either
 * set together by the three-argument constructor or left at their defaults.
 */
package com.zentezo.zalnera.live.service.roomChat.bean;

public class BubbleEffect {

    public BubbleEffect(long effectId, long textColor, String backgroundImage){
        this.effectId = effectId;
        this.textColor = textColor;
        this.backgroundImage = backgroundImage;
    }
    public BubbleEffect(){
    }
    public long effectId;
    public long textColor;
    public String backgroundImage;                // Image in Live bubble chat background
}
