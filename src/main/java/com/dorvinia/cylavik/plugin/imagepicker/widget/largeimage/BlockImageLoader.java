package com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.factory.BitmapDecoderFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the image of a BitmapDecoderFactory for PPLargeImageView off the main thread: reports the
 * image size, then one bitmap of the whole image, sampled down to about the size asked for
 * (written from its callers; declared nowhere in the tree).
 */
public class BlockImageLoader {

    /**
     * Told of a load's steps on the main thread: the image's size, a failure, the bitmap ready.
     */
    public interface OnImageLoadListener {
        void onLoadImageSize(int width, int height);

        void onLoadFail(Exception e);

        void onBlockImageLoadFinished();
    }

    public interface OnBitmapReady {
        void onBitmap(BitmapDecoderFactory factory, Bitmap bitmap);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnImageLoadListener listener;
    private BitmapDecoderFactory current;

    public void setOnImageLoadListener(OnImageLoadListener listener) {
        this.listener = listener;
    }

    /** Forgets the running load; its result is dropped when it comes. */
    public void cancel() {
        current = null;
    }

    public void load(final BitmapDecoderFactory factory, final int maxWidth, final int maxHeight, final OnBitmapReady ready) {
        current = factory;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BitmapRegionDecoder decoder = null;
                try {
                    decoder = factory.made();
                    final int width = decoder.getWidth();
                    final int height = decoder.getHeight();
                    post(factory, new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onLoadImageSize(width, height);
                        }
                    });
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize(width, height, maxWidth, maxHeight);
                    final Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, width, height), options);
                    if (bitmap == null) throw new IllegalStateException("image could not be decoded");
                    post(factory, new Runnable() {
                        @Override
                        public void run() {
                            ready.onBitmap(factory, bitmap);
                            if (listener != null) listener.onBlockImageLoadFinished();
                        }
                    });
                } catch (final Exception e) {
                    post(factory, new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onLoadFail(e);
                        }
                    });
                } finally {
                    if (decoder != null) decoder.recycle();
                }
            }
        });
    }

    private void post(final BitmapDecoderFactory factory, final Runnable step) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current == factory) step.run();
            }
        });
    }

    /** The largest power of two that keeps the decoded image at least the asked size. */
    static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0) return sample;
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }
}
