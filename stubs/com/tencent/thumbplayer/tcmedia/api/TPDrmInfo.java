/*
 * Stand-in for the ThumbPlayer SDK's TPDrmInfo (com.tencent.thumbplayer.tcmedia, not served): DRM
 * report; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPDrmInfo {
    public int drmSecureLevel;
    public boolean drmSupportSecureDecoder;
    public boolean drmSupportSecureDecrypt;
    public String drmComponentName;
    public int drmType;
    public long drmPrepareStartTimeMs;
    public long drmPrepareEndTimeMs;
    public long drmOpenSessionStartTimeMs;
    public long drmOpenSessionEndTimeMs;
    public long drmGetProvisionReqStartTimeMs;
    public long drmGetProvisionReqEndTimeMs;
    public long drmProvideProvisionRespStartTimeMs;
    public long drmProvideProvisionRespEndTimeMs;
    public long drmGetKeyReqStartTimeMs;
    public long drmGetKeyReqEndTimeMs;
    public long drmProvideKeyRespStartTimeMs;
    public long drmProvideKeyRespEndTimeMs;
    public long drmSendProvisionReqTimeMs;
    public long drmRecvProvisionRespTimeMs;
    public long drmSendKeyReqTimeMs;
    public long drmRecvKeyRespTimeMs;
}
