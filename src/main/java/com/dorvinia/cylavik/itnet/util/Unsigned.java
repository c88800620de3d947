/*
 * Converts between unsigned values carried in a ByteBuffer or an int and the next wider Java
 * signed type, by masking off the sign-extended high bits after each read and truncating to the
 * low bits before each write. Each buffer method is wrapped in a MethodTracer.i/o pair with a
 * matching id, and the multi-byte reads and writes follow the buffer's own byte order.
 */
package com.dorvinia.cylavik.itnet.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import java.nio.ByteBuffer;

/**
 * 在java世界里没有无符号的概念，那么在与服务器通讯时用到的一些无符号数字在java里将无法直接使用
 * 因此用下面的方法帮助将无符号数字与java里的有符号数字相互转化
 * <p/>
 * 原则是无符号数比对应的有符号数大一个类型
 * <p/>
 * 例如 无符号整型是8位,而对应的java中byte只有7位有效位,剩下一位被符号位所占用
 * 实际无符号整型的范围 是0-255
 * 而对java有符号数byte的可表示范围是-128-127
 * 所以在java中使用相应的short来表示无符号整型 这样它们可表示的范围就都是0-255
 */
public class Unsigned {
    /**
     * Reads the byte at the current position and advances it by one; a stored 0xFF reads as byte
     * -1, and masking with 0xff turns it into 255.
     */
    public static short getUByte(ByteBuffer bb) {
        MethodTracer.i(9887);
        short ubyte = (short) (bb.get() & 0xff);
        MethodTracer.o(9887);
        return ubyte;
    }

    /**
     * Only the low 8 bits are written, so values outside 0-255 wrap: 256 writes 0 and 300 (0x12C)
     * writes 44 (0x2C).
     */
    public static void putUByte(ByteBuffer bb, int ubyte) {
        MethodTracer.i(9889);
        bb.put((byte) (ubyte & 0xff));
        MethodTracer.o(9889);
    }

    /**
     * Reads two bytes and advances the position by two; a stored -1 comes back as 65535.
     */
    public static int getUShort(ByteBuffer bb) {
        MethodTracer.i(9891);
        int ushort = bb.getShort() & 0xffff;
        MethodTracer.o(9891);
        return ushort;
    }

    public static void putUShort(ByteBuffer bb, int ushort) {
        MethodTracer.i(9893);
        bb.putShort((short) (ushort & 0xffff));
        MethodTracer.o(9893);
    }

    /**
     * The int is widened to long before the mask, so -2 becomes 4294967294 instead of staying
     * negative.
     */
    public static long getUInt(ByteBuffer bb) {
        MethodTracer.i(9895);
        long uint = (long) (bb.getInt()) & 0xffffffffL;
        MethodTracer.o(9895);
        return uint;
    }

    public static void putUInt(ByteBuffer bb, long uint) {
        MethodTracer.i(9897);
        bb.putInt((int) (uint & 0xffffffffL));
        MethodTracer.o(9897);
    }

    /**
     * The index-based variants below read or write at an absolute offset and leave the buffer's
     * position unchanged, unlike the ones above.
     */
    public static short getUByte(ByteBuffer bb, int index) {
        MethodTracer.i(9888);
        short ubyte = (short) (bb.get(index) & 0xff);
        MethodTracer.o(9888);
        return ubyte;
    }

    public static void putUByte(ByteBuffer bb, int index, int ubyte) {
        MethodTracer.i(9890);
        bb.put(index, (byte) (ubyte & 0xff));
        MethodTracer.o(9890);
    }

    public static int getUShort(ByteBuffer bb, int index) {
        MethodTracer.i(9892);
        int ushort = bb.getShort(index) & 0xffff;
        MethodTracer.o(9892);
        return ushort;
    }

    public static void putUShort(ByteBuffer bb, int index, int ushort) {
        MethodTracer.i(9894);
        bb.putShort(index, (short) (ushort & 0xffff));
        MethodTracer.o(9894);
    }

    public static long getUInt(ByteBuffer bb, int index) {
        MethodTracer.i(9896);
        long uint = (long) (bb.getInt(index)) & 0xffffffffL;
        MethodTracer.o(9896);
        return uint;
    }

    public static void putUInt(ByteBuffer bb, int index, long uint) {
        MethodTracer.i(9898);
        bb.putInt(index, (int) (uint & 0xffffffffL));
        MethodTracer.o(9898);
    }

    /**
     * Applies the same masking to an int that is already in hand, with no buffer involved;
     * toUByte(-56) returns 200.
     */
    public static short toUByte(int intUbyte) {
        return (short) (intUbyte & 0xff);
    }

    /**
     * toUInt(-1) returns 4294967295.
     */
    public static long toUInt(int intUint) {
        return (long) intUint & 0xffffffffL;
    }

    public static int toUShort(int intUshort) {
        return intUshort & 0xffff;
    }
}
