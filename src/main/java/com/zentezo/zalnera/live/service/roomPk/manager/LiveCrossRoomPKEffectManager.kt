/*
 * Buffers cross-room PK effect pushes for the live room now playing and hands them out one at a
 * time in arrival order. pushEffect moves the work to the main thread. There enqueueEffect drops
 * any push whose liveId differs from the player's current liveId and rebinds the session, which
 * empties the queue when the room changes. It then converts the payload and appends it only when
 * it has effect info with a non-empty url, and fires the listener so the consumer can drain the
 * queue with pollEffect. clearEffects resets the queue and the binding, and release also drops the
 * listener.
 */
package com.zentezo.zalnera.live.service.roomPk.manager

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * 跨房 PK 特效队列管理器
 *
 * 收到特效推送后转成 [CommonEffectInfo] 入队，
 * 由调用方通过 [pollEffect] 取出播放。
 */
object LiveCrossRoomPKEffectManager {

    /**
     * FIFO order holds because entries are only added with addLast and only taken with pollFirst.
     */
    private val effectQueue = ConcurrentLinkedDeque<CommonEffectInfo>()

    /** 当前绑定的直播间（防止切换直播间后继续消费旧队列） */
    private var boundLiveId: Long = 0L

    /** 有新特效入队时通知 */
    private var effectListener: (() -> Unit)? = null

    fun setEffectListener(listener: (() -> Unit)?) {
        effectListener = listener
    }

    /**
     * 收到特效推送时调用；`effectInfo.url` 非空时入队并触发 [effectListener]。
     */
    fun pushEffect(liveId: Long, effect: ZalneRaBusiness.structPpPkEffect) {
        // enqueueEffect, including the listener call, runs on the main thread rather than on the
        // caller's thread.
        MyTaskExecutor.postToMain {
            enqueueEffect(liveId, effect)
        }
    }

    /**
     * 取出下一个待播放的特效。
     * 返回 null 表示当前无待播放特效。
     */
    fun pollEffect(): CommonEffectInfo? = effectQueue.pollFirst()

    /**
     * 绑定新 liveId，与当前绑定不同时先清空旧队列
     */
    fun bindSession(liveId: Long) {
        // Zero or negative ids are ignored, and repeating the bound id keeps queued effects. For
        // example, bound 100 and a push for 200 clears the queue and then binds 200.
        if (liveId > 0 && liveId != boundLiveId) {
            LiveRoomLogServiceProvider.crossRoomPk.i(
                "EffectManager bindSession liveId=$liveId, prev=$boundLiveId"
            )
            clearEffects()
            boundLiveId = liveId
        }
    }

    /**
     * 清空队列
     */
    fun clearEffects() {
        LiveRoomLogServiceProvider.crossRoomPk.d("EffectManager clear")
        effectQueue.clear()
        // Resetting to 0 means the next bindSession with any positive id counts as a change.
        boundLiveId = 0L
    }

    /**
     * 释放资源
     */
    fun release() {
        LiveRoomLogServiceProvider.crossRoomPk.i("EffectManager release")
        clearEffects()
        // After release, new effects still queue, but nobody is notified until setEffectListener
        // is called again.
        effectListener = null
    }

    private fun enqueueEffect(liveId: Long, effect: ZalneRaBusiness.structPpPkEffect) {
        val currentLiveId = LivePlayerHelper.getInstance().getLiveId()
        if (liveId != currentLiveId) {
            LiveRoomLogServiceProvider.crossRoomPk.w(
                "EffectManager liveId mismatch, skip push effect. push=$liveId current=$currentLiveId"
            )
            return
        }

        // This runs before the payload checks, so a push that is later rejected still switches the
        // binding and can clear older effects.
        bindSession(liveId)

        if (!effect.hasEffectInfo()) {
            LiveRoomLogServiceProvider.crossRoomPk.w("EffectManager push effect missing effectInfo")
            return
        }

        val effectInfo = CommonEffectInfo.copyFrom(effect.effectInfo)
        // An effect without a url is never queued, so pollEffect only returns entries with a url.
        if (effectInfo.url.isNullOrEmpty()) {
            LiveRoomLogServiceProvider.crossRoomPk.w("EffectManager push effect url empty")
            return
        }

        effectQueue.addLast(effectInfo)
        LiveRoomLogServiceProvider.crossRoomPk.i(
            "EffectManager enqueue push effect url=${effectInfo.url}"
        )
        // The listener is called once per enqueued effect, not once per batch.
        effectListener?.invoke()
    }
}
