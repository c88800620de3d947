/*
 * Stand-in for the ThumbPlayer SDK's TPPostProcessFrame (com.tencent.thumbplayer.tcmedia, not
 * served): post-processing frame of the native player; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.common;

public class TPPostProcessFrame {
    public byte[][] data;
    public int[] linesize;
    public int format;
    public int sampleRate;
    public long channelLayout;
    public int nbSamples;
    public int channels;
    public long ptsUs;
    public int mediaType;
    public int width;
    public int height;
    public int sampleAspectRatioNum;
    public int sampleAspectRatioDen;
    public int rotation;
    public long[] perfData;
}
