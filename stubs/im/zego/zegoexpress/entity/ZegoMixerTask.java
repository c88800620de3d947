// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

public class ZegoMixerTask {
    public ArrayList<ZegoMixerOutput> outputList;
    public ZegoMixerVideoConfig videoConfig;
}
