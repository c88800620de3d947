/*
 * Callback contract for an image download with start, failure and success hooks.
 */
package com.dorvinia.cylavik.plugin.imagepicker.listener;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageDownLoadCallBack {

    void onDownLoadStart();

    void onDownLoadFailed();

    /**
     * Success has two overloads, one taking a decoded bitmap and one a file.
     */
    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadSuccess(File file);
}
