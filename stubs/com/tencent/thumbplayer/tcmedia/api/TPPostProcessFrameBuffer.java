/*
 * Stand-in for the ThumbPlayer SDK's TPPostProcessFrameBuffer (com.tencent.thumbplayer.tcmedia, not
 * served): post-processing frame as the API hands it out; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPPostProcessFrameBuffer {
    public byte[][] data;
    public int[] size;
    public int format;
    public int sampleRate;
    public long channelLayout;
    public int nbSamples;
    public int channels;
    public long ptsMs;
    public int mediaType;
    public int width;
    public int height;
    public int sampleAspectRatioNum;
    public int sampleAspectRatioDen;
    public int rotation;
    public long[] perfData;
}
