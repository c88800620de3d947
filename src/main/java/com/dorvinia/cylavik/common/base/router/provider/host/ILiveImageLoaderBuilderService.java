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
    ILiveImageLoaderBuilderService diskCache();
    void into(ImageView imageView);
}
