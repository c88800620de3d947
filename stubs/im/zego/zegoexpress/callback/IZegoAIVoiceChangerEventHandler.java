// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.constants.ZegoAIVoiceChangerEvent;
import im.zego.zegoexpress.entity.ZegoAIVoiceChangerSpeakerInfo;
import java.util.ArrayList;

public interface IZegoAIVoiceChangerEventHandler {
    void onInit(ZegoAIVoiceChanger p0, int p1);

    void onUpdateProgress(ZegoAIVoiceChanger p0, double p1, int p2, int p3);

    void onUpdate(ZegoAIVoiceChanger p0, int p1);

    void onSetSpeaker(ZegoAIVoiceChanger p0, int p1);

    void onEvent(ZegoAIVoiceChanger p0, ZegoAIVoiceChangerEvent p1);

    void onGetSpeakerList(ZegoAIVoiceChanger aiVoiceChanger, int errorCode, ArrayList<ZegoAIVoiceChangerSpeakerInfo> speakerList);
}
