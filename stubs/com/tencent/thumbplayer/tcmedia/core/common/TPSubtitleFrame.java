/*
 * Stand-in for the ThumbPlayer SDK's TPSubtitleFrame (com.tencent.thumbplayer.tcmedia, not served):
 * subtitle frame of the native player; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.common;

public class TPSubtitleFrame {
    public byte[][] data;
    public int[] linesize;
    public int format;
    public int width;
    public int height;
    public int rotation;
    public long ptsUs;
}
