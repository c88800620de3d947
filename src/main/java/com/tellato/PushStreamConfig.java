/*
 * Holds push-stream settings with defaults: empty url, 128000 bit rate, 48000 Hz, one channel.
 */
package com.tellato;

public class PushStreamConfig {
    public String url = "";
    public int bitRate = 128000;
    public int sampleRate = 48000;
    public int channel = 1;
    public int volIndicateType = 1;
}
