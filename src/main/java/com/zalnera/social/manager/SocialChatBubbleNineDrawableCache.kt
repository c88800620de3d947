/*
 * Builds chat-bubble nine-patch Drawables from a bitmap and caches up to 10 of them, keyed by user
 * id and bubble side. getNineDrawable picks the left type for received messages and the right type
 * for sent ones. For the right side it flips the bitmap horizontally before building. Callers get
 * a mutated copy made from the drawable's constant state rather than the cached instance. Lookup,
 * creation and eviction all run while locked on the cache, and clearCache empties it.
 */
package com.zalnera.social.manager

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePathSupport

object SocialChatBubbleNineDrawableCache {
    /**
     * 气泡九图缓存 上限10 key为userId && CHAT_LEFT_BUBBLE/CHAT_RIGHT_BUBBLE
     */
    private val nineDrawableCache: LruCache<String, android.graphics.drawable.Drawable> =
        LruCache(10)

    /**
     * 清除气泡九图缓存
     */
    fun clearCache() {
        MethodTracer.i(26120)
        synchronized(nineDrawableCache) {
            nineDrawableCache.evictAll()
        }
        // Evicting under the same lock as getNineDrawable means a clear cannot land between a miss
        // and the put that follows it.
        MethodTracer.o(26120)
    }

    /**
     * 获取或创建气泡九图
     * @param context Context
     * @param userId Long
     * @param isReceive Boolean
     * @param bubbleBitmap Bitmap
     * @return Drawable?
     */
    fun getNineDrawable(
        context: Context,
        userId: Long,
        isReceive: Boolean,
        bubbleBitmap: Bitmap
    ): android.graphics.drawable.Drawable? {
        MethodTracer.i(26119)
        // 计算当前气泡的类型 是左边还是右边
        val type =
            if (isReceive) NinePathSupport.TYPE.CHAT_LEFT_BUBBLE else NinePathSupport.TYPE.CHAT_RIGHT_BUBBLE

        // 构造缓存键
        val cacheKey = "${userId}_${type.name}"
        // The check and the creation run as one step under the lock, so two threads asking for the
        // same key do not both build a drawable. An example key is userId 42 on a received bubble,
        // which gives "42_CHAT_LEFT_BUBBLE".
        return synchronized(nineDrawableCache) {
            // 尝试从缓存中获取
            val cachedDrawable = nineDrawableCache.get(cacheKey)
            // On a hit the bubbleBitmap argument is ignored, so a new bitmap for the same user and
            // side shows only after eviction or clearCache. The copy keeps a caller's changes to
            // bounds or alpha out of the cached instance. A drawable without constant state is
            // returned shared.
            if (cachedDrawable != null) {
                // 返回 Drawable 的副本
                val drawable = cachedDrawable.constantState?.newDrawable()?.mutate() ?: cachedDrawable
                MethodTracer.o(26119)
                return@synchronized  drawable
            }

            // 缓存中没有，则创建新的 Drawable
            val newDrawable = NineDrawableTool.createNineDrawable(
                context,
                if (isReceive) bubbleBitmap else BitmapUtils.flipHorizontal(bubbleBitmap),
                type
            )

            // 存入缓存
            nineDrawableCache.put(cacheKey, newDrawable)
            // 返回副本
            val drawable = newDrawable.constantState?.newDrawable()?.mutate() ?: newDrawable
            MethodTracer.o(26119)
            // return@synchronized gives the value to the synchronized block, whose result
            // getNineDrawable returns.
            return@synchronized drawable
        }
    }
}
