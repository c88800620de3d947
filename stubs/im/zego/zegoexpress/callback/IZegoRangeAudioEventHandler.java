// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.constants.ZegoRangeAudioMicrophoneState;

public interface IZegoRangeAudioEventHandler {
    void onRangeAudioMicrophoneStateUpdate(ZegoRangeAudio p0, ZegoRangeAudioMicrophoneState p1, int p2);
}
