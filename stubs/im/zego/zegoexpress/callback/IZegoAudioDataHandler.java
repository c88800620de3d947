// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import java.nio.ByteBuffer;

public interface IZegoAudioDataHandler {
    void onMixedAudioData(ByteBuffer p0, int p1, ZegoAudioFrameParam p2);

    void onCapturedAudioData(ByteBuffer p0, int p1, ZegoAudioFrameParam p2);

    void onPlaybackAudioData(ByteBuffer p0, int p1, ZegoAudioFrameParam p2);

    void onPlayerAudioData(ByteBuffer p0, int p1, ZegoAudioFrameParam p2, String p3);
}
