/*
 * Stand-in for the ThumbPlayer SDK's TPAudioFrameBuffer (com.tencent.thumbplayer.tcmedia, not
 * served): audio frame as the API hands it out; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPAudioFrameBuffer {
    public byte[][] data;
    public int[] size;
    public int format;
    public int sampleRate;
    public long channelLayout;
    public int nbSamples;
    public int channels;
    public long ptsMs;
}
