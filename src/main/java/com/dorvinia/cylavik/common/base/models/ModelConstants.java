package com.dorvinia.cylavik.common.base.models;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.library.ImageLoaderOptions;

/**
 * Shared image-loading options of the lists (written from its callers: the cards load their
 * cover through {@code ImageOptions.coverOptions}).
 */
public class ModelConstants {

    public static class ImageOptions {
        /** A card's cover: cropped to fill, the default cover shape while it loads or fails. */
        public static final ImageLoaderOptions coverOptions = new ImageLoaderOptions.Builder()
                .centerCrop()
                .setPlaceholderRes(R.drawable.ic_default_radio_corner_cover_shape)
                .setErrorRes(R.drawable.ic_default_radio_corner_cover_shape)
                .build();

        /** An emotion's thumb in the emotion boards: kept on disk, the default image while it loads. */
        public static final ImageLoaderOptions emotionThumbOptions = new ImageLoaderOptions.Builder()
                .cacheOnDisk()
                .setPlaceholderRes(R.drawable.default_image)
                .build();
    }
}
