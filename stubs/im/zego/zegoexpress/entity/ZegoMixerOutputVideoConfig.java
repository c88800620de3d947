// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoEncodeProfile;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoMixerOutputVideoConfig {
    public int bitrate;
    public ZegoVideoCodecID videoCodecID;
    public ZegoEncodeProfile encodeProfile;
    public int encodeLatency;
    public boolean enableLowBitrateHD;
}
