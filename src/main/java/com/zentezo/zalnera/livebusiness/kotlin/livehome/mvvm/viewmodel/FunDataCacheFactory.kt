/*
 * Lazily creates one shared LruCache for fun data, keyed by Long ids.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import android.util.LruCache
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeFunData

/**
 * 趣讲数据缓存（LruCache，最大25条）
 */
private val mFunDataCaches by lazy {
    // Capacity counts entries, so adding a 26th evicts the least recently used.
    LruCache<Long, LiveHomeFunData>(25)
}
