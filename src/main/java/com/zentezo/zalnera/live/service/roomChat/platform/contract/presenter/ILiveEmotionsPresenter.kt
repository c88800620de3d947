/*
 * Fetches emotions for an id and type into an optional callback with a nullable list, and resets
 * the stored performance id.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter

import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion

interface ILiveEmotionsPresenter {

    /**
     * 获取表情列表
     */
    fun getEmotionList(emotionId: Long, type: Int, callback: ((emotions: List<LiveEmotion>?) -> Unit)?)

    /**
     * 重置获取表情的性能ID
     */
    fun resetGetEmotionsPerformanceId()
}
