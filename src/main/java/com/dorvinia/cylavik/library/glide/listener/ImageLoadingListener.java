package com.dorvinia.cylavik.library.glide.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Outcome of loading an image by url: the bitmap, or the failure (view is null for loads that
 * target no view).
 */
public interface ImageLoadingListener {

    void onException(String url, View view, Exception e);

    void onResourceReady(String url, View view, Bitmap bitmap);
}
