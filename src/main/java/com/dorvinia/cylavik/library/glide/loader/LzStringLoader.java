/*
 * Handles plain string models that start with "http": each string is rewritten by a ResizeRule for
 * the target width and height, wrapped in an LzGlideUrl that keeps the unmodified string as its
 * original URL, and passed to whatever loader Glide has registered for LzGlideUrl. The rule is
 * read from ImageLoaderConfig once, in the constructor, with CommonResizeRule used when none is
 * configured.
 */
package com.dorvinia.cylavik.library.glide.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.ImageLoaderConfig;
import com.dorvinia.cylavik.library.glide.model.CommonResizeRule;

import java.io.InputStream;

/**
 * url string to LzGlideUrl, then use the LzGlideUrl loader to fetch data
 */
public class LzStringLoader implements ModelLoader<String, InputStream> {
	private ModelLoader<LzGlideUrl, InputStream> loader;
	private ImageLoaderConfig.ResizeRule resizeRule;

	public LzStringLoader(ModelLoader<LzGlideUrl, InputStream> loader) {
		this.loader = loader;
		// Because the rule is captured here, a rule configured later only affects loaders built
		// afterwards.
		this.resizeRule = (ImageLoaderConfig.getInstance().getResizeRule() == null) ? new CommonResizeRule() : ImageLoaderConfig.getInstance()
				.getResizeRule();
	}

	@Override
	public LoadData<InputStream> buildLoadData(String model, int width, int height,
	                                           Options options) {
		MethodTracer.i(74366);
		LoadData loadData = loadData(model, width, height, options);
		MethodTracer.o(74366);
		return loadData;
	}

	public LoadData<InputStream> loadData(String model, int width, int height, Options options) {
		MethodTracer.i(74363);
		// resize url
		String resizedUrl = resizeRule.resize(model, width, height);
		// The fallback URL is null and the headers are the defaults.
		LzGlideUrl lzGlideUrl = new LzGlideUrl(resizedUrl, model, null, Headers.DEFAULT);
		// continue load
		LoadData loadData = loader.buildLoadData(lzGlideUrl, width, height, options);
		MethodTracer.o(74363);
		return loadData;
	}

	@Override
	public boolean handles(String model) {
		MethodTracer.i(74365);
		boolean boo = isHttpUrl(model);
		MethodTracer.o(74365);
		return boo;
	}

	public boolean isHttpUrl(String model) {
		MethodTracer.i(74364);
		boolean boo = model.startsWith("http");
		MethodTracer.o(74364);
		return boo;
	}


	/**
	 * The default factory for {@link LzStringLoader}s.
	 */
	public static class LzStringLoaderFactory implements ModelLoaderFactory<String, InputStream> {

		@Override
		public ModelLoader build(MultiModelLoaderFactory multiFactory) {
			MethodTracer.i(74272);
			// Built through the multi-factory so string loads reuse the loader chain registered
			// for LzGlideUrl, such as LzOkHttpUrlLoader.
			LzStringLoader modelLoader = new LzStringLoader(multiFactory.build(LzGlideUrl.class, InputStream.class));
			MethodTracer.o(74272);
			return modelLoader;
		}

		@Override
		public void teardown() {
		}
	}
}
