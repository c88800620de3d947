/*
 * Holds an avatar string and a placeholder flag as one list item bean for the multi-type adapter.
 * The constructor sets both values and the setters can replace them later, with no checks on
 * either.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models.bean;

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

public class LiveCardMic implements ItemBean {

    private String avatar;
    private boolean isPlaceHolder;


    public LiveCardMic(String avatar, boolean isPlaceHolder) {
        this.avatar = avatar;
        this.isPlaceHolder = isPlaceHolder;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
    }
}
