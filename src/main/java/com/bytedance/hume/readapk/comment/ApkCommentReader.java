/*
 * Reads a text trailer stored at the very end of a file: the last eight bytes must equal
 * MAGIC_BYTES, the two bytes before them hold a little-endian length, and that many bytes before
 * the length are decoded as UTF-8. readComment walks backward from the end with seeks, using
 * matchesMagic for the marker and readLittleEndianShort for the length.
 */
package com.bytedance.hume.readapk.comment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * apk comment读取
 */
public class ApkCommentReader {

    // 文件末尾的标记字节
    static final byte[] MAGIC_BYTES = {108, 116, 108, 111, 118, 101, 122, 104};

    /**
     * 读取apk comment
     */
    public static String readComment(File apkFile) {
        MethodTracer.i(58320);
        String result = null;

        // Declared outside the try so the finally block can close it on every path, including the
        // early returns.
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apkFile, "r");
            long fileLength = raf.length();
            byte[] array = new byte[MAGIC_BYTES.length];
            //读取magic bytes
            long offset = fileLength - MAGIC_BYTES.length;
            // Example: a 1000-byte file has its marker at offsets 992 to 999 and its length at 990
            // and 991, and a 20-byte comment sits at 970 to 989. A file shorter than eight bytes
            // gives a negative offset, seek throws, and the method returns null.
            raf.seek(offset);
            raf.readFully(array);
            if (!matchesMagic(array)) {
                return "";
            }

            //读取comment字段
            offset -= 2;
            raf.seek(offset);

            short commentLength = readLittleEndianShort(raf);
            // The length is a signed short, so zero or any stored value of 32768 or more, which
            // reads as negative, yields an empty string without reading further.
            if (commentLength <= 0) {
                return "";
            }

            byte[] commentBytes = new byte[commentLength];
            offset -= commentLength;
            raf.seek(offset);

            //实际读取一个length的长度
            raf.readFully(commentBytes);

            result = new String(commentBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MethodTracer.o(58320);
        }

        // Null here means an exception was caught; a missing marker or a non-positive length
        // returns an empty string instead.
        return result;
    }

    private static short readLittleEndianShort(DataInput dataInput) throws IOException {
        MethodTracer.i(58321);
        byte[] bytes = new byte[2];
        dataInput.readFully(bytes);
        // Example: the bytes 0x14, 0x00 read in little-endian order give 20.
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        short value = buffer.getShort(0);
        MethodTracer.o(58321);
        return value;
    }

    private static boolean matchesMagic(byte[] array) {
        if (array.length != MAGIC_BYTES.length) {
            return false;
        }

        for (int i = 0; i < MAGIC_BYTES.length; i++) {
            if (array[i] != MAGIC_BYTES[i]) {
                return false;
            }
        }

        return true;
    }

}
