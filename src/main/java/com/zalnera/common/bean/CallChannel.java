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

    /**
     * From the protocol call channel, which carries the channel as a number and the user's channel
     * id as text; an absent id leaves the uid 0.
     */
    public CallChannel(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.CallChannel channel) {
        appKey = channel.getAppKey();
        channelId = String.valueOf(channel.getChannelId());
        if (channel.hasUidNew()) {
            uidNew = Long.parseLong(channel.getUidNew());
        }
    }

    /** From the IDL call channel; absent values stay empty. */
    public CallChannel(com.dordalio.protocol.liveroom.model.callChannel channel) {
        appKey = channel.appKey;
        channelId = channel.channelId;
        uidNew = channel.uidNew != null ? channel.uidNew : 0L;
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
