/*
 * Takes PCM frames pushed in by the caller instead of capturing them, and hands each to native
 * code through a direct 2048-byte buffer. initRecording must run before pushExternalAudioFrame,
 * because it creates the buffer and has native code cache its address. Each accepted frame is
 * copied in and its byte count is reported through nativeDataIsRecorded. A static, volatile mute
 * flag replaces frame contents with zeros.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.Logging;

public class ScreenAudioRecordExternal {
    private static final String TAG = "ScreenAudioRecordExternal";
    private static volatile boolean mMute = false;
    private final long nativeAudioRecord;

    private ByteBuffer byteBuffer;
    private byte[] emptyBytes;

    /**
     * Holds the most recently constructed instance; getInstance returns null until one is built.
     */
    private static ScreenAudioRecordExternal INSTANCE;

    ScreenAudioRecordExternal(long nativeAudioRecord) {
        this.nativeAudioRecord = nativeAudioRecord;
        INSTANCE = this;
    }

    public static ScreenAudioRecordExternal getInstance() {
        return INSTANCE;
    }

    public static void setMute(boolean muteValue) {
        MethodTracer.i(73675);
        Logging.w(TAG, "setMute(" + muteValue + ")");
        mMute = muteValue;
        MethodTracer.o(73675);
    }

    private native void nativeCacheDirectBufferAddress(ByteBuffer byteBuffer, long nativeAudioRecord);
    private native void nativeDataIsRecorded(int bytes, long nativeAudioRecord);

    /**
     * Always returns 0. Calling it again allocates a new buffer and gives its address to native
     * code.
     */
    public int initRecording(int sampleRate, int channels) {
        MethodTracer.i(73676);
        byteBuffer = ByteBuffer.allocateDirect(2048);
        emptyBytes = new byte[byteBuffer.capacity()];
        nativeCacheDirectBufferAddress(byteBuffer, nativeAudioRecord);
        MethodTracer.o(73676);
        return 0;
    }

    /**
     * Unmuted frames whose length is not 2048 bytes are not copied and not reported to native code.
     */
    public void pushExternalAudioFrame(byte[] data, long timestamp, int sampleRate, int channels, int bitsPerSample, int audioSource) {
        MethodTracer.i(73677);
        // While muted, any frame length is accepted and the full buffer is zeroed.
        if (mMute) {
            ((Buffer) byteBuffer).clear();
            byteBuffer.put(emptyBytes);
        } else if(byteBuffer.capacity() == data.length) {
            ((Buffer) byteBuffer).clear();
            byteBuffer.put(data);
        } else {
            MethodTracer.o(73677);
            return;
        }

        // Equals data.length when unmuted. When muted, a 4096-byte frame reports 2048, while a
        // 1024-byte frame reports 1024 even though 2048 zero bytes were written.
        nativeDataIsRecorded(Math.min(data.length, byteBuffer.capacity()), nativeAudioRecord);
        MethodTracer.o(73677);
    }
}
