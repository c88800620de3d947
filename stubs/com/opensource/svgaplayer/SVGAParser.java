/*
 * Stand-in for the SVGA player's parser (com.opensource.svgaplayer, not served). It reads the
 * stream on a worker thread and hands an SVGAVideoEntity for those bytes to the completion on the
 * main thread, or onError when the stream cannot be read or is empty. The SVGA format is not
 * decoded: the entity gets the player's default 20 fps and no frames.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final int DEFAULT_FPS = 20;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey,
                                      final ParseCompletion callback, final boolean closeInputStream,
                                      final Object playCallback, final String alias) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = null;
                try {
                    bytes = readAll(inputStream);
                } catch (IOException ignored) {
                    // reported as an error below
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                            // nothing left to do
                        }
                    }
                }
                final byte[] data = bytes;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (data == null || data.length == 0) {
                            callback.onError();
                        } else {
                            callback.onComplete(new SVGAVideoEntity(data, DEFAULT_FPS, 0));
                        }
                    }
                });
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
