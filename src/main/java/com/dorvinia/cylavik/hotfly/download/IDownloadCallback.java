package com.dorvinia.cylavik.hotfly.download;

import com.dorvinia.cylavik.download.DownloadException;

/**
 * 下载回调的接口
 */
public interface IDownloadCallback {
    /**
     * 下载成功的回调
     *
     * @param delta 文件
     */
    void onCompleted(String delta);


    /**
     * 下载失败的回调
     *
     * @param delta     文件
     * @param exception 下载异常
     */
    void onFailed(String delta, DownloadException exception);
}
