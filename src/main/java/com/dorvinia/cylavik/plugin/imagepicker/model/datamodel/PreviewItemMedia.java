/*
 * Per-item state for the preview screen: the wrapped BaseMedia, selection flags and the download
 * state of its original image. resetProgress and markDone each set loading, done and progress
 * together, so an item moves between not-loaded and finished in one call.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.datamodel;

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

public class PreviewItemMedia {

    /*--- 文件信息 ---*/
    public BaseMedia media;
    public boolean selected;
    public boolean checked;


    /*--- 下载状态 ---*/
    /**
     * 原图地址
     */
    public String originalPath;
    /**
     * 标记原图资源是否下载完成
     */
    public boolean originalFinished;
    /**
     * 标记Thumbnail资源是否下载成功
     */
    public boolean thumbFinished;
    /**
     * 表示当前是否正在加载
     */
    public boolean loading;
    /**
     * 表示当前下载进度（0~100）
     */
    public int progress;
    public boolean done;

    /**
     * 重置当前加载状态到未加载的初始状态
     */
    public void resetProgress() {
        progress = 0;
        loading = false;
        done = false;
    }

    /**
     * 标记原图资源和Thumbnail资源都下载完成
     */
    public void markLoaded() {
        originalFinished = true;
        thumbFinished = true;
    }

    /**
     * Called after a successful original download; unlike markLoaded, it leaves the two finished
     * flags unchanged.
     */
    public void markDone() {
        progress = 100;
        loading = false;
        done = true;
    }
}
