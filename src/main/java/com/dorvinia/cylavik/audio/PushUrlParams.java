/*
 * Plain mutable push settings defaulting to an empty URL, a bitrate of 128000, a sample rate of
 * 48000, and one audio and one video channel.
 */
package com.dorvinia.cylavik.audio;

public class PushUrlParams {
    public String url = "";
    public int audioBitrate = 128 * 1000;
    public int audioSampleRate = 48000;
    public int audioChannelCount = 1;
    public int videoChannelCount = 1;
}
