package com.dorvinia.cylavik.common.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * IOUtils used to help IO streams.
 *
 */
public class IOUtils {
    /**
     * Safely close a variety of things.
     *
     * @param thing The {@link java.io.Closeable} thing.
     */
    public static void closeQuietly(Closeable thing) {
        MethodTracer.i(55462);
        if (thing == null) {
            MethodTracer.o(55462);
            return;
        }

        try {
            thing.close();
        } catch (Exception e) {
            // Close failures are logged, never thrown.
            Logz.e(e, "Error closing %s", thing.getClass().getSimpleName());
        }
        MethodTracer.o(55462);
    }

    /**
     * Copies contents of an {@link InputStream} into an {@link OutputStream}.
     *
     * @param is The input stream.
     * @param os The output stream.
     * @return The total number of bytes transferred.
     * @throws IOException If reading or writing from/to the stream fails.
     */
    public static long copyStream(InputStream is, OutputStream os) {
        MethodTracer.i(55463);
        long total = 0L;
        try {
            try {
                // Stops on a read of 0 as well as -1, so a stream returning 0 bytes ends the copy
                // early.
                byte[] buf = new byte[1024];
                int num;
                while ((num = is.read(buf)) > 0) {
                    os.write(buf, 0, num);
                    total += num;
                }
                PPLogUtil.logFormatted("Done copying %d bytes", total);
            } catch (OutOfMemoryError oom) {
                is.reset();
                os.flush();
                throw new IOException(oom);
            }
        } catch (IOException e) {
            // IOException leaves unchecked, so callers see it without a throws clause.
            throw rethrow(e);
        }
        MethodTracer.o(55463);
        return total;
    }

    /**
     * Copies an resource {@link Uri} as a {@link File}.
     *
     * @param ctx     The context.
     * @param uri     The resource {@link Uri}.
     * @param tmpFile The destination for the file copy.
     * @return The copied file.
     * @throws IOException When reading the uri or writing the file fails.
     */
    public static File copyUriToFile(Context ctx, Uri uri, File tmpFile) {
        MethodTracer.i(55466);
        InputStream inputStream = null;
        FileOutputStream os = null;
        try {
            try {
                ContentResolver cr = ctx.getContentResolver();
                inputStream = cr.openInputStream(uri);
                os = new FileOutputStream(tmpFile);
                IOUtils.copyStream(inputStream, os);
                return tmpFile;
            } catch (Exception e) {
                // Any failure, including a null stream from the resolver, is reported as this
                // IOException carrying the URI; tmpFile may be left partly written.
                throw rethrow(new IOException("Reading original file failed. URI = " + uri));
            }
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(os);
            MethodTracer.o(55466);
        }
    }

    /**
     * read file bytes
     */
    public static byte[] readFileBytes(String filePath) {
        MethodTracer.i(55478);
        FileChannel channel = null;
        RandomAccessFile r = null;
        try {
            r = new RandomAccessFile(filePath, "r");
            channel = r.getChannel();
            // Maps the whole file; the int cast below limits use to files under 2 GB.
            MappedByteBuffer mappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size()).load();
            System.out.println(mappedByteBuffer.isLoaded());
            byte[] result = new byte[(int) channel.size()];
            if (mappedByteBuffer.remaining() > 0) {

                mappedByteBuffer.get(result, 0, mappedByteBuffer.remaining());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failure gives null, not an empty array.
            return null;
        } finally {
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            MethodTracer.o(55478);
        }
    }

    /**
     * 扩展方法，提供ByteString的读取
     */
    public static ByteString readFileByteString(String filePath) {
        MethodTracer.i(55479);
        ByteString byteString = null;
        // Null or empty path gives null without touching the file system.
        if (!TextUtils.isEmptyOrNull(filePath)) {
            byte[] bytes = readFileBytes(filePath);
            if (bytes != null) {
                byteString = ByteString.copyFrom(bytes);
            }
        }
        MethodTracer.o(55479);
        return byteString;
    }

    /**
     * 读取流中的内容
     */
    public static String readStreamToString(InputStream inputStream) {
        MethodTracer.i(55469);
        // Uses the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                // Every line, including the last, gets a trailing "\n", so "a\nb" comes back as
                // "a\nb\n".
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            Logz.e(e);
            throw rethrow(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String str = sb.toString();
        MethodTracer.o(55469);
        return str;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic cast is erased, so the checked exception escapes unchanged; the declared
        // RuntimeException return is never produced.
        throw (T) thrown;
    }
}
