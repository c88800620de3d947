/*
 * Applies a favorite-emoji change to the shared cache for version. Option 1 adds it; option 2
 * removes it from favorites and recent, then posts version to recent-list observers. Other options
 * do nothing.
 */
package com.zalnera.common.emotion.mvvm

import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.manager.EmojiCacheManager

private fun EmojiViewModel.updateFavEmojiCache(
    option: Int,
    version: Long,
    emojiInfo: EmojiInfo
) {
    when (option) {
        1 -> {
            EmojiCacheManager.instance
                .addFavEmoji(version, emojiInfo)
        }

        2 -> {
            EmojiCacheManager.instance.removeFavEmoji(version, emojiInfo)
            EmojiCacheManager.instance.removeLatelyEmoji(version, emojiInfo)
            _latelyListChangedLiveData
                .postValue(version)
        }
    }
}
