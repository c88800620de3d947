package com.misalia;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream and counts the bytes read or skipped in {@link #position}. Written from what
 * SeekableByteOrderedDataInput and StreamMediaDataSource call: {@code stream} is the stream read,
 * {@code input} the data stream over it.
 */
public class ByteOrderedDataInput {
    public final InputStream stream;
    public final DataInputStream input;
    public long position;

    public ByteOrderedDataInput(InputStream in) {
        this.stream = in;
        this.input = new DataInputStream(in);
    }

    public ByteOrderedDataInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = input.read(buffer, offset, length);
        if (read > 0) {
            position += read;
        }
        return read;
    }

    public int skipBytes(int count) throws IOException {
        int skipped = 0;
        while (skipped < count) {
            int step = input.skipBytes(count - skipped);
            if (step <= 0) {
                break;
            }
            skipped += step;
        }
        position += skipped;
        return skipped;
    }
}
