/*
 * Queues effects and lets at most one play at a time. play() takes the head without removing it
 * and hands it to the listener. Subclasses set the playing flag from their animation callbacks.
 * When an effect finishes, clearQueue() drops it before the next play().
 */
package com.zentezo.zalnera.live.service.roomSing.manager

import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 直播间公共特效处理 基类
 */
abstract class LiveBaseEffectManager<T : Any>() {

    private val effectQueue = arrayListOf<T>()
    private var playing = false
    private var playListener: OnPlayListener<T>? = null

    /**
     * 等待播放特效的监听
     */
    interface OnPlayListener<T : Any> {
        fun doPlay(effect: T)
    }

    /**
     * 获取队首的特效，队列为空时，返回null
     */
    private fun pollNextEffect(): T? {
        if (effectQueue.isEmpty()) {
            Logz.tag("tag_live_common_effect").w("${javaClass.simpleName}: 无更多特效")
            return null
        }
        // Returns the head but leaves it queued; it is removed only by clearQueue once playback
        // ends.
        return effectQueue.first()
    }

    /**
     * 移除队首已播放的特效
     */
    fun clearQueue() {
        if (effectQueue.isNotEmpty()) {
            effectQueue.removeFirst()
        }
    }

    /**
     * 从队列中尝试播放一个任务，外部通过 OnPlayListener 实现播放
     */
    fun play() {
        // A call during playback does nothing, and the queued effect waits until playing is reset.
        if (playing) {
            Logz.tag("tag_live_common_effect").w("${javaClass.simpleName}: 播放失败，有特效正在播放中")
            return
        }
        val nextEffect = pollNextEffect()
        if (nextEffect != null) {
            //开始播放
            playing = true

            //外部通过listener播放特效
            Logz.tag("tag_live_common_effect").i("${javaClass.simpleName}: doPlay() invoke")
            playListener?.doPlay(nextEffect)
        }
    }

    /**
     * 设置播放状态
     */
    protected fun setPlaying(value: Boolean) {
        playing = value
    }
}
