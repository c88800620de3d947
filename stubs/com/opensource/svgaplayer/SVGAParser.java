/*
 * Stand-in for the SVGA player's parser (com.opensource.svgaplayer, not served). It reads the
 * stream on a worker thread and hands an SVGAVideoEntity for those bytes to the completion on the
 * main thread, or onError when the stream cannot be read or is empty. The SVGA format is not
 * decoded: the entity gets the player's default 20 fps and no frames. Under the names the app calls:
 * u reads a URL, r an asset, s a stream (as decodeFromInputStream), N(url) and M(name) read a URL and
 * an asset without cache arguments (decodeFromURL, decodeFromAssets), N(string) reports an error, Q sets the
 * frame size and R the disk-cache flag (both only kept: nothing is decoded or cached on disk); the
 * memory key and cache flag of the app's calls are accepted and not used.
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

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> file);
    }

    private static final int DEFAULT_FPS = 20;
    private final Context context;
    private int frameWidth;
    private int frameHeight;
    private boolean diskCache;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The frame size to decode at. */
    public void Q(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /** Whether parsed files may be kept in the disk cache. */
    public void R(boolean enabled) {
        diskCache = enabled;
    }

    /** Reads the animation at url (decodeFromURL). */
    public void u(final java.net.URL url, final ParseCompletion callback, final PlayCallback playCallback,
                  String memoryKey, boolean needCache) {
        parse(new java.util.concurrent.Callable<InputStream>() {
            @Override
            public InputStream call() throws IOException {
                return url.openStream();
            }
        }, callback);
    }

    /** Reads the animation from the app's asset name (decodeFromAssets). */
    public void r(final String name, final ParseCompletion callback, final PlayCallback playCallback,
                  String memoryKey, boolean needCache) {
        parse(new java.util.concurrent.Callable<InputStream>() {
            @Override
            public InputStream call() throws IOException {
                if (context == null) {
                    throw new IOException("no context to read asset " + name);
                }
                return context.getAssets().open(name);
            }
        }, callback);
    }

    /** Reads the animation from inputStream (decodeFromInputStream with the app's cache arguments). */
    public void s(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream,
                  PlayCallback playCallback, String alias, String memoryKey, boolean needCache) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream, playCallback, alias);
    }

    /** Reads the animation at url (decodeFromURL without the cache arguments). */
    public void N(java.net.URL url, ParseCompletion callback) {
        u(url, callback, null, null, false);
    }

    /** Reads the animation from the app's asset name (decodeFromAssets without the cache arguments). */
    public void M(String name, ParseCompletion callback) {
        r(name, callback, null, null, false);
    }

    /** Reports that the animation at url could not be read. */
    public void N(String url, final ParseCompletion callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    private void parse(final java.util.concurrent.Callable<InputStream> opener, final ParseCompletion callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in;
                try {
                    in = opener.call();
                } catch (Exception e) {
                    N((String) null, callback);
                    return;
                }
                decodeFromInputStream(in, null, callback, true, null, null);
            }
        });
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
