package com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress;

/**
 * Glide model of an image url whose download reports its read progress to an
 * InputStreamReadCallback (written from its caller GlideImageLoader.loadImageWithProgress; declared
 * nowhere in the tree). Glide loads it through ProgressModelLoader. Two models of one url are the
 * same image for Glide's caches.
 */
public class ProgressModel {
    private final String url;
    private final InputStreamReadCallback readCallback;

    public ProgressModel(String url, InputStreamReadCallback readCallback) {
        this.url = url;
        this.readCallback = readCallback;
    }

    public String getUrl() {
        return url;
    }

    public InputStreamReadCallback getReadCallback() {
        return readCallback;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProgressModel && url != null && url.equals(((ProgressModel) o).url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
