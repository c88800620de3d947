/*
 * Stand-in for the ThumbPlayer SDK's TPDetailInfo (com.tencent.thumbplayer.tcmedia, not served):
 * detail event of the native player; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.common;

public class TPDetailInfo {
    public int type;
    public long timeSince1970Us;
}
