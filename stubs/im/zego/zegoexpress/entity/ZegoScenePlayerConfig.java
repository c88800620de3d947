// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoScenePlayerConfig {
    public ZegoStreamResourceMode resourceMode;
    public ZegoCDNConfig cdnConfig;
    public int rangeSceneHandle;
}
