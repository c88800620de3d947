/*
 * Callback contract for an image load whose successful result is a drawable.
 */
package com.dorvinia.cylavik.plugin.imagepicker.imageloader;

import android.graphics.drawable.Drawable;

/**
 * 图片加载
 */

public interface LoadingImageListener {
    /**
     *
     * @param placeholder 默认图显示
     */
    public void onLoadStart(Drawable placeholder);

    /**
     * Receives the loaded drawable, unlike the file variant.
     */
    public void onLoadSuccess(Drawable result);

    /**
     *
     * @param placeholder 失败的默认图显示
     */
    public void onLoadFailure(Drawable placeholder);




}
