/*
 * Turns a CustomImageSizeModel into Glide load data by asking the model for a URL sized to the
 * requested width and height, wrapping it in an LzGlideUrl with the model's original and fallback
 * URLs, and handing that to the inner LzGlideUrl loader. An optional ModelCache lets a repeated
 * model and size skip URL resolution. Backup URLs become alternate cache keys on the inner
 * loader's fetcher; getBackupUrls returns an empty list, so in practice the inner load data is
 * returned unchanged.
 */
package com.dorvinia.cylavik.library.glide.loader;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.model.CustomImageSizeModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A ModelLoader for loading remote images by URL.
 */
public class CustomImageSizeUrlLoader implements ModelLoader<CustomImageSizeModel, InputStream> {
    private final ModelLoader<LzGlideUrl, InputStream> loader;
    /**
     * May be null, and then every call resolves the URL again; CustomImageSizeModelFactory passes
     * null.
     */
    private final ModelCache<CustomImageSizeModel, LzGlideUrl> modelCache;

    public CustomImageSizeUrlLoader(ModelLoader<LzGlideUrl, InputStream> loader,
                                    @Nullable ModelCache<CustomImageSizeModel, LzGlideUrl> modelCache) {
        this.loader = loader;
        this.modelCache = modelCache;
    }

    private static List<Key> toGlideUrls(Collection<String> value) {
        MethodTracer.i(73712);
        // Each backup string becomes a plain GlideUrl key, used by Glide only for cache lookups,
        // not for fetching.
        List<Key> glideUrls = new ArrayList<>(value.size());
        for (String url : value) {
            glideUrls.add(new GlideUrl(url));
        }
        MethodTracer.o(73712);
        return glideUrls;
    }

    /**
     * 备用URL列表，默认为空。
     *
     * @param model   The model representing the image.
     * @param width   The width to be loaded,
     * @param height  The height of the image.
     * @param options The options for this load attempt.
     */
    private List<String> getBackupUrls(CustomImageSizeModel model, int width, int height, Options options) {
        MethodTracer.i(73713);
        // Returns an immutable empty list; loadData only reads it.
        List<String> urls = Collections.emptyList();
        MethodTracer.o(73713);
        return urls;
    }

    /**
     * 根据宽高获取自定义尺寸的URL。
     *
     * @param model   The model representing the image.
     * @param width   The width to be loaded,
     * @param height  The height of the image.
     * @param options The options for this load attempt.
     */
    private String resolveUrl(CustomImageSizeModel model, int width, int height, Options options) {
        MethodTracer.i(73714);
        // An empty or null result makes loadData return null.
        String sizeUrl = model.requestCustomSizeUrl(width, height);
        MethodTracer.o(73714);
        return sizeUrl;
    }

    /*
     *
     * 载入数据
     * */
    public LoadData<InputStream> loadData(CustomImageSizeModel model, int width, int height, Options options) {
        MethodTracer.i(73711);
        LzGlideUrl result = null;
        // The cache key is the model together with width and height, so one model at two sizes
        // gives two entries.
        if (modelCache != null) {
            result = modelCache.get(model, width, height);
        }

        if (result == null) {
            String stringUrl = resolveUrl(model, width, height, options);
            // Null load data tells Glide this loader cannot supply the model at this size.
            if (TextUtils.isEmpty(stringUrl)) {
                MethodTracer.o(73711);
                return null;
            }
            // Headers come from getHeaders, which subclasses may override; the default is
            // Headers.DEFAULT.
            result = new LzGlideUrl(stringUrl, model.getOriginalUrl(), model.getFallbackUrl(), getHeaders(model, width, height, options));
            if (modelCache != null) {
                // Only freshly built URLs are stored; an empty resolved URL is never cached, so it
                // is resolved again on the next load.
                modelCache.put(model, width, height, result);
            }
        }

        List<String> mutableBackupUrls = getBackupUrls(model, width, height, options);

        LoadData<InputStream> originalLoadData = loader.buildLoadData(result, width, height, options);
        // A null from the inner loader is passed on; with no backups the inner result is returned
        // unchanged.
        if (originalLoadData == null || mutableBackupUrls.isEmpty()) {
            MethodTracer.o(73711);
            return originalLoadData;
        } else {
            List<Key> alternateKeys = toGlideUrls(mutableBackupUrls);
            // The new LoadData keeps the inner source key and fetcher and adds only the alternate
            // keys.
            LoadData<InputStream> loadData = new LoadData<>(originalLoadData.sourceKey, alternateKeys, originalLoadData.fetcher);
            MethodTracer.o(73711);
            return loadData;
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(CustomImageSizeModel model, int width, int height, Options options) {
        MethodTracer.i(73716);
        LoadData<InputStream> loadData = loadData(model, width, height, options);
        MethodTracer.o(73716);
        return loadData;
    }

    /*
     * 自定义请求头
     * */
    protected Headers getHeaders(CustomImageSizeModel model, int width, int height, Options options) {
        return Headers.DEFAULT;
    }

    // 是否支持处理该url
    public boolean supports(CustomImageSizeModel model) {
        // Every model is accepted, so handles returns true unless a subclass overrides supports.
        return true;
    }

    @Override
    public boolean handles(CustomImageSizeModel model) {
        MethodTracer.i(73715);
        boolean boo = supports(model);
        MethodTracer.o(73715);
        return boo;
    }
}
