/*
 * Keeps three shared, in-memory stores of private-chat styling: chat bubbles, avatar weights and
 * effect info. Each is a small android.util.LruCache keyed by a Long. Every get, put and remove
 * only forwards to its cache between MethodTracer.i and MethodTracer.o calls that carry a
 * per-method number. The bubble and effect stores hold 2 entries and the avatar store holds 10. A
 * get can therefore return null after a put once the entry has been evicted. Because this is a
 * singleton object, every caller shares the same caches, and LruCache locks its own operations.
 */
package com.zalnera.social.manager

import android.util.LruCache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.ChatBubbleBean
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight

/**
 * desc   : 定制私聊样式管理
 */
object CustomPrivateChatStyleManager {
    /**
     * 当前聊天的气泡数据
     */
    private val bubbleCache: LruCache<Long, ChatBubbleBean> = LruCache(2)

    /**
     * 当前聊天的头像框数据
     */
    private val avatarWeightCache: LruCache<Long, UserAvatarWeight> = LruCache(10)

    /**
     *  当前聊天的载入特效数据
     */
    private val effectInfoCache: LruCache<Long, CommonEffectInfo> = LruCache(2)

    /**
     * 获取聊天气泡
     */
    fun getChatBubble(receiverId: Long): ChatBubbleBean? {
        MethodTracer.i(26111)
        // Returns null for a receiverId that was never stored, was removed or was evicted; a hit
        // also marks the entry as most recently used, which shields it from the next eviction.
        val chatBubbleBean = bubbleCache.get(receiverId)
        MethodTracer.o(26111)
        return chatBubbleBean
    }

    /**
     * 获取头像框
     */
    fun getAvatarWeight(receiverId: Long): UserAvatarWeight? {
        MethodTracer.i(26113)
        val userAvatarWeight = avatarWeightCache.get(receiverId)
        MethodTracer.o(26113)
        return userAvatarWeight
    }

    /**
     * 获取进场特效
     */
    fun getEffectInfo(key: Long): CommonEffectInfo? {
        MethodTracer.i(26118)
        val commonEffectInfo = effectInfoCache.get(key)
        MethodTracer.o(26118)
        return commonEffectInfo
    }


    /**
     * 保存聊天气泡
     */
    fun putChatBubble(receiverId: Long, bubble: ChatBubbleBean) {
        MethodTracer.i(26110)
        // With a cap of 2, storing a third distinct receiverId evicts whichever of the earlier two
        // was used least recently; storing an existing receiverId just replaces its value.
        bubbleCache.put(receiverId, bubble)
        MethodTracer.o(26110)

    }

    /**
     * 保存头像框
     */
    fun putAvatarWeight(receiverId: Long, userAvatarWeight: UserAvatarWeight) {
        MethodTracer.i(26114)
        // Cap is 10, so the 11th distinct receiverId pushes out the least recently used avatar
        // entry.
        avatarWeightCache.put(receiverId, userAvatarWeight)
        MethodTracer.o(26114)

    }

    /**
     * 保存道具特效
     */
    fun putEffectInfo(key: Long, effectInfo: CommonEffectInfo) {
        MethodTracer.i(26116)
        // Same cap of 2 as the bubble store, with the same least-recently-used eviction.
        effectInfoCache.put(key, effectInfo)
        MethodTracer.o(26116)
    }


    /**
     * 移除聊天气泡
     */
    fun removeChatBubble(receiverId: Long) {
        MethodTracer.i(26112)
        // Removing a key that is absent does nothing.
        bubbleCache.remove(receiverId)
        MethodTracer.o(26112)
    }

    /**
     * 移除头像框
     */
    fun removeAvatarWeight(receiverId: Long) {
        MethodTracer.i(26115)
        avatarWeightCache.remove(receiverId)
        MethodTracer.o(26115)
    }

    /**
     * 移除道具特效
     */
    fun removeEffectInfo(key: Long) {
        MethodTracer.i(26117)
        effectInfoCache.remove(key)
        MethodTracer.o(26117)
    }



}
