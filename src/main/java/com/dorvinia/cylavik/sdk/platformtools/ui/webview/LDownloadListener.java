/*
 * Re-declares onDownloadStart as abstract, forcing subclasses to implement it; instances go
 * straight to the platform view as a DownloadListener.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.webkit.DownloadListener;

/**
 * 复写开始下载监听器
 * */
@Deprecated
public abstract class LDownloadListener implements DownloadListener {

    @Override
    public abstract void onDownloadStart(String s, String s1, String s2, String s3, long l);
}
