package com.dorvinia.cylavik.common.base.router.provider.host;

import android.widget.ImageView;

/**
 * Builder of one live image load: the url and display options are set in a chain, into() loads.
 */
public interface ILiveImageLoaderBuilderService {
    ILiveImageLoaderBuilderService load(String url);
    ILiveImageLoaderBuilderService placeholder(int resId);
    ILiveImageLoaderBuilderService centerCrop();
    ILiveImageLoaderBuilderService circle();
    ILiveImageLoaderBuilderService roundCorner(int roundedCorner);
    ILiveImageLoaderBuilderService dontAnimate();
    ILiveImageLoaderBuilderService crossFade();
    ILiveImageLoaderBuilderService diskCache();
    /** Loads the image as a still picture. */
    ILiveImageLoaderBuilderService setImageType();
    /** Adds no transformation beyond the ones set. */
    ILiveImageLoaderBuilderService noTransform();
    /** Decodes at full colour depth. */
    ILiveImageLoaderBuilderService originalQuality();
    /** The picture shown when the load fails. */
    ILiveImageLoaderBuilderService errorImage(int resId);
    void into(ImageView imageView);
}
