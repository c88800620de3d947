/*
 * Supports decoding camera images in two ways: it computes a power-of-two downsampling factor for
 * BitmapFactory, and it reads the rotation in degrees stored in a JPEG's Exif orientation.
 * getExifOrientation walks the JPEG segment headers until it reaches the APP1 segment. It then
 * reads that segment's TIFF header and first directory of entries, using readExifInt for every
 * multi-byte field in the detected byte order. A malformed length, byte order or offset ends the
 * scan with 0 degrees, the same result as an image with no orientation data.
 */
package com.dorvinia.lizhi.lzsign.utils;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * <p>Image Utils</p>
 */
public class ImageUtil {

    /**
     * Reads outWidth and outHeight, so options must already hold the source size, for example from
     * a bounds-only decode. The factor doubles while half of each source dimension, divided by the
     * factor, still meets the requested size, so the decoded image stays at least as large as
     * requested. For example, 4000x3000 to 1000x750 gives half sizes of 2000x1500: factor 2 passes
     * (1000>=1000 and 750>=750), factor 4 fails (500<1000), and 4 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图像真实高度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //如果原图的宽度或者高度大于所需的宽和高
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算缩放值
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Maps orientation values 6, 3 and 8 to 90, 180 and 270 degrees, the same mapping
     * getExifOrientation applies to the value it reads. Every other value, including 1, maps to 0.
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        } else if (exifOrientation == 3) {
            return 180;
        } else {
            return exifOrientation == 8 ? 270 : 0;
        }
    }

    @SuppressWarnings("all")
    public static int getExifOrientation(byte[] data) {
        MethodTracer.i(85686);
        if (data == null) {
            MethodTracer.o(85686);
            return 0;
        } else {
            int offset = 0;

            int length = 0;
            // 扫描JPEG段，查找APP1(Exif)段
            while (offset + 3 < data.length && (data[offset] & 255) == 255) {
                int marker = data[offset + 1] & 255;
                // A repeated 255 is skipped one byte at a time, so that the byte after it is read
                // as the marker.
                if (marker == 255) {
                    offset += 1;
                    continue;
                }
                // These markers are stepped over by two bytes without reading a length.
                if (marker == 216 || marker == 1) {
                    offset += 2;
                    continue;
                }
                // Either of these markers ends the search with length still 0, so the method
                // returns 0.
                if (marker == 217 || marker == 218) {
                    break;
                }
                // The big-endian length counts its own two bytes but not the marker bytes, so the
                // next segment starts at offset + 2 + segmentLength.
                int segmentLength = readExifInt(data, offset + 2, 2, false);
                if (segmentLength < 2) {
                    Log.e("CameraExif", "Invalid length");
                    MethodTracer.o(85686);
                    return 0;
                }
                if (offset + 2 + segmentLength > data.length) {
                    Log.e("CameraExif", "Invalid length");
                    MethodTracer.o(85686);
                    return 0;
                }
                // Matches an APP1 segment whose four-byte identifier is correct and is followed by
                // two zero bytes. Skipping the marker, length, identifier and padding (2+2+4+2 =
                // 10 bytes) puts offset at the TIFF header. segmentLength - 8 is the number of
                // bytes left from that point.
                if (marker == 225 && segmentLength >= 8 && readExifInt(data, offset + 4, 4, false) == 1165519206 && readExifInt(data, offset + 8, 2, false) == 0) {
                    offset += 10;
                    length = segmentLength - 8;
                    break;
                }
                offset += 2 + segmentLength;
            }

            // More than 8 bytes are needed for the header reads below. A length of 0 here also
            // covers the case where no Exif segment was found.
            if (length > 8) {
                int byteOrder = readExifInt(data, offset, 4, false);
                // The first four header bytes must equal one of the two byte-order values. The
                // first value selects little-endian reading for every later field.
                if (byteOrder != 1229531648 && byteOrder != 1296891946) {
                    Log.e("CameraExif", "Invalid byte order");
                    MethodTracer.o(85686);
                    return 0;
                } else {
                    boolean littleEndian = byteOrder == 1229531648;
                    // The directory offset is relative to the header start, and adding 2 skips the
                    // directory's entry count. A value below 10 would point back into the 8-byte
                    // header, and a value above length would point past the segment. For example,
                    // offset 8 gives count 10, so offset lands on the first 12-byte entry and the
                    // entry count is reread from the two bytes before it.
                    int count = readExifInt(data, offset + 4, 4, littleEndian) + 2;
                    if (count >= 10 && count <= length) {
                        offset += count;
                        length -= count;
                        count = readExifInt(data, offset - 2, 2, littleEndian);

                        while (true) {
                            // Scans at most the declared number of entries and stops once fewer
                            // than 12 bytes remain. It returns 0 if the wanted tag is never found.
                            if (count-- > 0 && length >= 12) {
                                int tag = readExifInt(data, offset, 2, littleEndian);
                                if (tag != 274) {
                                    offset += 12;
                                    length -= 12;
                                } else {
                                    // An entry's value starts 8 bytes in, after the tag, type and
                                    // count fields. Only its first two bytes are read, in the
                                    // file's byte order.
                                    tag = readExifInt(data, offset + 8, 2, littleEndian);
                                    if (tag != 1) {
                                        switch (tag) {
                                            case 3:
                                                MethodTracer.o(85686);
                                                return 180;
                                            case 6:
                                                MethodTracer.o(85686);
                                                return 90;
                                            case 8:
                                                MethodTracer.o(85686);
                                                return 270;
                                            default:
                                                MethodTracer.o(85686);
                                                return 0;
                                        }
                                    }
                                    MethodTracer.o(85686);
                                    return 0;
                                }
                            } else {
                                MethodTracer.o(85686);
                                return 0;
                            }
                        }
                    } else {
                        Log.e("CameraExif", "Invalid offset");
                        MethodTracer.o(85686);
                        return 0;
                    }
                }
            } else {
                MethodTracer.o(85686);
                return 0;
            }
        }
    }

    /**
     * Assembles length bytes most significant first. Big-endian reads forward from offset;
     * little-endian starts at the last byte and walks back. For example, bytes 0x01 0x02 give 258
     * big-endian and 513 little-endian. No bounds check is made, so callers must keep offset +
     * length within data. A four-byte value with its top bit set comes out negative.
     */
    private static int readExifInt(byte[] data, int offset, int length, boolean littleEndian) {
        int step = 1;
        int value = 0;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        --length;
        while (true) {
            if (length < 0) {
                return value;
            }
            value = value << 8 | data[offset] & 255;
            offset += step;
            --length;
        }
    }
}
