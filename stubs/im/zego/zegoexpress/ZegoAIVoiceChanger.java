// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoAIVoiceChangerEventHandler;

public abstract class ZegoAIVoiceChanger {
    public abstract int getIndex();

    public abstract void setEventHandler(IZegoAIVoiceChangerEventHandler eventHandler);

    public abstract void initEngine();

    public abstract void update();

    public abstract void getSpeakerList();

    public abstract void setSpeaker(int id);
}
