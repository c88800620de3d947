package com.tellato;

/**
 * Per-call snapshot of local audio quality, reported on the 0 to 6 scale below.
 */
public class LocalAudioStats {
    public int quality;
    /* 本地音频质量，
     1：网络非常好；
     2：网络好；
     3：网络一般；
     4：网络差；
     5：网络很差；
     6：网络不可用。
     0：未知
     */
}
