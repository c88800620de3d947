/*
 * Feeds audio frames handed in by callers, not captured ones, to native code through one shared
 * direct buffer. initRecording must run first, because it allocates the buffer and has native code
 * cache its address. pushExternalAudioFrame then copies each frame into that buffer, or zeros
 * while the static mute flag is set, and calls nativeDataIsRecorded with the byte count.
 */
package com.dorvinia.cylavik.dore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import java.nio.ByteBuffer;

import org.webrtc.Logging;

@Keep
public class ScreenAudioRecordExternal {
    private static final String TAG = "ScreenAudioRecordExternal";
    private static ScreenAudioRecordExternal INSTANCE;
    private static volatile boolean mMute;
    private final long nativeAudioRecord;

    private ByteBuffer byteBuffer;
    private byte[] emptyBytes;

    @Keep
    public static ScreenAudioRecordExternal getInstance() {
        return INSTANCE;
    }

    @Keep
    ScreenAudioRecordExternal(long nativeAudioRecord) {
        this.nativeAudioRecord = nativeAudioRecord;
        INSTANCE = this;
    }

    @Keep
    private native void nativeCacheDirectBufferAddress(ByteBuffer byteBuffer, long nativeAudioRecord);

    @Keep
    private native void nativeDataIsRecorded(int bytes, long nativeAudioRecord);

    @Keep
    public static void setMute(boolean mute) {
        MethodTracer.i(43769);
        Logging.w(TAG, "setMute(" + mute + ")");
        mMute = mute;
        MethodTracer.o(43769);
    }

    /**
     * The buffer size is fixed at 2048 bytes, and the method returns 0 in every case.
     */
    @Keep
    public int initRecording(int sampleRate, int channels) {
        MethodTracer.i(43767);
        byteBuffer = ByteBuffer.allocateDirect(2048);
        emptyBytes = new byte[byteBuffer.capacity()];
        nativeCacheDirectBufferAddress(byteBuffer, nativeAudioRecord);
        MethodTracer.o(43767);
        return 0;
    }

    /**
     * Unmuted frames whose length is not exactly 2048 bytes are dropped and nothing is sent to
     * native code. While muted, any frame yields 2048 zero bytes and the reported count is
     * min(length, 2048): a 4096-byte frame reports 2048, and a 960-byte frame reports 960.
     */
    @Keep
    public void pushExternalAudioFrame(byte[] audio_frame, long timestamp_ms, int sample_rate, int number_of_channels, int number_of_frames, int audio_source) {
        MethodTracer.i(43768);
        if (mMute) {
            byteBuffer.clear();
            byteBuffer.put(emptyBytes);
        } else if (byteBuffer.capacity() == audio_frame.length) {
            byteBuffer.clear();
            byteBuffer.put(audio_frame);
        } else {
            MethodTracer.o(43768);
            return;
        }

        // The frame's length is reported once the buffer has been filled.
        nativeDataIsRecorded(Math.min(audio_frame.length, byteBuffer.capacity()), nativeAudioRecord);
        MethodTracer.o(43768);
    }
}
