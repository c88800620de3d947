/*
 * Registers how Glide turns a CustomImageSizeModel into an InputStream: build asks the
 * multi-factory for the loader registered for LzGlideUrl to InputStream and wraps it in a
 * CustomImageSizeUrlLoader, so URL sizing happens in the wrapper and the fetch is left to the
 * inner loader.
 */
package com.dorvinia.cylavik.library.glide.factory;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.loader.CustomImageSizeUrlLoader;
import com.dorvinia.cylavik.library.glide.loader.LzGlideUrl;
import com.dorvinia.cylavik.library.glide.model.CustomImageSizeModel;

import java.io.InputStream;

public class CustomImageSizeModelFactory implements ModelLoaderFactory<CustomImageSizeModel, InputStream> {

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        MethodTracer.i(73113);
        // Passing null as the model cache makes every load resolve its sized URL again instead of
        // reusing an earlier result.
        CustomImageSizeUrlLoader customImageSizeUrlLoader = new CustomImageSizeUrlLoader(multiFactory.build(LzGlideUrl.class, InputStream.class), null);
        MethodTracer.o(73113);
        return customImageSizeUrlLoader;
    }

    @Override
    public void teardown() {
    }
}
