/*
 * Stand-in for the ThumbPlayer SDK's TPVideoPacket (com.tencent.thumbplayer.tcmedia, not served):
 * video packet of the native player; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.common;

import com.tencent.thumbplayer.tcmedia.core.player.TPNativePlayerSurfaceDolbyVisionInfo;

public class TPVideoPacket {
    public byte[] mData;
    public int mSize;
    public long mPtsUs;
    public long mDtsUs;
    public TPNativePlayerSurfaceDolbyVisionInfo mDolbyVisionInfo;
}
