/*
 * Wraps one native custom audio source, identified by the int handle that
 * createCustomAudioSourceJni returns: a non-negative handle becomes a wrapper, and a negative one
 * yields null. Each instance method passes the stored handle and its own arguments to the matching
 * ZegoCustomAudioSourceJniAPI call and returns that int unchanged. destroyCustomAudioSource frees
 * the handle natively, but the wrapper still holds it afterwards. MethodTracer.i and
 * MethodTracer.o bracket each traced method with one shared number.
 */
package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoCustomAudioSource;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Zego engine custom audio source interface implementation class
 */
public class ZegoCustomAudioSourceInternalImpl extends ZegoCustomAudioSource {

    /**
     * The only state, set once in the constructor and never changed here; every native call uses
     * it to address this source.
     */
    private int index;

    /**
     * Package-private, so code outside im.zego.zegoexpress.internal gets instances only through
     * createCustomAudioSource.
     */
    ZegoCustomAudioSourceInternalImpl(int index) {
        this.index = index;
    }

    public static ZegoCustomAudioSource createCustomAudioSource() {
        MethodTracer.i(106140);
        int index = ZegoCustomAudioSourceJniAPI.createCustomAudioSourceJni();
        if (index >= 0) {
            ZegoCustomAudioSource customAudioSource = new ZegoCustomAudioSourceInternalImpl(index);
            MethodTracer.o(106140);
            return customAudioSource;
        }
        MethodTracer.o(106140);
        return null;
    }

    public static void destroyCustomAudioSource(ZegoCustomAudioSource customAudioSource) {
        MethodTracer.i(106141);
        // Null returns at once; any other source is released by whatever its getIndex reports,
        // whichever class it is.
        if (customAudioSource == null) {
            MethodTracer.o(106141);
            return;
        }
        ZegoCustomAudioSourceJniAPI.destroyCustomAudioSourceJni(customAudioSource.getIndex());
        MethodTracer.o(106141);
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public int startCapture() {
        MethodTracer.i(106142);
        int result = ZegoCustomAudioSourceJniAPI.startCaptureJni(this.index);
        MethodTracer.o(106142);
        return result;
    }

    @Override
    public int stopCapture() {
        MethodTracer.i(106143);
        int result = ZegoCustomAudioSourceJniAPI.stopCaptureJni(this.index);
        MethodTracer.o(106143);
        return result;
    }

    @Override
    public int enableAEC(boolean enable) {
        MethodTracer.i(106144);
        int result = ZegoCustomAudioSourceJniAPI.enableAECJni(this.index, enable);
        MethodTracer.o(106144);
        return result;
    }

    @Override
    public int setVolume(int volume) {
        MethodTracer.i(106145);
        int result = ZegoCustomAudioSourceJniAPI.setVolumeJni(this.index, volume);
        MethodTracer.o(106145);
        return result;
    }

    @Override
    public int mute(boolean mute) {
        MethodTracer.i(106146);
        int result = ZegoCustomAudioSourceJniAPI.muteJni(this.index, mute);
        MethodTracer.o(106146);
        return result;
    }

    @Override
    public int pushAudioFrame(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam) {
        MethodTracer.i(106147);
        int result = ZegoCustomAudioSourceJniAPI.pushAudioFrameJni(index, data, dataLength, audioFrameParam);
        MethodTracer.o(106147);
        return result;
    }
}
