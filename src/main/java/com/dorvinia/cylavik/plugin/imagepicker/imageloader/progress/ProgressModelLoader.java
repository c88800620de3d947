/*
 * Lets Glide load a ProgressModel by building the load with Glide's own GlideUrl loader and
 * wrapping its fetcher, so the stream handed to the decoder counts its bytes. register must run
 * before a ProgressModel is loaded, so that Glide's registry can find the factory.
 */
package com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a ProgressModel for Glide: the url's stream through Glide's own url loader, counted as it is
 * read, each read told to the model's InputStreamReadCallback (largest single read, total so far).
 */
public class ProgressModelLoader implements ModelLoader<ProgressModel, InputStream> {

    /**
     * The Glide instance the factory was last added to, compared by identity. A rebuilt Glide
     * instance is a different object, so the loader is added to it again.
     */
    private static Glide registeredIn;

    /** Adds the loader to the app's Glide once (again after Glide was rebuilt). */
    public static synchronized void register(Context context) {
        Glide glide = Glide.get(context);
        if (registeredIn != glide) {
            // prepend puts this loader ahead of any other loader registered for ProgressModel.
            glide.getRegistry().prepend(ProgressModel.class, InputStream.class, new Factory());
            registeredIn = glide;
        }
    }

    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    ProgressModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull ProgressModel model, int width, int height, @NonNull Options options) {
        // When the url loader cannot build a load it returns null, and this loader also returns
        // null.
        LoadData<InputStream> urlData = urlLoader.buildLoadData(new GlideUrl(model.getUrl()), width, height, options);
        if (urlData == null) {
            return null;
        }
        // ObjectKey relies on ProgressModel's url-based equals and hashCode, so two models with
        // the same url share one cache key.
        return new LoadData<>(new ObjectKey(model), new ProgressFetcher(urlData.fetcher, model.getReadCallback()));
    }

    @Override
    public boolean handles(@NonNull ProgressModel model) {
        // A null or empty url is not handled, so Glide never builds a load for that model with
        // this loader.
        return model.getUrl() != null && !model.getUrl().isEmpty();
    }

    public static class Factory implements ModelLoaderFactory<ProgressModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<ProgressModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ProgressModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    static class ProgressFetcher implements DataFetcher<InputStream> {
        private final DataFetcher<InputStream> wrapped;
        private final InputStreamReadCallback callback;

        ProgressFetcher(DataFetcher<InputStream> wrapped, InputStreamReadCallback callback) {
            this.wrapped = wrapped;
            this.callback = callback;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> dataCallback) {
            wrapped.loadData(priority, new DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream data) {
                    // A null stream, or a model without a callback, is passed on without wrapping.
                    dataCallback.onDataReady(data == null || callback == null ? data : new CountingInputStream(data, callback));
                }

                @Override
                public void onLoadFailed(@NonNull Exception e) {
                    dataCallback.onLoadFailed(e);
                }
            });
        }

        @Override
        public void cleanup() {
            wrapped.cleanup();
        }

        @Override
        public void cancel() {
            wrapped.cancel();
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // The data source comes from the wrapped fetcher, so Glide's caching sees where the
            // bytes really came from.
            return wrapped.getDataSource();
        }
    }

    static class CountingInputStream extends FilterInputStream {
        private final InputStreamReadCallback callback;
        /**
         * The largest count returned by any single read so far, not a count of the whole content.
         */
        private int largestRead;
        private long total;

        CountingInputStream(InputStream in, InputStreamReadCallback callback) {
            super(in);
            this.callback = callback;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            // A return of -1 marks the end of the stream and is not counted.
            if (b >= 0) counted(1);
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int n = super.read(buffer, offset, count);
            if (n > 0) counted(n);
            return n;
        }

        /**
         * For example, reads of 8192, 8192 and 3000 bytes report (8192, 8192), then (8192, 16384),
         * then (8192, 19384).
         */
        private void counted(int n) {
            largestRead = Math.max(largestRead, n);
            total += n;
            callback.onRead(largestRead, total);
        }
    }
}
