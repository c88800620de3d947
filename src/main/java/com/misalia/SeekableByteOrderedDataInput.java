package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;
import java.io.InputStream;

/**
 * A byte ordered data input that in addition allows to move within the stream.
 * 
 * This class requires that the InputStream used for building a
 * SeekableByteOrderedDataInput object supports mark/reset (i.e. the
 * java.io.InputStream.markSupported() method must return true).
 * 
 */
public final class SeekableByteOrderedDataInput extends ByteOrderedDataInput {

    /**
     * Instantiates a new seekable byte ordered data input stream.
     * 
     * @param aStream
     *            an InputStream that supports mark/reset
     */
    public SeekableByteOrderedDataInput(InputStream aStream) {
        super(aStream);
        if (!aStream.markSupported())
            throw new IllegalArgumentException(
                    "Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        // Marks the start with an unbounded read limit so that reset() in seek can always return
        // to offset 0, however far the stream has been read.
        stream.mark(Integer.MAX_VALUE);
    }

    /**
     * Instantiates a new seekable byte ordered data input stream.
     * 
     * @param input
     *            the binary stream
     */
    public SeekableByteOrderedDataInput(byte[] input) {
        super(input);
        // Byte arrays always support mark/reset, so no check is needed here; the mark at offset 0
        // is what seek rewinds to.
        stream.mark(Integer.MAX_VALUE);
    }

    /**
     * Sets the cursor position in the stream to the desired absolute value.
     * 
     * @param position
     *            the absolute position in the stream
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public final void seek(long position) throws IOException {
        MethodTracer.i(141605);
        long current = this.position;
        // Backward seeks rewind to offset 0 and skip the full absolute position; forward seeks
        // skip only the difference, e.g. from 10 to 25 skips 15.
        if (current > position) {
            // Going backwards: rewind to the start and skip forward from there
            this.position = 0;
            stream.reset();
        } else {
            position -= current;
        }
        // The cast keeps only the low 32 bits, so positions or distances beyond Integer.MAX_VALUE
        // do not skip the intended amount.
        skipBytes((int) position);
        MethodTracer.o(141605);
    }
}
