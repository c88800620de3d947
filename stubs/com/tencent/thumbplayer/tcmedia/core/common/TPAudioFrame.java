/*
 * Stand-in for the ThumbPlayer SDK's TPAudioFrame (com.tencent.thumbplayer.tcmedia, not served):
 * decoded audio frame of the native player; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.common;

public class TPAudioFrame {
    public byte[][] data;
    public int[] linesize;
    public int format;
    public int sampleRate;
    public long channelLayout;
    public int nbSamples;
    public int channels;
    public long ptsUs;
}
