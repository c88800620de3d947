/*
 * Fixed-size byte ring for PCM audio that keeps one slot free, so equal read and write positions
 * mean empty, and that stores a per-byte timestamp alongside the data. Only writeShorts fills the
 * timestamps, with System.nanoTime, and readWithTimestamp returns the stamp of the first byte it
 * reads. Reads are all-or-nothing: they return the requested length or 0.
 */
package com.dorvinia.cylavik.liveplayer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Arrays;

public class CycleBufferByte {
    private int capacity = 0;
    private int readPos = 0;
    private int writePos = 0;
    private byte[] data = null;
    //当前写入位置对应的时间戳信息
    private long[] timestamps = null;

    /**
     * A size of zero or less leaves the arrays null and capacity 0.
     */
    public CycleBufferByte(int size) {
        if (size > 0) {
            capacity = size;
            data = new byte[size];
            writePos = 0;
            readPos = 0;
            timestamps = new long[size];
            Arrays.fill(timestamps, 0);
        }
    }

    public void unreadBytes(int len) {
        // Steps the read position back with wraparound: capacity 10, readPos 2, len 5 gives 7.
        readPos = ((readPos - len) < 0) ? (readPos - len + capacity) : (readPos - len);
    }

    /**
     * Only the positions are reset; the bytes and timestamps stay in the arrays.
     */
    public void clear() {
        writePos = 0;
        readPos = 0;
    }

    public int getAvailable() {
        if (writePos >= readPos)
            return writePos - readPos;
        else
            return writePos + capacity - readPos;
    }


    public int read(byte[] buf, int len) {
        MethodTracer.i(89296);
        int validLen = writePos < readPos ? (writePos + capacity - readPos) : (writePos - readPos);
        if (len <= 0 || validLen < len) {
            MethodTracer.o(89296);
            return 0;
        }
        // When the read ends exactly at capacity, the else branch copies zero bytes the second
        // time and sets readPos to 0, so positions never equal capacity.
        if (readPos + len < capacity) {
            System.arraycopy(data, readPos, buf, 0, len);
            readPos += len;
        } else {
            System.arraycopy(data, readPos, buf, 0, capacity - readPos);
            System.arraycopy(data, 0, buf, (capacity - readPos), len - (capacity - readPos));
            // Capacity 10, readPos 8, len 4: two bytes from the end, two from the start, readPos
            // becomes 2.
            readPos = readPos + len - capacity;
        }
        MethodTracer.o(89296);
        return len;
    }


    public int readWithTimestamp(byte[] buf, int len, long[] timestamp) {
        MethodTracer.i(89297);
        // Taken before readPos moves, so the timestamp belongs to the first byte returned.
        int startPos = readPos;
        int validLen = writePos < readPos ? (writePos + capacity - readPos) : (writePos - readPos);
        if (len <= 0 || validLen < len) {
            MethodTracer.o(89297);
            return 0;
        }
        if (readPos + len < capacity) {
            System.arraycopy(data, readPos, buf, 0, len);
            readPos += len;
        } else {
            System.arraycopy(data, readPos, buf, 0, capacity - readPos);
            System.arraycopy(data, 0, buf, (capacity - readPos), len - (capacity - readPos));
            readPos = readPos + len - capacity;
        }
        // timestamp of the first byte that was read
        long temp = timestamps[startPos];
        // A zero stamp leaves the caller's slot untouched.
        if (temp != 0L) {
            timestamp[0] = temp;
        }
        MethodTracer.o(89297);
        return len;
    }


    public int write(byte[] buf, int len) {
        MethodTracer.i(89298);
        int validLen = writePos >= readPos ? (writePos - readPos) : (writePos + capacity - readPos);
        // Writes that would fill every slot are rejected whole: capacity 10 with 6 stored refuses
        // len 4.
        if (len <= 0 || validLen + len >= capacity) {
            MethodTracer.o(89298);
            return 0;
        }
        if (writePos + len < capacity) {
            System.arraycopy(buf, 0, data, writePos, len);
            writePos += len;
        } else {
            System.arraycopy(buf, 0, data, writePos, capacity - writePos);
            System.arraycopy(buf, capacity - writePos, data, 0, len - (capacity - writePos));
            writePos = writePos + len - capacity;
        }
        MethodTracer.o(89298);
        return len;
    }


    public int writeShorts(short[] buf, int len) {
        MethodTracer.i(89300);
        int validLen = getAvailable();
        // len counts shorts, each stored as two bytes, low byte first, all with the same nanoTime
        // stamp.
        if (len <= 0 || validLen + len * 2 >= capacity) {
            MethodTracer.o(89300);
            return 0;
        }
        long t = System.nanoTime();
        for (int i = 0; i < len; ++i) {
            data[writePos] = (byte) (buf[i] & 0xFF);
            timestamps[writePos] = t;
            writePos = (writePos + 1) % capacity;
            data[writePos] = (byte) ((buf[i] >> 8) & 0xFF);
            timestamps[writePos] = t;
            writePos = (writePos + 1) % capacity;
        }
        MethodTracer.o(89300);
        return len;
    }
}
