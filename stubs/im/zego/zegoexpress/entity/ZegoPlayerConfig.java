// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceSwitchMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoPlayerConfig {
    public String roomID;
    public ZegoStreamResourceMode resourceMode;
    public ZegoVideoCodecID videoCodecID;
    public ZegoCDNConfig cdnConfig;
    public ZegoResourceType sourceResourceType;
    public int codecTemplateID;
    public ZegoStreamResourceSwitchMode resourceSwitchMode;
    public ZegoStreamResourceType resourceWhenStopPublish;
    public int adaptiveSwitch;
    public int[] adaptiveTemplateIDList;
    public ZegoCustomPlayerResourceConfig customResourceConfig;
    public ZegoSwitchPlayingStreamConfig switchStreamConfig;
}
