/*
 * open configures and starts the codec and resets the timestamp. Each encode call turns PCM into
 * little-endian bytes and queues them, then returns whatever units are ready, or null when none
 * are. close stops and releases the codec. After a failed open or a close, encode answers null.
 */
package com.dorvinia.cylavik.record.simplerecord.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioCodecType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * AAC-LC through the platform's MediaCodec. Each access unit that comes out is given its 7-byte
 * ADTS header, so the muxer's file is a plain .aac (ADTS) stream.
 */
public class AACAudioEncoder extends AudioEncoder {

    private static final String TAG = "vadProcess";
    private static final String MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final long TIMEOUT_US = 10000;
    /**
     * The order is the ADTS sampling-frequency index, so a rate's position is its index; 44100 is
     * index 4.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    private MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    /**
     * Microseconds of the next queued input; it restarts at 0 on each open.
     */
    private long presentationUs = 0;

    public AACAudioEncoder(AudioCodecType codecType) {
        super(codecType);
    }

    @Override
    public boolean open(int sampleRate, int channelCount, int bitRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitRate = bitRate;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MIME, sampleRate, channelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            // Requests 16384-byte input buffers, room for 8192 16-bit samples per call.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            presentationUs = 0;
            return true;
        } catch (Exception e) {
            AVLog.error(TAG, "AACAudioEncoder open failed: " + e.getMessage());
            // Releases a codec that was created before configure or start threw, leaving it null.
            close();
            return false;
        }
    }

    @Override
    public byte[] encode(short[] pcm, int size) {
        if (codec == null || pcm == null) {
            return null;
        }
        // Caps the count at the array length, so a larger size cannot overrun.
        int samples = Math.min(size, pcm.length);
        byte[] input = toLittleEndian(pcm, samples);
        try {
            ByteArrayOutputStream out = null;
            int inIndex;
            // Draining output while no input buffer is free lets the codec make room; units
            // drained here are kept in out.
            while ((inIndex = codec.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                out = drainOutput(out);
            }
            ByteBuffer in = codec.getInputBuffer(inIndex);
            in.clear();
            in.put(input);
            codec.queueInputBuffer(inIndex, 0, input.length, presentationUs, 0);
            // Samples count across channels, so the divisor is rate times channels; 1024 samples
            // at 44100 Hz mono add 23219 µs. The max(1, …) avoids dividing by zero.
            presentationUs += samples * 1000000L / Math.max(1, sampleRate * channelCount);
            out = drainOutput(out);
            return out == null ? null : out.toByteArray();
        } catch (Exception e) {
            AVLog.error(TAG, "AACAudioEncoder encode failed: " + e.getMessage());
            return null;
        }
    }

    /** Collects the encoded units the codec has ready, each with its ADTS header. */
    private ByteArrayOutputStream drainOutput(ByteArrayOutputStream out) {
        int outIndex;
        while ((outIndex = codec.dequeueOutputBuffer(info, 0)) >= 0) {
            // The codec-config buffer is skipped, as each ADTS header carries the stream settings
            // itself.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                ByteBuffer encoded = codec.getOutputBuffer(outIndex);
                encoded.position(info.offset);
                encoded.limit(info.offset + info.size);
                if (out == null) {
                    out = new ByteArrayOutputStream();
                }
                // The length includes the 7 header bytes because the ADTS frame-length field
                // counts them.
                out.write(adtsHeader(info.size + 7), 0, 7);
                byte[] unit = new byte[info.size];
                encoded.get(unit);
                out.write(unit, 0, unit.length);
            }
            // Every dequeued buffer is released, skipped ones too, so the codec does not run out
            // of output buffers.
            codec.releaseOutputBuffer(outIndex, false);
        }
        return out;
    }

    /** ADTS header of an AAC-LC frame of {@code length} bytes (header included). */
    private byte[] adtsHeader(int length) {
        // Falls back to index 8 (16000 Hz) for a rate not in the table.
        int freqIndex = 8;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                freqIndex = i;
                break;
            }
        }
        int profile = 2; // AAC LC
        byte[] h = new byte[7];
        h[0] = (byte) 0xFF;
        // Sync bits, MPEG-4, and protection absent, which is why the header is 7 bytes with no
        // CRC.
        h[1] = (byte) 0xF1;
        // The field stores the object type minus one, so LC is 1; for 44100 Hz mono this byte is
        // 0x50.
        h[2] = (byte) (((profile - 1) << 6) + (freqIndex << 2) + (channelCount >> 2));
        // The 13-bit frame length is split: 2 bits here, 8 in h[4], 3 in h[5]; for 300 bytes that
        // gives 0, 37 and 159.
        h[3] = (byte) (((channelCount & 3) << 6) + (length >> 11));
        h[4] = (byte) ((length & 0x7FF) >> 3);
        // With h[6], the buffer-fullness field is 0x7FF (variable rate) and the frame holds one
        // raw block.
        h[5] = (byte) (((length & 7) << 5) + 0x1F);
        h[6] = (byte) 0xFC;
        return h;
    }

    @Override
    public void close() {
        if (codec != null) {
            try {
                // stop can throw on a codec that never started; it is ignored so that release
                // still runs.
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
    }
}
