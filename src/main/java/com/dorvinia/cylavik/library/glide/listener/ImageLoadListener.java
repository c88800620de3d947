package com.dorvinia.cylavik.library.glide.listener;

import android.view.View;

/**
 * Outcome of loading an image from any model (uri, file, resource): the result (a Bitmap for
 * display calls, a Drawable for plain loads), or the failure.
 */
public interface ImageLoadListener<Model, Resource> {

    void onException(Model model, View view, Exception e);

    void onResourceReady(Model model, View view, Resource resource);
}
