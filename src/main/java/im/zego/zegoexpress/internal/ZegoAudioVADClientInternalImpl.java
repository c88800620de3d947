/*
 * Wraps a native voice activity detection client held as a long handle, with 0 meaning none.
 * createAudioVADClient stores the handle from JNI, returning null when it is 0;
 * destroyAudioVADClient frees it and resets it to 0. After that, reset returns false and update
 * returns NOISE without calling native code.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioVADClient;
import im.zego.zegoexpress.constants.ZegoAudioVADType;

import java.nio.ByteBuffer;

public class ZegoAudioVADClientInternalImpl extends ZegoAudioVADClient{

    /**
     * Native client handle; 0 means not created or already destroyed.
     */
    private long mNativeClient = 0;

    public static ZegoAudioVADClient createAudioVADClient() {
        long idx = ZegoAudioVADClientJniAPI.createZegoAudioVADClientJni();
        if (idx != 0) {
            ZegoAudioVADClient audioVADClient = new ZegoAudioVADClientInternalImpl();
            ((ZegoAudioVADClientInternalImpl) audioVADClient).mNativeClient = idx;
            return audioVADClient;
        } else {
            return null;
        }
    }

    /**
     * Destroys the native client and clears the handle in the wrapper.
     */
    public static void destroyAudioVADClient(ZegoAudioVADClient audioVADClient) {
        if (audioVADClient != null) {
            // The cast assumes the client was created by createAudioVADClient.
            ZegoAudioVADClientInternalImpl impl = (ZegoAudioVADClientInternalImpl) audioVADClient;
            if (impl.mNativeClient != 0) {
                ZegoAudioVADClientJniAPI.destroyAudioVADClientJni(impl.mNativeClient);
                impl.mNativeClient = 0;
            }
        }
    }

    @Override
    public boolean reset() {
        if (mNativeClient != 0) {
            // A native result of 0 is reported as success.
            return (ZegoAudioVADClientJniAPI.resetJni(mNativeClient)) == 0;
        } else {
            return false;
        }
    }

    @Override
    public ZegoAudioVADType update(ByteBuffer pcmData, int frameDuration, int frameCount, int sampleRate) {
        if (mNativeClient != 0) {
            int result = ZegoAudioVADClientJniAPI.updateJni(mNativeClient, pcmData, frameDuration, frameCount, sampleRate);
            // The native integer result is turned into the enum by
            // ZegoAudioVADType.getZegoAudioVADType.
            return ZegoAudioVADType.getZegoAudioVADType(result);
        }
        return ZegoAudioVADType.NOISE;
    }
}
