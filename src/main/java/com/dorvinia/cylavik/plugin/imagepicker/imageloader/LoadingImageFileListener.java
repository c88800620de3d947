/*
 * Callback contract for an image load whose successful result is a file.
 */
package com.dorvinia.cylavik.plugin.imagepicker.imageloader;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * 图片加载
 */

public interface LoadingImageFileListener {
    /**
     *
     * @param placeholder 默认图显示
     */
    public void onLoadStart(Drawable placeholder);

    /**
     * Called with the loaded file, between the start and failure placeholder callbacks.
     */
    public void onLoadSuccess(File result);

    /**
     *
     * @param placeholder 失败的默认图显示
     */
    public void onLoadFailure(Drawable placeholder);





}
