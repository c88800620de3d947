/*
 * Holds the newest emoji cache for the live input box in memory, backed by persistent storage
 * through LiveMmKvUtils. A read on a memory miss loads the bean from storage and keeps it in
 * memory. A save writes both layers, but only when the version check passes. Clearing empties both
 * layers.
 */
package com.zentezo.zalnera.live.service.roomToolbar.manager

import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveEmojiCacheBean
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils
import com.dorvinia.cylavik.lzlogan.Logz

object LiveEmojiCacheManager {

    private const val TAG = "LiveEmojiCacheManager"
    private const val KEY_LIVE_INPUT_BOX_EMOJI_CACHE = "key_live_input_box_emoji_cache"

    /**
     * Every access uses one fixed key, so the map holds at most one bean.
     */
    private val mCacheMap by lazy { mutableMapOf<String, LiveEmojiCacheBean>() }

    /**
     * 检查或保存表情缓存
     */
    fun checkOrSaveLiveEmojiCache(liveEmojiData: LiveEmojiCacheBean) {
        // 缓存版本高才更新
        val currentVersion = mCacheMap[KEY_LIVE_INPUT_BOX_EMOJI_CACHE]?.version
            ?: run { getLiveEmojiCache()?.version ?: 0 }
        // 缓存版本相同时，如果列表为空则不更新
        if (liveEmojiData.version <= currentVersion) {
            // Example: if the stored version is 3, an incoming version 2 is dropped, and version 3
            // replaces the cache only when its group list is non-empty. Version 4 always replaces
            // it. With nothing cached, the current version counts as 0.
            if (liveEmojiData.version == currentVersion &&
                (liveEmojiData.emojiGroupInfoList?.isNotEmpty() == true)) {
            } else {
                return
            }
        }

        mCacheMap[KEY_LIVE_INPUT_BOX_EMOJI_CACHE] = liveEmojiData
        LiveMmKvUtils.saveLiveEmojiCache(liveEmojiData)
        Logz.tag(TAG).i("update cache, version: ${liveEmojiData.version}, size: ${liveEmojiData.emojiGroupInfoList?.size ?: 0}")
    }

    /**
     * 清除所有缓存
     */
    fun clearCache() {
        // Both layers are cleared so that a later read cannot refill memory from old stored data.
        mCacheMap.clear()
        LiveMmKvUtils.clearLiveEmojiCache()
        Logz.tag(TAG).i("clear cache")
    }

    /**
     * 获取表情缓存
     */
    fun getLiveEmojiCache(): LiveEmojiCacheBean? {
        var cache = mCacheMap[KEY_LIVE_INPUT_BOX_EMOJI_CACHE]
        // 缓存中没有时，从存储获取
        if (cache == null) {
            // A null result from storage is not kept, so the next call reads storage again.
            cache = LiveMmKvUtils.getLiveEmojiCache()
            if (cache != null) {
                mCacheMap[KEY_LIVE_INPUT_BOX_EMOJI_CACHE] = cache
            } else {
                return null
            }
        }
        return cache
    }

}
