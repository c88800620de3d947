/*
 * Compresses image files on one background thread and posts the output path (null on any failure)
 * back to the main thread, mimicking Tiny's file API. The decode, scaling and JPEG quality steps
 * are this stub's own.
 */
package com.zxy.tiny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.CompressKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Tiny image compression library (not served): decodes an image file scaled to
 * the requested size (or to CompressKit.maxSideLength), writes it as JPEG at the given quality
 * (lowered step by step until it fits the size limit in KB, when one is set) and reports the
 * output path on the main thread. Work runs on one background thread.
 */
public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Context context;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public FileSource source(String path) {
        return new FileSource(new String[]{path});
    }

    public FileSource source(String[] paths) {
        return new FileSource(paths);
    }

    /** Options of a file compression; size is in KB (0: no limit). */
    public static class FileCompressOptions {
        public boolean isKeepSampling;
        public int width;
        public int height;
        public float size;
        public int quality = 76;
        public String outfile;
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public final class FileSource {
        private final String[] paths;
        private FileCompressOptions options = new FileCompressOptions();

        FileSource(String[] paths) {
            this.paths = paths;
        }

        public FileSource asFile() {
            return this;
        }

        public FileSource batchAsFile() {
            return this;
        }

        public FileSource withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(FileCallback callback) {
            EXECUTOR.execute(() -> {
                String out = compressOne(paths[0], options, options.outfile);
                MAIN.post(() -> callback.callback(out != null, out));
            });
        }

        public void batchCompress(FileBatchCallback callback) {
            EXECUTOR.execute(() -> {
                String[] outs = new String[paths.length];
                boolean ok = true;
                for (int i = 0; i < paths.length; i++) {
                    outs[i] = compressOne(paths[i], options, null);
                    ok &= outs[i] != null;
                }
                boolean success = ok;
                MAIN.post(() -> callback.callback(success, outs));
            });
        }
    }

    private String compressOne(String path, FileCompressOptions options, String outfile) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int targetW = options.width;
            int targetH = options.height;
            if (targetW <= 0 || targetH <= 0) {
                float scale = Math.min(1f, (float) CompressKit.maxSideLength / Math.max(bounds.outWidth, bounds.outHeight));
                targetW = Math.round(bounds.outWidth * scale);
                targetH = Math.round(bounds.outHeight * scale);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = options.config;
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= targetW && bounds.outHeight / (sample * 2) >= targetH) {
                sample *= 2;
            }
            decode.inSampleSize = sample;
            Bitmap decoded = BitmapFactory.decodeFile(path, decode);
            if (decoded == null) {
                return null;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, Math.max(1, targetW), Math.max(1, targetH), true);
            int quality = options.quality > 0 ? Math.min(options.quality, 100) : 76;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File out = outfile != null && !outfile.isEmpty() ? new File(outfile) : newOutputFile();
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bytes.writeTo(stream);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private File newOutputFile() {
        File dir = context != null ? new File(context.getCacheDir(), "tiny") : new File(System.getProperty("java.io.tmpdir"), "tiny");
        return new File(dir, System.nanoTime() + ".jpg");
    }
}
