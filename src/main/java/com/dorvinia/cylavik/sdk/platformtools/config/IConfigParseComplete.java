/*
 * Callback run once the app configuration has been parsed.
 */
package com.dorvinia.cylavik.sdk.platformtools.config;

/**
 * App配置解析完成接口
 *
 */
public interface IConfigParseComplete {
    void onAppConfigParse();
}
