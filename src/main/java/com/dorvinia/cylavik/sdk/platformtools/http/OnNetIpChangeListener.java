/*
 * Callback for DNS results, reporting success details or a failure exception.
 */
package com.dorvinia.cylavik.sdk.platformtools.http;

/**
 * @类描述: dns 回调
 */
public interface OnNetIpChangeListener {
    void onNetIpChange(int type, String domain, long ttl, String appId, String ips);
    void onFail(Exception e);
}
