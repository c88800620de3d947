/*
 * Receives batches of palace-intrigue game events for one live room, drops any event id already
 * seen among the last 100, and routes each event by its numeric type. Prop effects (type 4) wait
 * in a queue and are played one at a time: every registered listener gets the head through doPlay.
 * The queue only moves on when consumeNextEffect removes that head. Team updates (type 3) and user
 * updates (type 2) are gathered per batch and posted on the EventBus as lists, and float-screen
 * info (type 1) goes to LivePalaceFloatScreenManager. A game-over event (type 5) clears the queues
 * and ends the batch.
 */
package com.zentezo.zalnera.live.service.roomSeat.manager

import android.util.LruCache
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameResultEvent
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceTeamUpdateEvent
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceUseUpdateEvent
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceEffectEvent
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceGameResult
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalacePathEffect
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceTeamUpdateEffect
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceUserUpdateEffect
import com.zalnera.base.utils.SettingMmkvUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * 管理道具特效
 */
object LivePalaceEffectManager {

    // 最多保存 100 个事件 id
    private val eventIdCache = LruCache<Long, Long>(100)

    // 事件队列
    private val pendingEffects = ArrayList<LivePalaceEffectEvent>()

    // 团队更新
    private val teamUpdateEffects = ConcurrentLinkedDeque<LivePalaceTeamUpdateEffect>()

    // 用户更新
    private val userUpdateEffects = ConcurrentLinkedDeque<LivePalaceUserUpdateEffect>()

    /**
     * Every listener gets doPlay for the same head. Only release empties this list, and
     * receiveEvents drops whole batches while it is empty.
     */
    private val playEffectListeners = ArrayList<OnPlayPropEffectListener>()

    /**
     * Duplicates are not checked, so a listener added twice gets each doPlay twice.
     */
    fun addOnPlayEffectListener(l: OnPlayPropEffectListener) {
        Logz.tag("LivePalaceIntrigueTag_effect").d("addOnPlayEffectListener()")
        playEffectListeners.add(l)
    }


    // 清空事件队列
    @JvmStatic
    fun clearAllEvents() {
        Logz.tag("LivePalaceIntrigueTag_effect").d("clearAllEvent()")
        pendingEffects.clear()
        teamUpdateEffects.clear()
        userUpdateEffects.clear()
    }

    /**
     * Unlike gameOver, this also forgets seen ids and listeners, so later batches are dropped
     * until a listener is added again.
     */
    @JvmStatic
    fun release() {
        Logz.tag("LivePalaceIntrigueTag_effect").i("LivePalaceEffectManager release()")
        clearAllEvents()
        eventIdCache.evictAll()
        playEffectListeners.clear()
    }

    /**
     * The id cache is kept, so ids seen before the game ended are still treated as duplicates.
     */
    fun gameOver() {
        Logz.tag("LivePalaceIntrigueTag_effect").i("LivePalaceEffectManager gameOver()")
        clearAllEvents()
        LivePalaceFloatScreenManager.reset()
    }


    // 游戏进行中，接收数据
    @JvmStatic
    fun receiveEvents(liveId: Long, eventListList: List<LZModelsPtlbuf.structPPPalaceIntrigueEvent>?) {
        // These early returns happen before the loop, so ids in a skipped batch are not cached and
        // are handled if they arrive again.
        if (!SettingMmkvUtils.isSvgaEnabled()) {
            Logz.tag("LivePalaceIntrigueTag_effect").w("svga enable = false. do not play effect. liveId = $liveId")
            return
        }
        Logz.tag("LivePalaceIntrigueTag_effect").i("receive event. list size = ${eventListList?.size}, liveId = $liveId")

        // A batch for another room wipes the queues and the id cache, so ids from the old room are
        // no longer remembered.
        val playerLiveId = LivePlayerHelper.getInstance().liveId
        if (liveId != playerLiveId) {
            clearAllEvents()
            eventIdCache.evictAll()
            Logz.tag("LivePalaceIntrigueTag_effect").w("live room different. clear all event. LivePlayerHelper liveId = $playerLiveId")
            return
        }

        if (eventListList.isNullOrEmpty()) {
            return
        }

        if (playEffectListeners.isEmpty()) {
            return
        }
        // Team and user updates are reset per batch, so each posted list holds only this batch's
        // updates.
        teamUpdateEffects.clear()
        userUpdateEffects.clear()
        for (event in eventListList) {
            // A duplicate id skips only this event; the rest of the batch is still handled.
            if (eventIdCache.get(event.eventId) != null) {
                Logz.tag("LivePalaceIntrigueTag_effect")
                    .w("事件已经存在，不重复入队. eventId = ${event.eventId}")
                continue
            }
            Logz.tag("LivePalaceIntrigueTag_effect").i("enqueue() eventId = ${event.eventId}, type = ${event.type}, data = ${event.data}")
            // The id is cached before its type is checked, so a game-over event is remembered as
            // well.
            eventIdCache.put(event.eventId, event.eventId)
            // The queues are cleared and the method returns, so later events in the batch are
            // neither cached nor handled. Updates gathered earlier in the batch are not posted.
            // For example, the batch [4, 3, 5, 2] plays nothing and posts only the game result.
            if (event.type == 5) {
                gameOver()
                val effectEvent = LivePalaceEffectEvent.parseFrom(event)
                val livePalaceGameResult: LivePalaceGameResult? = effectEvent?.livePalaceGameResult
                if (livePalaceGameResult != null) {
                    EventBus.getDefault().post(LivePalaceGameResultEvent(livePalaceGameResult))
                }
                return
            }
            dispatchEvent(LivePalaceEffectEvent.parseFrom(event))
        }
        // This runs after every batch, so listeners are sent the current head again even if it was
        // already playing.
        playNextEffect()
        postTeamUpdate()
        postUserUpdate()
    }

    /**
     * Types not matched below are ignored.
     */
    private fun dispatchEvent(event: LivePalaceEffectEvent) {
        if (event.type == 4) {
            // 自己的特效插队到第一个
            val livePalacePropEffect: LivePalacePathEffect? = event?.livePalacePropEffect
            // Two own effects in one batch on the queue [A, B] give [A, D, C, B]: the later one
            // goes ahead of the earlier.
            if (livePalacePropEffect != null && livePalacePropEffect.triggerUserId == LoginUserInfoUtil.getUserId()) {
                // The logged-in user's own prop effect jumps ahead of the waiting effects. If the
                // queue is not empty it goes right behind the head, which keeps playing until it
                // is consumed.
                pendingEffects.add(if (pendingEffects.isEmpty()) 0 else 1, event)
            } else {
                // Other prop effects go to the tail in arrival order.
                pendingEffects.add(event)
            }
        } else if (event.type == 3) {
            val livePalaceTeamUpdateEffect: LivePalaceTeamUpdateEffect? = event?.livePalaceTeamUpdateEffect
            if (livePalaceTeamUpdateEffect != null) {
                teamUpdateEffects.add(livePalaceTeamUpdateEffect)
            }
        } else if (event.type == 2) {
            val livePalaceUserUpdateEffect: LivePalaceUserUpdateEffect? = event?.livePalaceUserUpdateEffect
            if (livePalaceUserUpdateEffect != null) {
                userUpdateEffects.add(livePalaceUserUpdateEffect)
            }
        } else if (event.type == 5) {
            val livePalaceGameResult: LivePalaceGameResult? = event.livePalaceGameResult
            if (livePalaceGameResult != null) {
                EventBus.getDefault().post(LivePalaceGameResultEvent(livePalaceGameResult))
            }
        } else if (event.type == 1) {
            LivePalaceFloatScreenManager.enqueueTask(event?.livePalaceFloatScreenInfo)
        }
    }

    // 消费掉第一个事件
    fun consumeNextEffect() {
        // Calling this on an empty queue does nothing. Once the last effect is removed,
        // playNextEffect only logs.
        if (pendingEffects.isNotEmpty()) {
            pendingEffects.removeFirst()
            playNextEffect()
        }
    }

    private fun playNextEffect() {
        val nextEvent = peekFirstEffect()
        if (nextEvent == null) {
            Logz.tag("LivePalaceIntrigueTag_effect").i("道具特效播完了")
            return
        }
        Logz.tag("LivePalaceIntrigueTag_effect").i("play next effect. ${nextEvent.eventId}")
        for (listener in playEffectListeners) {
            listener.doPlay(nextEvent)
        }
    }

    private fun postTeamUpdate() {
        if (!teamUpdateEffects.isEmpty()) {
            // toList takes a copy, so clearing at the next batch does not change the posted list.
            EventBus.getDefault().post(LivePalaceTeamUpdateEvent(teamUpdateEffects.toList()))
        }
    }

    private fun postUserUpdate() {
        if (!userUpdateEffects.isEmpty()) {
            EventBus.getDefault().post(LivePalaceUseUpdateEvent(userUpdateEffects.toList()))
        }
    }

    // 获取第一个事件，但是不消费
    fun peekFirstEffect(): LivePalaceEffectEvent? {
        if (pendingEffects.isEmpty()) {
            return null
        }
        return pendingEffects.first()
    }


    interface OnPlayPropEffectListener {
        /**
         * playNextEffect always passes the default false for immediately.
         */
        fun doPlay(effectEvent: LivePalaceEffectEvent, immediately: Boolean = false)
    }
}
