// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {
    public int[] strides;
    public int width;
    public int height;
    public int rotation;
    public ZegoVideoFrameFormat format;
}
