/*
 * Captures audio that other apps play, through a MediaProjection, as 16-bit PCM in 10 ms chunks.
 * Each chunk goes into a direct ByteBuffer whose address native code cached during initRecording.
 * A background thread then reports each full chunk's byte count through nativeDataIsRecorded.
 * Calls must run in order: the constructor registers the instance, initRecording builds the buffer
 * and AudioRecord, startRecording launches the read thread, and stopRecording ends it and frees
 * the record and projection. A static, volatile mute flag is shared by all instances and swaps
 * chunk contents for zeros.
 */
package com.tellato;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.Logging;

/**
 * Only one AudioRecord exists per instance, and initRecording refuses to build a second while one
 * is held.
 */
public class ScreenAudioRecord {
    private static final String TAG = "ScreenAudioRecord";

    // Audio data format is PCM 16 bit per sample.
    private static final int BITS_PER_SAMPLE = 16;
    /**
     * With 10 ms per chunk, BUFFERS_PER_SECOND is 1000 / 10 = 100.
     */
    private static final int CALLBACK_BUFFER_SIZE_MS = 10;
    private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;
    /**
     * Doubles the platform minimum buffer size to give the capture more room than the bare
     * minimum.
     */
    private static final int BUFFER_SIZE_FACTOR = 2;


    /**
     * Opaque handle that is passed back with every native call, so native code knows which
     * recorder the data belongs to.
     */
    private final long nativeAudioRecord;
    private AudioRecord audioRecord;

    /**
     * Read by the capture thread on every loop pass; volatile so that a stop on another thread is
     * seen promptly.
     */
    private volatile boolean mIsRecoding = true;
    private MediaProjection mMediaProjection;
    private ByteBuffer byteBuffer;
    /**
     * Zero-filled array the same size as byteBuffer, copied over a chunk while muted.
     */
    private byte[] emptyBytes;
    /**
     * Static, so muting affects every instance and takes effect from the next full chunk read.
     */
    private static volatile boolean mMute = false;

    /**
     * Holds the most recently constructed instance; getInstance returns null until one is built.
     */
    private static ScreenAudioRecord INSTANCE;

    ScreenAudioRecord(long nativeAudioRecord) {
        this.nativeAudioRecord = nativeAudioRecord;
        INSTANCE = this;
    }

    /**
     * Any count other than 1 maps to stereo, including 0 or values above 2.
     */
    private int channelCountToConfiguration(int channels) {
        return (channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
    }

    public static ScreenAudioRecord getInstance() {
        return INSTANCE;
    }

    /**
     * Called on every failure path and on stop. The mMediaProjection field is not cleared here.
     */
    private void releaseAudioResources() {
        MethodTracer.i(73572);
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        MethodTracer.o(73572);
    }

    public static void setMute(boolean muteValue) {
        MethodTracer.i(73573);
        Logging.w(TAG, "setMute(" + muteValue + ")");
        mMute = muteValue;
        MethodTracer.o(73573);
    }

    private native void nativeCacheDirectBufferAddress(ByteBuffer byteBuffer, long nativeAudioRecord);
    private native void nativeDataIsRecorded(int bytes, long nativeAudioRecord);

    /**
     * Returns true from construction until initRecording clears the flag, and again while the read
     * thread runs.
     */
    public boolean Recording() {
        return mIsRecoding;
    }
    /**
     * Returns frames per chunk on success, or -1 on any failure. The failures are: an AudioRecord
     * already exists, the platform minimum size is an error, the builder throws
     * IllegalArgumentException, or the record does not reach STATE_INITIALIZED.
     */
    public int initRecording(Context ctx, int resultCode, Intent intent, int sampleRate, int channels, int type) {
        MethodTracer.i(73575);
        Logging.d(TAG,
                "initRecording(sampleRate=" + sampleRate + ", channels=" + channels + ") resultCode = " + resultCode);
        // Only one AudioRecord may exist, so a repeated init fails without touching the existing
        // record.
        if (audioRecord != null) {
            MethodTracer.o(73575);
            return -1;
        }

        // Cleared here so Recording() reports false until startRecording launches the read thread.
        mIsRecoding = false;
        // For example, 48000 Hz stereo gives 2 × 2 = 4 bytes per frame and 48000 / 100 = 480
        // frames, so the buffer holds 1920 bytes.
        final int bytesPerFrame = channels * (BITS_PER_SAMPLE / 8);
        byteBuffer = ByteBuffer.allocateDirect(bytesPerFrame * (sampleRate / BUFFERS_PER_SECOND));
        emptyBytes = new byte[byteBuffer.capacity()];
        // Native code stores the buffer address here, so the same direct buffer must be reused for
        // every chunk after this call.
        nativeCacheDirectBufferAddress(byteBuffer, nativeAudioRecord);
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)ctx.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mMediaProjection = mediaProjectionManager.getMediaProjection(resultCode, intent);

        // Get the minimum buffer size required for the successful creation of
        // an AudioRecord object, in byte units.
        // Note that this size doesn't guarantee a smooth recording under load.
        final int channelConfig = channelCountToConfiguration(channels);
        int minBufferSize =
                AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // Both error codes mean the rate or channel layout is unsupported, so the projection is
        // stopped before returning.
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Logging.d(TAG, "getMinBufferSize error");
            releaseAudioResources();
            MethodTracer.o(73575);
            return -1;
        }

        // make sure Audio Record buffer is at least as big as the native Buffer
        final int audioRecordBufferSizeInBytes =
                Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
        // Throws IllegalArgumentException.
        try {
            NoOpPrepareOne.prepare();
            // Only playback marked USAGE_MEDIA is matched, so audio with other usages is not
            // captured.
            AudioPlaybackCaptureConfiguration config = AudioPlaybackCaptureBuilderFactory
                    .createCaptureBuilder(mMediaProjection)
                    .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelCountToConfiguration(channels))
                    .build();
            NoOpPrepareTwo.prepare();
            audioRecord = AudioRecordBuilderFactory.createRecordBuilder()
                    .setAudioFormat(format)
                    .setBufferSizeInBytes(audioRecordBufferSizeInBytes)
                    .setAudioPlaybackCaptureConfig(config)
                    .build();

        } catch (IllegalArgumentException e) {
            // The AudioRecord was not assigned on this path, so release mainly stops the
            // projection.
            releaseAudioResources();
            Logging.d(TAG, "initRecording IllegalArgumentException ");
            MethodTracer.o(73575);
            return -1;
        }
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Logging.d(TAG, "initRecording return -1  audioRecord.getState() = " + audioRecord.getState());
            releaseAudioResources();
            MethodTracer.o(73575);
            return -1;
        }

        MethodTracer.o(73575);
        // For example, 44100 Hz yields 441 frames per 10 ms chunk; the channel count does not
        // change this figure.
        return sampleRate / BUFFERS_PER_SECOND;
    }

    /**
     * Returns false if initRecording has not succeeded, if the start throws IllegalStateException,
     * or if the record is not actually recording afterwards. On these paths the AudioRecord stays
     * allocated.
     */
    public boolean startRecording() {
        MethodTracer.i(73576);
        Logging.d(TAG, "startRecording");
        if (audioRecord == null) {
            MethodTracer.o(73576);
            return false;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Logging.d(TAG, "startRecording return false");
            MethodTracer.o(73576);
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Logging.d(
                    TAG, "startRecording audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING");
            MethodTracer.o(73576);
            return false;
        }
        // Reads captured audio on a background thread.
        final AudioRecord record = audioRecord;
        // Set before the thread starts so that its first loop check passes.
        mIsRecoding = true;
        new Thread(() -> {
            MethodTracer.i(73574);
            while (mIsRecoding) {
                // Read data from the ScreenRecord internal buffer into |byteBuffer|, which is
                // ByteBuffer based.
                final int bytesRead = record.read(byteBuffer, byteBuffer.capacity());
                // Only a chunk that fills the whole buffer is forwarded; short reads fall through
                // to the error branch.
                if (bytesRead == byteBuffer.capacity()) {
                    if (mMute) {
                        ((Buffer) byteBuffer).clear();
                        // Mute overwrites the captured bytes with zeros instead of skipping the
                        // chunk, so native code still gets a steady 10 ms stream.
                        byteBuffer.put(emptyBytes);
                    }
                    // Recording may have been stopped during the read; skip the native call then.
                    if (mIsRecoding) {
                        nativeDataIsRecorded(bytesRead, nativeAudioRecord);
                    }
                } else {
                    // Short or negative reads are logged and the loop keeps going; only
                    // ERROR_INVALID_OPERATION ends the thread.
                    String errorMessage = "AudioRecord.read failed: " + bytesRead;
                    Logging.e(TAG, errorMessage);
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        mIsRecoding = false;
                    }
                }
            }
            MethodTracer.o(73574);
        }).start();
        MethodTracer.o(73576);
        return true;
    }

    /**
     * Clears the flag first so the read loop exits and skips further native calls, then stops and
     * releases. It returns true whether or not a record existed.
     */
    public boolean stopRecording() {
        MethodTracer.i(73577);
        mIsRecoding = false;
        Logging.d(TAG, "stopRecording");
        if (audioRecord != null) {
            audioRecord.stop();
        }
        releaseAudioResources();
        MethodTracer.o(73577);
        return true;
    }
}
