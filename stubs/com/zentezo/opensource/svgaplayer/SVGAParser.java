/*
 * Stand-in for the parser of the app's SVGA player fork (a renamed SVGAPlayer-Android, not served).
 * It reads the file on a worker thread and decodes it for real: an SVGA 2 file (zlib-deflated
 * protobuf MovieEntity) or an SVGA 1 zip (movie.binary, or movie.spec JSON with its image files);
 * the entity gets the canvas size, frame rate (20 when unset), frame count, the images decoded as
 * bitmaps (sampled down to the frame size when one is set), the sprites' image keys and the sounds.
 * The completion hears onComplete on the main thread, or onError when the file cannot be read or is
 * no SVGA file. Under the names the app calls: P sets the frame size, Q the disk-cache flag (kept:
 * nothing is cached on disk), u reads a URL, r an asset (or a file path), s and w a stream
 * (decodeFromInputStream with and without the cache arguments), N(url, cb) reports that url could
 * not be read. The memory key and cache flag of the app's calls are accepted and not used. Sounds
 * are listed, not loaded (no sound pool), so PlayCallback is never called.
 */
package com.zentezo.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zentezo.opensource.svgaplayer.bitmap.SVGABitmapByteArrayDecoder;
import com.zentezo.opensource.svgaplayer.entities.SVGAAudioEntity;
import com.zentezo.opensource.svgaplayer.proto.MovieEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okio.ByteString;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private static final int DEFAULT_FPS = 20;
    private static final ExecutorService worker = Executors.newCachedThreadPool();
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int frameWidth;
    private int frameHeight;
    private boolean diskCache;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The frame size images are decoded for. */
    public void P(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /** Whether parsed files may be kept in the disk cache (kept only). */
    public void Q(boolean enabled) {
        diskCache = enabled;
    }

    /** Reads the animation at url (decodeFromURL). */
    public void u(final URL url, final ParseCompletion callback, PlayCallback playCallback,
                  String memoryKey, boolean needCache) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in;
                try {
                    in = url.openStream();
                } catch (IOException e) {
                    N(url.toString(), callback);
                    return;
                }
                parseAndClose(in, true, callback);
            }
        });
    }

    /** Reads the animation from the app's assets, or from the file at name (decodeFromAssets). */
    public void r(final String name, final ParseCompletion callback, PlayCallback playCallback,
                  String memoryKey, boolean needCache) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in;
                try {
                    File file = new File(name);
                    if (file.isFile()) {
                        in = new FileInputStream(file);
                    } else if (context != null) {
                        in = context.getAssets().open(name);
                    } else {
                        throw new IOException("no context to read asset " + name);
                    }
                } catch (IOException e) {
                    N(name, callback);
                    return;
                }
                parseAndClose(in, true, callback);
            }
        });
    }

    /** Reads the animation from inputStream (decodeFromInputStream with the app's cache arguments). */
    public void s(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream,
                  PlayCallback playCallback, String alias, String memoryKey, boolean needCache) {
        w(inputStream, cacheKey, callback, closeInputStream, alias);
    }

    /** Reads the animation from inputStream (decodeFromInputStream). */
    public void w(final InputStream inputStream, String cacheKey, final ParseCompletion callback,
                  final boolean closeInputStream, String alias) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                parseAndClose(inputStream, closeInputStream, callback);
            }
        });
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

    private void parseAndClose(InputStream in, boolean close, final ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        try {
            entity = decode(readAll(in));
        } catch (IOException | JSONException | DataFormatException | RuntimeException e) {
            entity = null;
        } finally {
            if (close) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
        final SVGAVideoEntity result = entity;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (result == null) {
                    callback.onError();
                } else {
                    callback.onComplete(result);
                }
            }
        });
    }

    private SVGAVideoEntity decode(byte[] bytes) throws IOException, JSONException, DataFormatException {
        if (bytes.length < 4) {
            throw new IOException("not an SVGA file");
        }
        if (bytes[0] == 0x50 && bytes[1] == 0x4B && bytes[2] == 0x03 && bytes[3] == 0x04) {
            return decodeZip(bytes);
        }
        return fromMovie(MovieEntity.ADAPTER.f(inflate(bytes)), new HashMap<String, byte[]>());
    }

    private SVGAVideoEntity decodeZip(byte[] bytes) throws IOException, JSONException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory() && !entry.getName().contains("../")) {
                    files.put(entry.getName(), readAll(zip));
                }
            }
        }
        byte[] binary = files.get("movie.binary");
        if (binary != null) {
            return fromMovie(MovieEntity.ADAPTER.f(binary), files);
        }
        byte[] spec = files.get("movie.spec");
        if (spec == null) {
            throw new IOException("zip holds no movie");
        }
        JSONObject json = new JSONObject(new String(spec, StandardCharsets.UTF_8));
        JSONObject movie = json.optJSONObject("movie");
        JSONObject viewBox = movie == null ? null : movie.optJSONObject("viewBox");
        double width = viewBox == null ? 0 : viewBox.optDouble("width", 0);
        double height = viewBox == null ? 0 : viewBox.optDouble("height", 0);
        int fps = movie == null ? DEFAULT_FPS : movie.optInt("fps", DEFAULT_FPS);
        int frames = movie == null ? 0 : movie.optInt("frames", 0);
        Map<String, Bitmap> images = new HashMap<>();
        JSONObject imageNames = json.optJSONObject("images");
        if (imageNames != null) {
            for (Iterator<String> it = imageNames.keys(); it.hasNext(); ) {
                String key = it.next();
                String name = imageNames.optString(key);
                byte[] data = files.get(name + ".png");
                if (data == null) {
                    data = files.get(name);
                }
                Bitmap bitmap = data == null ? null : decodeBitmap(data);
                if (bitmap != null) {
                    images.put(key, bitmap);
                }
            }
        }
        List<String> sprites = new ArrayList<>();
        org.json.JSONArray spriteArray = json.optJSONArray("sprites");
        if (spriteArray != null) {
            for (int i = 0; i < spriteArray.length(); i++) {
                JSONObject sprite = spriteArray.optJSONObject(i);
                sprites.add(sprite == null ? null : sprite.optString("imageKey", null));
            }
        }
        return new SVGAVideoEntity(width, height, fps > 0 ? fps : DEFAULT_FPS, frames, images, sprites,
                new ArrayList<SVGAAudioEntity>());
    }

    private SVGAVideoEntity fromMovie(MovieEntity movie, Map<String, byte[]> files) {
        MovieEntity.MovieParams params = movie.params;
        double width = params == null || params.viewBoxWidth == null ? 0 : params.viewBoxWidth;
        double height = params == null || params.viewBoxHeight == null ? 0 : params.viewBoxHeight;
        int fps = params == null || params.fps == null || params.fps <= 0 ? DEFAULT_FPS : params.fps;
        int frames = params == null || params.frames == null ? 0 : params.frames;
        Map<String, Bitmap> images = new HashMap<>();
        for (Map.Entry<String, ByteString> image : movie.images.entrySet()) {
            byte[] data = image.getValue().toByteArray();
            if (isAudio(data)) {
                continue;
            }
            Bitmap bitmap = decodeBitmap(data);
            if (bitmap == null) {
                // an SVGA 1 zip's movie.binary names its images by file
                byte[] file = files.get(image.getValue().utf8() + ".png");
                bitmap = file == null ? null : decodeBitmap(file);
            }
            if (bitmap != null) {
                images.put(image.getKey(), bitmap);
            }
        }
        List<String> sprites = new ArrayList<>();
        for (MovieEntity.SpriteEntity sprite : movie.sprites) {
            sprites.add(sprite.imageKey);
        }
        List<SVGAAudioEntity> audios = new ArrayList<>();
        for (MovieEntity.AudioEntity audio : movie.audios) {
            audios.add(new SVGAAudioEntity(audio.audioKey, audio.startFrame == null ? 0 : audio.startFrame,
                    audio.endFrame == null ? 0 : audio.endFrame));
        }
        return new SVGAVideoEntity(width, height, fps, frames, images, sprites, audios);
    }

    private static boolean isAudio(byte[] data) {
        return data.length >= 3 && data[0] == 'I' && data[1] == 'D' && data[2] == '3';
    }

    private Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options options = SVGABitmapByteArrayDecoder.b(data, frameWidth, frameHeight);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] inflate(byte[] bytes) throws DataFormatException, IOException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(bytes);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated SVGA data");
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inflater.end();
        }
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
