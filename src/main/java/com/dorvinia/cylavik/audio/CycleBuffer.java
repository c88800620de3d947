/*
 * Implements a fixed-capacity ring buffer of 16-bit samples. write copies samples in at writePos
 * and read copies them out from readPos, each wrapping at capacity. Both calls are all-or-nothing:
 * they return the requested size on success, or 0 when there is not enough data or space.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class CycleBuffer {
    private int capacity = 0;
    // 读索引，总是指向下次读的位置
    private int readPos = 0;
    // 写索引，总是指向下次写的位置
    private int writePos = 0;
    private int count = 0;
    /**
     * Stays null when the constructor gets a capacity of zero or less, and in that case read and
     * write always return 0.
     */
    private short[] buffer = null;
    private byte[] tempBytes = new byte[0];

    public CycleBuffer(int capacity) {
        if (capacity <= 0) {
            return;
        }
        this.capacity = capacity;
        buffer = new short[this.capacity];
        writePos = 0;
        readPos = 0;
        count = 0;
    }

    /** Drops the unread samples. */
    public void reset() {
        readPos = 0;
        writePos = 0;
    }

    public int getAvailable() {
        // Gives the unread sample count, adding capacity back when writePos has wrapped behind
        // readPos. For example, capacity 10, readPos 8 and writePos 3 give 5.
        if (writePos >= readPos) {
            return writePos - readPos;
        } else {
            return writePos + capacity - readPos;
        }
    }

    public int read(short[] out,  int size) {
        MethodTracer.i(72593);
        int curWritePos = writePos < readPos ? writePos + capacity : writePos;
        int available = curWritePos -readPos;

        // 缓冲区剩余有效数据小于要读的数据，返回0(标识还没有数据)
        if (size <= 0 || available < size) {
            MethodTracer.o(72593);
            return 0;
        }
        if (buffer == null) {
            MethodTracer.o(72593);
            return 0;
        }
        // 从buffer读数据到out
        if ((readPos + size) < capacity) {
            System.arraycopy(buffer, readPos, out, 0, size);
            readPos += size;
        } else {
            System.arraycopy(buffer, readPos, out, 0, capacity - readPos);
            System.arraycopy(buffer, 0, out, capacity - readPos, size - (capacity - readPos));
            readPos = readPos + size - capacity;
        }
        MethodTracer.o(72593);
        return size;
    }

    public int write(short[] in, int size) {
        MethodTracer.i(72594);
        int available = writePos >= readPos ? writePos - readPos : capacity + writePos - readPos;
        // 缓冲区剩余空间小于要写的数据或者待写的数据为空则返回不可写
        if (size <= 0 || (available + size) >= this.capacity) {
            MethodTracer.o(72594);
            return 0;
        }
        if (buffer == null) {
            MethodTracer.o(72594);
            return 0;
        }
        // 将待写数据拷贝到环形buffer
        if ((writePos + size) < capacity) {
            System.arraycopy(in, 0, this.buffer, writePos, size);
            writePos += size;
        } else {
            System.arraycopy(in, 0, this.buffer, writePos, capacity - writePos);
            System.arraycopy(in, capacity - writePos, this.buffer, 0, size - (capacity - writePos));
            writePos = writePos + size - capacity;
        }
        MethodTracer.o(72594);
        return size;
    }
}
