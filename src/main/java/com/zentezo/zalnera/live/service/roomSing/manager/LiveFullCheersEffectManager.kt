/*
 * Plays LiveEffectInfo effects one at a time from the base queue. A Walrus animation listener
 * drives it: its callbacks set the playing flag and, on end, advance the queue.
 */
package com.zentezo.zalnera.live.service.roomSing.manager

import android.util.LruCache
import com.zentezo.zalnera.live.service.common.bean.LiveEffectInfo
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate

class LiveFullCheersEffectManager : LiveBaseEffectManager<LiveEffectInfo>() {
    private val logTag: String = "tag_live_common_effect"
    /**
     * Each entry counts as one, so inserting a hundred-first key evicts the least recently used
     * one.
     */
    private val cache: LruCache<Long, Long> = LruCache<Long, Long>(100) //最多能放100个元素

    private val animListener: WalrusAnimListenerDelegate =
        object : WalrusAnimListenerDelegate() {
            override fun onAnimationStart() {
                super.onAnimationStart()
                setPlaying(true)
            }

            override fun onAnimationEnd() {
                super.onAnimationEnd()
                //播放结束处理队列下一条数据
                setPlaying(false)
                clearQueue()
                play()
            }

            override fun onError(message: String?) {
                super.onError(message)
                // An error only clears the flag, and the failed effect stays at the head, so the
                // next play() starts it again.
                setPlaying(false)
            }
        }
}
