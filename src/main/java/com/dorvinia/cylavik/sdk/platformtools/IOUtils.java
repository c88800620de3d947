/*
 * Closes Closeable objects quietly, logging instead of throwing, and reads byte ranges from a
 * RandomAccessFile at a given offset.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class IOUtils
{

    public static void closeQuietly(Closeable closeable)
    {
        MethodTracer.i(68799);
        if (closeable == null)
        {
            MethodTracer.o(68799);
            return;
        }

        try
        {
            closeable.close();
        }
        catch (Exception e)
        {
            Ln.errorWithThrowable(e, "Error closing %s", closeable.getClass().getSimpleName());
        }
        MethodTracer.o(68799);
    }

    /**
     * Seeks to offset and reads until size bytes arrive, the file ends, or a read throws, which is
     * logged and treated as the end. It returns null when nothing was read, including size 0. A
     * short read gives a trimmed copy (size 100 with 40 bytes left gives 40 bytes); otherwise it
     * returns the full buffer.
     */
    public static byte[] readBytes(RandomAccessFile raf, int offset, int size) throws IOException
    {
        MethodTracer.i(68822);
        byte[] buffer = new byte[size];
        // A failed seek throws IOException to the caller, unlike read failures inside the loop.
        raf.seek((long) offset);

        int totalRead = 0;
        while (totalRead < size)
        {
            try
            {
                int read = raf.read(buffer, totalRead, size - totalRead);
                if (read == -1) break;

                totalRead += read;
            }
            catch (IOException e)
            {
                Ln.errorThrowable(e);
                break;
            }
        }

        if (totalRead == 0)
        {
            MethodTracer.o(68822);
            return null;
        } else if (totalRead < size)
        {
            MethodTracer.o(68822);
            return Arrays.copyOf(buffer, totalRead);
        } else
        {
            MethodTracer.o(68822);
            return buffer;
        }
    }

}
