// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioTrackMode;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoMediaPlayerResource;

public abstract class ZegoMediaPlayer {
    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback seekToCallback);

    public abstract void enableRepeat(boolean enable);

    public abstract void enableAux(boolean enable);

    public abstract void setProgressInterval(long millisecond);

    public abstract void setPlayVolume(int volume);

    public abstract void setPublishVolume(int volume);

    public abstract long getTotalDuration();

    public abstract int getAudioTrackCount();

    public abstract void setAudioTrackIndex(int index);

    public abstract void setAudioTrackMode(ZegoMediaPlayerAudioTrackMode mode);

    public abstract void setAudioTrackPublishIndex(int index);

    public abstract void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config);

    public abstract void enableSoundLevelMonitor(boolean enable, int millisecond);

    public abstract void loadResourceWithConfig(ZegoMediaPlayerResource config, IZegoMediaPlayerLoadResourceCallback callback);

    public abstract void setEventHandler(IZegoMediaPlayerEventHandler eventHandler);
}
