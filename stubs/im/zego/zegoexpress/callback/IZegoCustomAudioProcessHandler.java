// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import java.nio.ByteBuffer;

public abstract class IZegoCustomAudioProcessHandler {
    public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {}

    public void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {}

    public void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer p0, int p1, ZegoAudioFrameParam p2, double p3) {}

    public void onProcessRemoteAudioData(ByteBuffer p0, int p1, ZegoAudioFrameParam p2, String p3, double p4) {}

    public void onAlignedAudioAuxData(ByteBuffer p0, int p1, ZegoAudioFrameParam p2) {}

    public void onBeforeAudioPrepAudioData(ByteBuffer p0, int p1, ZegoAudioFrameParam p2) {}
}
