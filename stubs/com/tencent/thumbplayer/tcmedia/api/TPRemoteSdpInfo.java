/*
 * Stand-in for the ThumbPlayer SDK's TPRemoteSdpInfo (com.tencent.thumbplayer.tcmedia, not served):
 * remote SDP answer; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPRemoteSdpInfo {
    public boolean isSuccess;
    public String remoteSdp;
}
