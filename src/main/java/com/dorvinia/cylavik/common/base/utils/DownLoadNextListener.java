/*
 * A single-method interface, so implementations can be supplied as a lambda.
 */
package com.dorvinia.cylavik.common.base.utils;

/**
 * 开始下载下一个时的回调
 */
public interface DownLoadNextListener {
    void onStartNext(final String downloadPath);
}
