/*
 * Captures audio that other apps play with media usage, through a MediaProjection and Android's
 * playback-capture API, as 16-bit PCM, and delivers it to native code in 10 ms chunks. The
 * constructor registers the instance for getInstance. initRecording allocates a direct ByteBuffer
 * whose address native code caches and builds the AudioRecord; startRecording starts a reader
 * thread; stopRecording ends the thread and releases the recorder and projection. The thread fills
 * the shared buffer and calls nativeDataIsRecorded with the byte count, so native code reads the
 * samples in place. The static mute flag zeroes each chunk before delivery.
 */
package com.dorvinia.cylavik.dore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.nio.ByteBuffer;

import org.webrtc.Logging;

public class ScreenAudioRecord {
    private static final String TAG = "ScreenAudioRecord";
    private static ScreenAudioRecord INSTANCE;
    private static int mSampleRate;
    private static int mChannels;
    private MediaProjection mMediaProjection;
    private static volatile boolean mMute;
    /**
     * Starts true, so Recording() reports true before any init; initRecording sets it false,
     * startRecording sets it true, and the reader loop runs only while it stays true.
     */
    private volatile boolean mIsRecoding = true;
    private static final int BITS_PER_SAMPLE = 16;

    private static final int CALLBACK_BUFFER_SIZE_MS = 10;

    /**
     * Gives 100 chunks per second, one per 10 ms callback.
     */
    private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;

    private static final int BUFFER_SIZE_FACTOR = 2;

    /**
     * Native handle passed back unchanged as the last argument of both native calls.
     */
    private final long nativeAudioRecord;
    private @Nullable
    AudioRecord audioRecord;

    private ByteBuffer byteBuffer;
    private byte[] emptyBytes;

    @Keep
    public static ScreenAudioRecord getInstance() {
        return INSTANCE;
    }

    ScreenAudioRecord(long nativeAudioRecord) {
        this.nativeAudioRecord = nativeAudioRecord;
        INSTANCE = this;
    }

    /**
     * Any count other than 1, such as 0 or 6, maps to stereo.
     */
    private int channelCountToConfiguration(int channelCount) {
        return (channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
    }

    private native void nativeCacheDirectBufferAddress(ByteBuffer byteBuffer, long nativeAudioRecord);

    private native void nativeDataIsRecorded(int bytes, long nativeAudioRecord);

    /**
     * Used by each failure path in initRecording and by stopRecording, so a partly built recorder
     * and the projection are not left running.
     */
    private void releaseAudioResources() {
        MethodTracer.i(34105);
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        MethodTracer.o(34105);
    }

    public boolean Recording() {
        return mIsRecoding;
    }

    public static void setMute(boolean mute) {
        MethodTracer.i(34106);
        Logging.w(TAG, "setMute(" + mute + ")");
        mMute = mute;
        MethodTracer.o(34106);
    }

    /**
     * Returns frames per 10 ms chunk on success and -1 on any failure, including when a recorder
     * already exists. For example, sampleRate 48000 with channels 2 gives 480 frames and a
     * 1920-byte chunk (2 channels × 2 bytes × 480), and 44100 gives 441 frames by integer
     * division.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public int initRecording(Context context, int resultCode, Intent intent, int sampleRate, int channels, int bytesPerFrame) {
        MethodTracer.i(34102);
        Logging.d(TAG, "initRecording(sampleRate=" + sampleRate + ", channels=" + channels + ") resultCode = " + resultCode);
        if (audioRecord != null) {
            MethodTracer.o(34102);
            return -1;
        }
        mIsRecoding = false;
        final int bytesPerSample = BITS_PER_SAMPLE / 8;
        final int framesPerBuffer = sampleRate / BUFFERS_PER_SECOND;
        final int bytesPerBuffer = channels * bytesPerSample * framesPerBuffer;

        byteBuffer = ByteBuffer.allocateDirect(bytesPerBuffer);
        emptyBytes = new byte[byteBuffer.capacity()];
        // The address is cached before the recorder exists so that native code reads every chunk
        // from this buffer; each successful call allocates a new buffer and caches its address
        // again.
        nativeCacheDirectBufferAddress(byteBuffer, nativeAudioRecord);


        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        mSampleRate = sampleRate;
        mChannels = channels;

        mMediaProjection = mediaProjectionManager.getMediaProjection(resultCode, intent);

        final int channelConfig = channelCountToConfiguration(channels);
        int minBufferSize =
                AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Logz.tag(TAG).d((Object) "getMinBufferSize error");
            releaseAudioResources();
            MethodTracer.o(34102);
            return -1;
        }
        // The recorder's buffer is at least twice the system minimum and never smaller than one
        // chunk.
        int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());

        try {
            // Only playback tagged USAGE_MEDIA is matched, so other usages are not captured.
            AudioPlaybackCaptureConfiguration config =
                    new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection)
                            .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                            .build();

            final AudioFormat audioFormat =
                    new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(mSampleRate)
                            .setChannelMask(channelCountToConfiguration(mChannels))
                            .build();

            audioRecord =
                    new AudioRecord.Builder()
                            .setAudioFormat(audioFormat)
                            .setBufferSizeInBytes(bufferSizeInBytes)
                            .setAudioPlaybackCaptureConfig(config)
                            .build();
        } catch (IllegalArgumentException e) {
            releaseAudioResources();
            Logz.tag(TAG).d((Object) "initRecording IllegalArgumentException ");
            MethodTracer.o(34102);
            return -1;
        }
        // A builder can return a recorder that failed to initialize, so the state is checked
        // before success is reported.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Logz.tag(TAG).d((Object) ("initRecording return -1  audioRecord.getState() = " + audioRecord.getState()));
            releaseAudioResources();
            MethodTracer.o(34102);
            return -1;
        }
        MethodTracer.o(34102);
        return framesPerBuffer;
    }

    @SuppressLint("ThreadUsage")
    public boolean startRecording() {
        MethodTracer.i(34103);
        Logz.tag(TAG).d((Object) "startRecording");
        if (audioRecord == null) {
            MethodTracer.o(34103);
            return false;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Logz.tag(TAG).d((Object) "startRecording return false");
            MethodTracer.o(34103);
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Logz.tag(TAG).d((Object) "startRecording audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING");
            MethodTracer.o(34103);
            return false;
        }
        // The thread holds its own reference, so stopRecording setting the field to null does not
        // change which recorder the loop reads from.
        final AudioRecord record = audioRecord;
        mIsRecoding = true;
        new Thread(() -> {
            MethodTracer.i(34107);
            while (mIsRecoding) {
                int bytesRead = record.read(byteBuffer, byteBuffer.capacity());
                // Only full chunks are delivered; short reads are logged and retried, and only
                // ERROR_INVALID_OPERATION ends the loop.
                if (bytesRead == byteBuffer.capacity()) {
                    // Muting overwrites the captured samples with zeros in place, so native code
                    // still gets a full-size chunk of silence.
                    if (mMute) {
                        byteBuffer.clear();
                        byteBuffer.put(emptyBytes);
                    }
                    // Checked again because read can block; a chunk that was read while
                    // stopRecording ran is dropped instead of delivered.
                    if (mIsRecoding) {
                        nativeDataIsRecorded(bytesRead, nativeAudioRecord);
                    }
                } else {
                    Logging.e(TAG, "AudioRecord.read failed: " + bytesRead);
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        mIsRecoding = false;
                    }
                }
            }
            MethodTracer.o(34107);
        }).start();
        MethodTracer.o(34103);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean stopRecording() {
        MethodTracer.i(34104);
        // The flag is cleared first so that the reader loop exits and delivers nothing more while
        // the recorder is stopped and released; the method returns true in every case.
        mIsRecoding = false;
        Logz.tag(TAG).d((Object) "stopRecording");
        if (audioRecord != null) {
            audioRecord.stop();
        }
        releaseAudioResources();

        MethodTracer.o(34104);
        return true;
    }
}
