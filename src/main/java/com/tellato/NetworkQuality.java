package com.tellato;

/**
 * Per-user network quality, uplink and downlink rated on the 0 to 6 scale.
 */
public class NetworkQuality {
    public long uid;
    public int txQuality; /* 上行网络质量: 0-未知 1-很好 2-质量较好 3-质量一般 4-质量较差 5-质量很差 6-网络不可用 */
    public int rxQuality; /* 下行网络质量: 评级标准同上 */
}
