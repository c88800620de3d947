/*
 * A serializable holder, mapped by Gson field names, for a live id and its list of LiveWidget
 * entries, with no logic of its own.
 */
package com.zentezo.zalnera.live.service.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfigLiveNativeWidgetParam implements Serializable {

    @SerializedName("liveId")
    public long liveId;
    @SerializedName("widgets")
    public List<LiveWidget> widgets;

}
