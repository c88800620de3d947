// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoSwitchPlayingStreamType;

public class ZegoSwitchPlayingStreamConfig {
    public ZegoSwitchPlayingStreamType switchType;
    public int switchTimeout;
}
