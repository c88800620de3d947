/*
 * Adapts a SeekableByteOrderedDataInput to Android's MediaDataSource so a media player can read
 * from it. position marks where the next sequential read starts. readAt seeks only when asked for
 * a different offset. position becomes -1 after end of stream or an I/O error.
 */
package com.misalia;

import android.media.MediaDataSource;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public long position;
    public final SeekableByteOrderedDataInput stream;

    public StreamMediaDataSource(SeekableByteOrderedDataInput sbodi) {
        this.stream = sbodi;
    }

    @Override
    public final long getSize() {
        // Returns -1, MediaDataSource's value for an unknown size.
        return -1;
    }

    @Override
    public final int readAt(long pos, byte[] buffer, int offset, int size) {
        MethodTracer.i(141405);
        int toRead;
        if (size == 0) {
            MethodTracer.o(141405);
            return 0;
        }
        if (pos < 0) {
            MethodTracer.o(141405);
            return -1;
        }
        try {
            if (this.position != pos) {
                // Seeking past the buffered data is not supported
                if (this.position >= 0 && pos >= ((long) this.stream.input.available()) + this.position) {
                    MethodTracer.o(141405);
                    return -1;
                }
                this.stream.seek(pos);
                this.position = pos;
            }
            // Each read is capped at what input reports as available, so a call may return fewer
            // than size bytes, and a zero count is passed when nothing is available.
            if (size > this.stream.input.available()) {
                toRead = this.stream.input.available();
            } else {
                toRead = size;
            }
            int bytesRead = this.stream.read(buffer, offset, toRead);
            if (bytesRead < 0) {
                this.position = -1;
                MethodTracer.o(141405);
                return -1;
            }
            // Advances position by the bytes read, so the next contiguous call skips the seek.
            // Example: at 100, a 50-byte read moves position to 150, and a call at 150 reads on
            // directly.
            this.position = ((long) bytesRead) + this.position;
            MethodTracer.o(141405);
            return bytesRead;
        } catch (IOException e) {
            // A position of -1 skips the skip-ahead check on the next call and forces a seek.
            this.position = -1;
            MethodTracer.o(141405);
            return -1;
        }
    }

    @Override
    public final void close() {
    }
}
