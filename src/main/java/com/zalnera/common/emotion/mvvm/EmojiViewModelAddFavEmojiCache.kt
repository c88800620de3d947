/*
 * Passes a favourited emoji and its version number to the shared EmojiCacheManager instance.
 */
package com.zalnera.common.emotion.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.manager.EmojiCacheManager

internal fun EmojiViewModel.addFavEmojiCache(version: Long, emojiInfo: EmojiInfo) {

    MethodTracer.i(46541)
    EmojiCacheManager.instance.addFavEmoji(version, emojiInfo)
    MethodTracer.o(46541)
}
