/*
 * Open stores the format and always succeeds, and close only clears the open flag, so the same
 * encoder can be opened again.
 */
package com.dorvinia.cylavik.record.simplerecord.encoder;

import com.dorvinia.cylavik.audio.AudioCodecType;

/** The PCM "encoder" of the simple recorder: each frame goes out as its little-endian bytes. */
public class NoEncEncoder extends AudioEncoder {

    private boolean opened = false;

    public NoEncEncoder(AudioCodecType codecType) {
        super(codecType);
    }

    @Override
    public boolean open(int sampleRate, int channelCount, int bitRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitRate = bitRate;
        opened = true;
        return true;
    }

    @Override
    public byte[] encode(short[] pcm, int size) {
        // Before open, after close or without samples, null is returned, the contract's
        // no-output-yet case.
        if (!opened || pcm == null) {
            return null;
        }
        // Clamping keeps an oversized count inside the array; size 3000 on a 2048-sample array
        // gives 2048 samples, so 4096 bytes.
        return toLittleEndian(pcm, Math.min(size, pcm.length));
    }

    @Override
    public void close() {
        opened = false;
    }
}
