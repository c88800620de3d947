// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;

public interface IZegoAudioEffectPlayerEventHandler {
    void onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer p0, int p1, ZegoAudioEffectPlayState p2, int p3);
}
