/*
 * Declares the two callbacks, delete and report, each given the cached trend item they act on.
 */
package com.dorvinia.cylavik.activebusiness.trend.base.listeners;

import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;

public interface OnTrendMoreDialogClickListener {
    void onDelete(TrendCacheItem mTrendCacheItem);//删除
    void onReport(TrendCacheItem mTrendCacheItem);//举报
}
