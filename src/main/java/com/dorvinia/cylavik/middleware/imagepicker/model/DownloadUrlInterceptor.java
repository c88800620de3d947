package com.dorvinia.cylavik.middleware.imagepicker.model;

/**
 * Lets callers rewrite a download address before it is used.
 */
public interface DownloadUrlInterceptor {

    /**
     * 拦截下载地址
     * @param originUrl 原始地址
     * @return 拦截后的地址
     */
    String onIntercept(String originUrl);
}
