/*
 * Stand-in for the ThumbPlayer SDK's TPPlayerDetailInfo (com.tencent.thumbplayer.tcmedia, not
 * served): detail event as the API hands it out, made by the app's ApiConverter.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPPlayerDetailInfo {
    public final int type;
    public final long timeSince1970Ms;

    public TPPlayerDetailInfo(int type, long timeSince1970Ms) {
        this.type = type;
        this.timeSince1970Ms = timeSince1970Ms;
    }
}
