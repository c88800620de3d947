package com.tellato;

/**
 * Per-remote-user audio quality on the 0 to 6 scale, plus stutter rate.
 */
public class RemoteAudioStats {
    public long uid;
    public int quality; /* 远端音频质量: 0-未知 1-很好 2-质量较好 3-质量一般 4-质量较差 5-质量很差 6-网络不可用 */
    public int frozenRate; /* 表示接收到别人音频发生卡顿的卡顿率 */
}
