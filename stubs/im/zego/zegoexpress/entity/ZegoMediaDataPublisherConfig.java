// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoMediaDataPublisherMode;

public class ZegoMediaDataPublisherConfig {
    public int channel;
    public ZegoMediaDataPublisherMode mode;
}
