/*
 * Maps recent emotions into EmojiInfo flagged latelyUsed, looking up each type from the cache by
 * emotionId, then replaces or clears the recent cache and posts newVersion.
 */
package com.zalnera.common.emotion.mvvm

import com.dordalio.protocol.liveroom.model.Emotion
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.manager.EmojiCacheManager

/**
 * 存储最近表情
 *
 * @param newVersion 接口返回的最近表情版本
 */
internal suspend fun EmojiViewModel.saveLatelyEmotionList(list: List<Emotion>?, newVersion: Long) {
    val latelyEmojiList = list?.map {
        EmojiInfo.from(
            it,
            EmojiCacheManager.instance.getEmojiType(it.emotionId)
        ).apply {
            latelyUsed = true
        }
    }
    // A null or empty list clears the cache, but newVersion is still posted.
    if (!latelyEmojiList.isNullOrEmpty()) {
        EmojiCacheManager.instance.updateLatelyEmojiCache(newVersion, latelyEmojiList)
    } else {
        EmojiCacheManager.instance.clearLatelyEmojiCache()
    }
    _latelyListChangedLiveData.postValue(newVersion)
}
