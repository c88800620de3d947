/*
 * Ring buffer of shorts whose fill level is computed from the read and write indices, wrapping by
 * capacity, instead of from a stored count. write and read each move a whole request or nothing,
 * and return either the count moved or 0. cleanBuffer empties the buffer by reading everything
 * into a scratch array, and release drops the array so that later calls move nothing.
 */
package com.dorvinia.cylavik.livebroadcast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

public class LiveBroadcastCycleBuffer {
    /**
     * 总容量
     */
    private int capacity = 0;
    /**
     * 读取位置(读位置和写位置有可能交叉)
     */
    private int readIndex = 0;
    /**
     * 写入位置
     */
    private int writeIndex = 0;
    /**
     * 当前可用数据量
     */
    private int size = 0;
    /**
     * 数据缓冲区
     */
    private short[] buffer = null;

    private byte[] lock = new byte[0];


    /**
     * 初始化buffer
     */
    public LiveBroadcastCycleBuffer(int cap) {

        AVLog.info("vadCycleBuffer", "LiveBroadcastCycleBuffer size = " + cap);
        // A non-positive cap leaves buffer null and capacity 0, so read and write return 0.
        if (cap <= 0) {
            return;
        }
        this.capacity = cap;
        this.buffer = new short[this.capacity];
        this.writeIndex = 0;
        this.readIndex = 0;
        this.size = 0;
    }

    public void cleanBuffer() {
        MethodTracer.i(69973);
        AVLog.info("vadCycleBuffer", "cleanBuffer ! ");
        int available = getAvailable();
        if (available > 0) {
            short[] tempArray = new short[available];
            read(tempArray, available);
        }
        MethodTracer.o(69973);
    }

    /**
     * 获取还可用的数据量
     */
    public int getAvailable() {
        if (writeIndex >= readIndex) {
            return writeIndex - readIndex;
        }
        // Example: capacity 10, readIndex 7 and writeIndex 3 give 3 + 10 - 7 = 6 shorts available.
        return writeIndex + capacity - readIndex;
    }

    /**
     * 读取数据，因此会移动readIndex
     */
    public int read(short[] data, int size) {
        MethodTracer.i(69971);
        int available_size = 0;
        if (writeIndex >= readIndex) {
            available_size = writeIndex - readIndex;
        } else {
            available_size = writeIndex + capacity - readIndex;
        }
        // All or nothing: a request larger than what is held returns 0 and moves no data.
        if (size <= 0 || available_size < size) {
            MethodTracer.o(69971);
            return 0;
        }
        if (buffer == null) {
            MethodTracer.o(69971);
            return 0;
        }
        // Example: capacity 10, readIndex 8 and size 4 copy 2 shorts from 8..9 and 2 from 0..1,
        // leaving readIndex 8 + 4 - 10 = 2. If readIndex + size equals capacity, the second copy
        // is empty and readIndex becomes 0.
        if (readIndex + size < capacity) {
            System.arraycopy(buffer, readIndex, data, 0, size);
            readIndex += size;
        } else {
            System.arraycopy(buffer, readIndex, data, 0, capacity - readIndex);
            System.arraycopy(buffer, 0, data, capacity - readIndex, size - (capacity - readIndex));
            readIndex = readIndex + size - capacity;
        }
        MethodTracer.o(69971);
        return size;

    }

    /**
     * 释放缓冲区
     */
    public void release() {
        MethodTracer.i(69974);
        AVLog.info("vadCycleBuffer", "release ! ");
        if (buffer != null) {
            writeIndex = 0;
            readIndex = 0;
            size = 0;
            capacity = 0;
            // After release, capacity 0 and a null buffer make getAvailable return 0 and read and
            // write move nothing.
            buffer = null;
        }
        MethodTracer.o(69974);
    }

    /**
     * 填充数据，因此会移动writeIndex
     */
    public int write(short[] data, int size) {
        MethodTracer.i(69972);

        int used_size = 0;
        if (writeIndex >= readIndex) {
            used_size = writeIndex - readIndex;
        } else {
            used_size = writeIndex + capacity - readIndex;
        }
        // The >= keeps one slot free so that a full buffer never looks empty. Example: capacity 10
        // with 6 used rejects size 4 (10 >= 10) but accepts size 3.
        if (size <= 0 || used_size + size >= capacity) {
            MethodTracer.o(69972);
            return 0;
        }

        if (buffer == null) {
            MethodTracer.o(69972);
            return 0;
        }

        if (writeIndex + size < capacity) {
            System.arraycopy(data, 0, this.buffer, writeIndex, size);
            writeIndex += size;
        } else {
            System.arraycopy(data, 0, this.buffer, writeIndex, capacity - writeIndex);
            // Wrap mirrors read: the tail fills up to capacity, the rest goes to the front, and
            // writeIndex becomes writeIndex + size - capacity.
            System.arraycopy(data, capacity - writeIndex, this.buffer, 0, size - (capacity - writeIndex));
            writeIndex = writeIndex + size - capacity;
        }

        MethodTracer.o(69972);
        return size;

    }

}
