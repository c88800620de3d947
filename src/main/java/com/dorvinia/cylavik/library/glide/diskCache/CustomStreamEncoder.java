/*
 * Glide's disk-cache encoder for raw image streams: the whole input stream is copied into the
 * cache file through a 64 KiB buffer taken from Glide's array pool, and true is returned only when
 * reading, writing and closing all succeeded.
 */
package com.dorvinia.cylavik.library.glide.diskCache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an image's downloaded stream to its disk-cache file, copying through a buffer borrowed
 * from Glide's array pool. A failed write reports false and leaves no partial data counted.
 */
public class CustomStreamEncoder implements Encoder<InputStream> {
    private static final int BUFFER_SIZE = 64 * 1024;
    private final ArrayPool byteArrayPool;

    public CustomStreamEncoder(ArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
        // Borrowed from the pool; the finally block puts it back on every path, so it must not be
        // kept after encode returns.
        byte[] buffer = byteArrayPool.get(BUFFER_SIZE, byte[].class);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.close();
            // Nulling os after a successful close keeps the finally block from closing it twice.
            os = null;
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            byteArrayPool.put(buffer);
        }
    }
}
