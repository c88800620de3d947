// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioListenMode;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;
import im.zego.zegoexpress.constants.ZegoRangeAudioSpeakMode;
import im.zego.zegoexpress.entity.ZegoReceiveRangeParam;
import im.zego.zegoexpress.entity.ZegoVocalRangeParam;

public abstract class ZegoRangeAudio {
    public abstract void setEventHandler(IZegoRangeAudioEventHandler eventHandler);

    public abstract void setRangeAudioMode(ZegoRangeAudioMode mode);

    public abstract void setRangeAudioCustomMode(ZegoRangeAudioSpeakMode speakMode, ZegoRangeAudioListenMode listenMode);

    public abstract void setPositionUpdateFrequency(int frequency);

    public abstract void setRangeAudioVolume(int volume);

    public abstract void setStreamVocalRange(String streamID, float vocalRange);

    public abstract void updateStreamPosition(String streamID, float[] position);

    public abstract void setTeamID(String teamID);

    public abstract void setAudioReceiveRange(float receiveRange);

    public abstract void enableMicrophone(boolean enabled);

    public abstract void enableSpeaker(boolean enabled);

    public abstract void updateSelfPosition(float[] position, float[] ahead, float[] up, float[] right);

    public abstract void updateAudioSource(String audioSourceID, float[] position);

    public abstract void enableSpatializer(boolean enabled);

    public abstract void muteUser(String userID, boolean mute);

    public abstract int setStreamVocalRange(String streamID, ZegoVocalRangeParam param);

    public abstract int setAudioReceiveRange(ZegoReceiveRangeParam param);
}
