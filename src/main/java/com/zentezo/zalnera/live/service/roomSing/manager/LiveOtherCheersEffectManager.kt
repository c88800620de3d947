/*
 * Runs the same queue cycle as LiveFullCheersEffectManager, but for LiveGiftEffect and driven by
 * an Android AnimatorListenerAdapter.
 */
package com.zentezo.zalnera.live.service.roomSing.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

class LiveOtherCheersEffectManager : LiveBaseEffectManager<LiveGiftEffect>() {

    //礼物动画监听
    private val animatorListener: AnimatorListenerAdapter =
        object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                setPlaying(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Order matters here. playing must be false before play(), or play() returns
                // early. clearQueue must run first, or the finished head would play again.
                setPlaying(false)
                clearQueue()
                //播放结束处理队列下一条数据
                play()
            }
        }
}
