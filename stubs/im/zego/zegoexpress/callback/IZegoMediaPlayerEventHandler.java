// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * Media-player event callbacks, each with an empty default body, so a subclass overrides only the
 * events it needs.
 */
public abstract class IZegoMediaPlayerEventHandler {
    public void onMediaPlayerFirstFrameEvent(ZegoMediaPlayer zegoMediaPlayer, ZegoMediaPlayerFirstFrameEvent zegoMediaPlayerFirstFrameEvent) {}

    public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer zegoMediaPlayer, float[] floats) {}

    public void onMediaPlayerLocalCache(ZegoMediaPlayer zegoMediaPlayer, int i, String s, String s1) {}

    public void onMediaPlayerNetworkEvent(ZegoMediaPlayer zegoMediaPlayer, ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent) {}

    public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {}

    public void onMediaPlayerRecvSEI(ZegoMediaPlayer zegoMediaPlayer, byte[] data) {}

    public void onMediaPlayerRenderingProgress(ZegoMediaPlayer zegoMediaPlayer, long millisecond) {}

    public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer zegoMediaPlayer, float level) {}

    public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {}

    public void onMediaPlayerVideoSizeChanged(ZegoMediaPlayer zegoMediaPlayer, int i, int i1) {}
}
