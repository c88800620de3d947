package com.zentezo.zalnera.live.service.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One native widget of a live room that a page asks the room to configure (as
 * ConfigLiveNativeWidgetParam maps it): its type (e.g. "redPacket") and the command for it
 * ("add" or "remove").
 */
public class LiveWidget implements Serializable {

    @SerializedName("type")
    public String type;
    @SerializedName("command")
    public String command;
}
