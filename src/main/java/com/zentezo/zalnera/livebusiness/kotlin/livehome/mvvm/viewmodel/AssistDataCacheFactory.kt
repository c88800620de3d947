/*
 * Lazily creates one shared LruCache for assist data, keyed by Long ids.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import android.util.LruCache
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeAssistData

/**
 * 助力数据缓存（LruCache，最大25条）
 */
private val mAssistDataCaches by lazy {
    // Capacity counts entries, so adding a 26th evicts the least recently used.
    LruCache<Long, LiveHomeAssistData>(25)
}
