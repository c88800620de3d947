package com.dorvinia.cylavik.common.base.models.js;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * js加载接口;
 * 定义功能:
 * 1、加载js字符串;
 * 2、回调js字符串;
 */
public interface LoadJavaScript {

    /**
     * 加载js字符串;
     */
    void loadJavaScriptString(String jsString);

    /**
     * 加载js字符串并获取返回值;
     */
    void loadJavaScriptString(String jsString, ValueCallback<String> valueCallback);
}
