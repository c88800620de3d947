/*
 * Stand-in for the ThumbPlayer SDK's TPVideoPacketBuffer (com.tencent.thumbplayer.tcmedia, not
 * served): video packet as the API hands it out; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPVideoPacketBuffer {
    public byte[] mData;
    public int mSize;
    public long mPtsMs;
    public long mDtsMs;
    public TPSurfaceDolbyVisionInfo mDolbyVisionInfo;
}
