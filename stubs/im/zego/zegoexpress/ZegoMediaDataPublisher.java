// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

public abstract class ZegoMediaDataPublisher {
    public abstract void addMediaFilePath(String filePath, boolean repeat);

    public abstract void reset();

    public abstract void setVideoSendDelayTime(int delay);

    public abstract void seekTo(long duration);

    public abstract long getTotalDuration();

    public abstract long getCurrentDuration();

    public abstract void setEventHandler(IZegoMediaDataPublisherEventHandler eventHandler);

    public abstract int getIndex();
}
