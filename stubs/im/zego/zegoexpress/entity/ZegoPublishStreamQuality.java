// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoPublishStreamQuality {
    public ZegoStreamQualityLevel level;
    public double audioSendBytes;
    public double packetLostRate;
}
