// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import java.util.ArrayList;

public class ZegoAutoMixerTask {
    public String roomID;
    public String taskID;
    public ZegoStreamAlignmentMode streamAlignmentMode;
    public int minPlayStreamBufferLength;
    public ZegoMixerAudioConfig audioConfig;
    public boolean enableSoundLevel;
    public ArrayList<ZegoMixerOutput> outputList;
}
