package com.zalnera.common.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dorvinia.cylavik.audio.BaseSceneType;

/**
 * The RTC channel a call or live room runs in: the engine's app key, the channel id and the
 * user's uid in it.
 */
public class CallChannel {
    @SerializedName("appKey")
    public String appKey;

    @SerializedName("uidNew")
    public long uidNew;

    @SerializedName("channelId")
    public String channelId;

    /** Engine scene to join the channel with. */
    public BaseSceneType scene = BaseSceneType.auto;

    public CallChannel() {
    }

    /** Active only when all three are set. */
    public boolean isActiveChannel() {
        return uidNew != 0 && appKey != null && !appKey.isEmpty() && channelId != null && !channelId.isEmpty();
    }

    @NonNull
    @Override
    public String toString() {
        return "CallChannel{appKey='" + appKey + "', uidNew='" + uidNew + "', channelId='" + channelId + "'}";
    }
}
