/*
 * Stand-in for the ThumbPlayer SDK's TPNativeRemoteSdpInfo (com.tencent.thumbplayer.tcmedia, not
 * served): remote SDP answer for the native demuxer; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.demuxer;

public class TPNativeRemoteSdpInfo {
    public boolean isSuccess;
    public String remoteSdp;
}
