/*
 * Glide model loader that maps an LzGlideUrl to an InputStream by creating an
 * LzOkHttpStreamFetcher over an OkHttp Call.Factory. The nested Factory supplies that
 * Call.Factory: either one given by the caller or a process-wide client built lazily, once, with
 * fixed timeouts. The LzGlideUrl itself is the load's cache key, and every model is accepted.
 */
package com.dorvinia.cylavik.library.glide.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.fetcher.LzOkHttpStreamFetcher;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * A ModelLoader for loading remote images by URL.
 */
public class LzOkHttpUrlLoader implements ModelLoader<LzGlideUrl, InputStream> {
    private final Call.Factory callFactory;

    public LzOkHttpUrlLoader(@NonNull Call.Factory callFactory) {
        this.callFactory = callFactory;
    }


    /*
     *
     * 载入数据，这边默认使用okhttp模式
     * */
    public LoadData<InputStream> loadData(LzGlideUrl model, int width, int height, Options options) {
        MethodTracer.i(74129);
        // The model is both the source key and the fetcher's URL, so cache identity follows
        // LzGlideUrl's equals and hashCode; a new fetcher is made per load because each holds its
        // own CDN iterator and response state.
        LoadData loadData = new LoadData<>(
                model, new LzOkHttpStreamFetcher(callFactory, model));
        MethodTracer.o(74129);
        return loadData;
    }

    // 是否支持处理该LzGlideUrl
    public boolean supports(LzGlideUrl model) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(LzGlideUrl model, int width, int height, Options options) {
        MethodTracer.i(74131);
        LoadData<InputStream> loadData = loadData(model, width, height, options);
        MethodTracer.o(74131);
        return loadData;
    }

    @Override
    public boolean handles(LzGlideUrl model) {
        MethodTracer.i(74130);
        boolean boo = supports(model);
        MethodTracer.o(74130);
        return boo;
    }

    /**
     * The default factory for {@link LzOkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<LzGlideUrl, InputStream> {
        /**
         * volatile so the double-checked lazy initialisation in getInternalClient publishes a
         * fully built client to other threads.
         */
        private static volatile Call.Factory sharedCallFactory;

        private final Call.Factory callFactory;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // Every Factory made with this constructor shares one client, and with it one
            // connection pool and dispatcher.
            this(getInternalClient());
        }

        private static Call.Factory getInternalClient() {
            MethodTracer.i(74117);
            // Checked first without the lock and again inside it, so only the first thread to get
            // here builds the client.
            if (sharedCallFactory == null) {
                synchronized (Factory.class) {
                    if (sharedCallFactory == null) {
                        OkHttpClient.Builder builder = TekiOkHttp.newBuilder();
                        // Read and write time out after 10 s and connect after 5 s;
                        // retryOnConnectionFailure lets OkHttp retry some connection problems
                        // itself before a failure reaches the CDN failover.
                        builder.readTimeout(10, TimeUnit.SECONDS);
                        builder.connectTimeout(5, TimeUnit.SECONDS);
                        builder.writeTimeout(10, TimeUnit.SECONDS);
                        builder.retryOnConnectionFailure(true);
                        sharedCallFactory = builder.build();
                    }
                }
            }
            MethodTracer.o(74117);
            return sharedCallFactory;
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param callFactory 用于发起请求的Call.Factory
         */
        public Factory(@NonNull Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        public ModelLoader<LzGlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            MethodTracer.i(74118);
            // A new loader per build, all sharing this factory's Call.Factory.
            LzOkHttpUrlLoader lzOkHttpUrlLoader = new LzOkHttpUrlLoader(callFactory);
            MethodTracer.o(74118);
            return lzOkHttpUrlLoader;
        }

        @Override
        public void teardown() {
        }
    }
}
