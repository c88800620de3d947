package com.dorvinia.cylavik.sdk.platformtools.utils.audio;

/**
 * Tells audio data from other content by its first bytes: an MPEG audio frame header (11 sync
 * bits, then a version, layer, bitrate and sample rate that are not reserved) or an AAC ADTS
 * header (12 sync bits, layer 0).
 */
public final class AudioFrameUtils {

    private AudioFrameUtils() {
    }

    /** True when the data starts with the frame sync of an MPEG audio frame. */
    public static boolean checkFrameSync(byte[] data) {
        return data != null && data.length >= 2
                && (data[0] & 0xFF) == 0xFF && (data[1] & 0xE0) == 0xE0;
    }

    /** True when the first {@code length} bytes of the data hold a whole, valid frame header. */
    public static boolean checkFrameHead(byte[] data, int length) {
        if (data == null || length < 4 || data.length < 4) {
            return false;
        }
        int b1 = data[1] & 0xFF;
        int b2 = data[2] & 0xFF;
        if ((data[0] & 0xFF) == 0xFF && (b1 & 0xF6) == 0xF0) {
            // ADTS: sync 0xFFF, layer 00; sampling frequency index 0..12
            return ((b2 >> 2) & 0x0F) <= 12;
        }
        if (!checkFrameSync(data)) {
            return false;
        }
        int version = (b1 >> 3) & 0x03;
        int layer = (b1 >> 1) & 0x03;
        int bitrate = (b2 >> 4) & 0x0F;
        int sampleRate = (b2 >> 2) & 0x03;
        return version != 1 && layer != 0 && bitrate != 0x0F && sampleRate != 0x03;
    }
}
