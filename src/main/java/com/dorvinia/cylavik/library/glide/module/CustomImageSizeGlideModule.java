/*
 * Registers this library's components with Glide: loaders that turn CustomImageSizeModel, String
 * and LzGlideUrl models into InputStreams, plus an encoder for InputStream data that Glide uses
 * when it caches source data. The @GlideModule annotation lets Glide's annotation processor find
 * the class. prepend puts each entry ahead of Glide's built-in ones for the same types.
 */
package com.dorvinia.cylavik.library.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.diskCache.CustomStreamEncoder;
import com.dorvinia.cylavik.library.glide.factory.CustomImageSizeModelFactory;
import com.dorvinia.cylavik.library.glide.loader.LzGlideUrl;
import com.dorvinia.cylavik.library.glide.loader.LzOkHttpUrlLoader;
import com.dorvinia.cylavik.library.glide.loader.LzStringLoader;
import com.dorvinia.cylavik.library.glide.model.CustomImageSizeModel;

import java.io.InputStream;

/**
 * GlideModule for auto image download size selection
 * <p>
 */

@GlideModule
public class CustomImageSizeGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        MethodTracer.i(74747);
        registry.prepend(CustomImageSizeModel.class, InputStream.class, new CustomImageSizeModelFactory());
        // Because it is prepended, plain string URLs reach LzStringLoader's factory before Glide's
        // own string loaders.
        registry.prepend(String.class, InputStream.class, new LzStringLoader.LzStringLoaderFactory());
        //注册 InputStream 的编码器
        registry.prepend(InputStream.class, new CustomStreamEncoder(glide.getArrayPool()));
        //注册下载资源类型
        registry.prepend(LzGlideUrl.class, InputStream.class, new LzOkHttpUrlLoader.Factory());
        MethodTracer.o(74747);
    }
}
