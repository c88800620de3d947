/*
 * Guesses an audio file's type from its leading bytes and falls back to the path's suffix.
 * detectMediaFileExtension reads the first 2048 bytes and asks isM4AHeader first and isMp3Header
 * second; only when both fail does it map a wav or flac suffix to an extension. detectMp3 and
 * detectM4A are separate checks on a byte array the caller supplies. The first scans every offset
 * for any prefix in MP3_IDEN_ARR, and the second compares bytes 4 to 7 with M4A_IDEN_1_BYTE5TO8.
 * All members are static and the class keeps no mutable state.
 */
package com.zentezo.component.basetool.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioDetector {

    public static final String MP3_EXTENSION = ".mp3";
    public static final String M4A_EXTENSION = ".m4a";
    public static final String WAV_EXTENSION = ".wav";
    public static final String FLAC_EXTENSION = ".flac";
    public static final String AAC_EXTENSION = ".aac";

    /**
     * This is the only three-byte prefix; the eighteen two-byte prefixes below all start with 0xff
     * and differ only in the second byte.
     */
    private static final byte[] MP3_IDEN_1_BYTE1TO3 = new byte[]{0x49, 0x44, 0x33};

    private static final byte[] MP3_IDEN_2_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xfa};
    private static final byte[] MP3_IDEN_3_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xfb};
    private static final byte[] MP3_IDEN_4_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xfc};
    private static final byte[] MP3_IDEN_5_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xfd};
    private static final byte[] MP3_IDEN_6_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xfe};
    private static final byte[] MP3_IDEN_7_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xff};

    private static final byte[] MP3_IDEN_8_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xf2};
    private static final byte[] MP3_IDEN_9_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xf3};
    private static final byte[] MP3_IDEN_10_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xf4};
    private static final byte[] MP3_IDEN_11_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xf5};
    private static final byte[] MP3_IDEN_12_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xf6};
    private static final byte[] MP3_IDEN_13_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xf7};

    private static final byte[] MP3_IDEN_14_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xe2};
    private static final byte[] MP3_IDEN_15_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xe3};
    private static final byte[] MP3_IDEN_16_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xe4};
    private static final byte[] MP3_IDEN_17_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xe5};
    private static final byte[] MP3_IDEN_18_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xe6};
    private static final byte[] MP3_IDEN_19_BYTE1TO2 = new byte[]{(byte) 0xff, (byte) 0xe7};

    private static final byte[] M4A_IDEN_1_BYTE5TO8 = new byte[]{0x66, 0x74, 0x79, 0x70};

    /**
     * detectMp3 tries these patterns in this order at each offset, and the first full match ends
     * the whole search.
     */
    private static final byte[][] MP3_IDEN_ARR = {
            MP3_IDEN_1_BYTE1TO3,
            MP3_IDEN_2_BYTE1TO2,
            MP3_IDEN_3_BYTE1TO2,
            MP3_IDEN_4_BYTE1TO2,
            MP3_IDEN_5_BYTE1TO2,
            MP3_IDEN_6_BYTE1TO2,
            MP3_IDEN_7_BYTE1TO2,
            MP3_IDEN_8_BYTE1TO2,
            MP3_IDEN_9_BYTE1TO2,
            MP3_IDEN_10_BYTE1TO2,
            MP3_IDEN_11_BYTE1TO2,
            MP3_IDEN_12_BYTE1TO2,
            MP3_IDEN_13_BYTE1TO2,
            MP3_IDEN_14_BYTE1TO2,
            MP3_IDEN_15_BYTE1TO2,
            MP3_IDEN_16_BYTE1TO2,
            MP3_IDEN_17_BYTE1TO2,
            MP3_IDEN_18_BYTE1TO2,
            MP3_IDEN_19_BYTE1TO2
    };

    /**
     * 当前不完善，只检测帧头
     */
    public static boolean detectMp3(byte[] byteArray) {
        if (byteArray == null) {
            return false;
        }
        boolean isMp3 = false;
        // Unlike isMp3Header, this looks at every offset, so a match anywhere in the array counts:
        // for {0x00, 0xff, 0xfb} the patterns fail at i = 0 and one matches at i = 1.
        for (int i = 0; i < byteArray.length; i++) {
            for (byte[] mp3Iden : MP3_IDEN_ARR) {
                // Patterns that would run past the end are skipped, so the three-byte pattern is
                // never tried at the last two offsets.
                if (i + mp3Iden.length <= byteArray.length) {
                    boolean isSame = true;
                    for (int j = 0; j < mp3Iden.length; j++) {
                        if (byteArray[i + j] == mp3Iden[j]) {
                            // Reaching the last pattern byte with all bytes equal is a full match;
                            // isSame stays true and ends the pattern loop, and isMp3 then ends the
                            // offset loop.
                            if (mp3Iden.length - 1 == j) {
                                isMp3 = true;
                                break;
                            }
                            continue;
                        } else {
                            isSame = false;
                            break;
                        }
                    }
                    if (isSame) {
                        break;
                    }
                }
            }
            if (isMp3) {
                break;
            }
        }

        return isMp3;
    }

    public static boolean detectM4A(byte[] byteArray) {
        // At least 8 bytes are needed because the compared bytes sit at indices 4 to 7; nothing
        // before index 4 is checked.
        if (byteArray == null || byteArray.length < 8) {
            return false;
        }
        int indexM = 0;
        for (byte b : M4A_IDEN_1_BYTE5TO8) {
            if (byteArray[indexM + 4] != b) {
                return false;
            }
            indexM++;
        }
        return true;
    }

    public static String detectMediaFileExtension(String filePath) {
        MethodTracer.i(84613);
        FileInputStream fileInputStream = null;
        // Only this one 2048-byte chunk is inspected for a header; a shorter file fills just
        // readLength bytes of it.
        byte[] bytes = new byte[2048];
        String retType = "";
        try {
            File file = new File(filePath);
            fileInputStream = new FileInputStream(file);
            int allReadLength = 0;
            int readLength = fileInputStream.read(bytes);
            // M4A is tested before MP3, so a buffer that satisfies both is reported as M4A; a read
            // of -1 on an empty file skips this test.
            if (readLength > 0 && isM4AHeader(bytes, readLength)) {
                retType = M4A_EXTENSION;
                return retType;
            }

            while (true) {
                // Only the start of the first chunk is checked for an MP3 header, using the
                // readLength bytes filled by that read.
                if (allReadLength == 0 && isMp3Header(bytes, readLength)) {
                    retType = MP3_EXTENSION;
                    return retType;
                }
                allReadLength += readLength;
                // Later chunks are read but not inspected; the loop stops when the running total
                // reaches the file length or a read returns 0 or -1, and then the path suffix
                // decides.
                if (allReadLength >= file.length() || readLength <= 0) {
                    break;
                }
                readLength = fileInputStream.read(bytes);
            }
            // Matching uses the raw suffix with no dot and only three spellings: "a.Wav" gives
            // .wav, while "a.wAv" matches neither branch and retType keeps its initial value.
            if (filePath.endsWith("wav") || filePath.endsWith("WAV") || filePath.endsWith("Wav")) {
                retType = WAV_EXTENSION;
            } else if (filePath.endsWith("flac") || filePath.endsWith("FLAC") || filePath.endsWith("Flac")) {
                retType = FLAC_EXTENSION;
            }
        } catch (Exception e) {
            //ignore
        } finally {
            // Any exception, such as a missing file, jumps here with retType unchanged; the stream
            // is closed whether or not detection returned early.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
            MethodTracer.o(84613);
        }
        return retType;

    }

    public static boolean isM4AHeader(byte[] bytes, int length) {

        // Fewer than 10 valid bytes are rejected, although only indices 0 to 7 are examined below.
        if (bytes == null || length < 10) {
            return false;
        }
        // These are the same four values at offsets 4 to 7 that detectM4A compares against
        // M4A_IDEN_1_BYTE5TO8.
        if (bytes[4] == 0x66 && bytes[5] == 0x74 && bytes[6] == 0x79 && bytes[7] == 0x70) {
            return true;
        }

        // A first byte of 0xFF with one of these four second bytes is accepted here, so
        // detectMediaFileExtension reports it as M4A; none of the four would pass the bit test in
        // isMp3Header anyway.
        if ((bytes[0] == (byte) 0xFF) &&
                (bytes[1] == (byte) 0xF1 ||
                        bytes[1] == (byte) 0xF0 ||
                        bytes[1] == (byte) 0xF9 ||
                        bytes[1] == (byte) 0xF8)) {
            return true;
        }

        // aac: ADTS sync bytes above, or an "ADIF" header
        // 65(0x41)	68(0x44)	73(0x49)	70(0x46)
        return bytes[0] == (byte) 0x41 && bytes[1] == (byte) 0x44 && bytes[2] == (byte) 0x49 &&
                bytes[3] == (byte) 0x46;
    }

    public static boolean isMp3Header(byte[] bytes, int length) {
        // More than 4 bytes are required, even though at most the first 3 are read.
        if (bytes == null || length <= 4) {
            return false;
        }
        if ((bytes[0] == (byte) 0x49) && (bytes[1] == (byte) 0x44) && (bytes[2] == (byte) 0x33)) {
            return true;
        }

        // Unlike detectMp3's fixed list, any second byte with bit 1 or bit 2 set passes: 0xFB &
        // 0x6 = 0x2 is accepted, while 0xF1 & 0x6 = 0 is not.
        return bytes[0] == (byte) 0xFF && ((bytes[1] & 0x6) != 0);
    }
}
