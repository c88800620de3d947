// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.constants.ZegoAudioVADType;
import java.nio.ByteBuffer;

public abstract class ZegoAudioVADClient {
    public abstract boolean reset();

    public abstract ZegoAudioVADType update(ByteBuffer pcmData, int frameDuration, int frameCount, int sampleRate);
}
