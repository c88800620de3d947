/*
 * Stand-in for the ThumbPlayer SDK's TPSubtitleFrameBuffer (com.tencent.thumbplayer.tcmedia, not
 * served): subtitle frame as the API hands it out; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPSubtitleFrameBuffer {
    public byte[][] data;
    public int[] lineSize;
    public int format;
    public int srcWidth;
    public int srcHeight;
    public int dstWidth;
    public int dstHeight;
    public int rotation;
    public long ptsMs;
}
