/*
 * Sends greeting requests to a user, either once after a delay or repeatedly from a one-second
 * tick stream whose listener picks which sources to send. Both paths end in sendSayHi, which posts
 * the request and hands the parsed response to SayHiResponseCallback on the main thread. That
 * callback may call back into reportToUser. The pending timer and the tick subscription are shared
 * state held by the lazily created single instance, and stop() clears both.
 */
package com.zalnera.common.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.sdk.platformtools.executor.LZTimerTask
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class PlayerSayHiManager {
    private val logTag = "PlayerSayHiManager"
    /**
     * Subscription of the one-second tick stream; only startIntervalTask sets it, and stop() or
     * the next startIntervalTask disposes it.
     */
    private var intervalDisposable: Disposable? = null
    private var timerTask: LZTimerTask? = null

    val eventName = "EVENT_TRENDING_RECOMMEND_USER_RESULT"

    companion object {
        /**
         * Source values returned by the getters below; SayHiResponseCallback reports only for 1, 2
         * and 3.
         */
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
        private const val TYPE_FOUR = 4
        private const val TYPE_FIVE = 5
        private const val TYPE_SIX = 6
        private const val TYPE_EIGHT = 8


        private var instance: PlayerSayHiManager? = null

        /**
         * Synchronized so that concurrent first calls create only one instance, since the null
         * check in getOrCreateInstance runs without its own lock.
         */
        @Synchronized
        fun getInstance(): PlayerSayHiManager {
            MethodTracer.i(73476)
            val manager = getOrCreateInstance()
            MethodTracer.o(73476)
            return manager
        }


        private fun getOrCreateInstance(): PlayerSayHiManager {
            MethodTracer.i(73475)
            if (instance == null) {
                instance = PlayerSayHiManager()
            }
            val manager = instance!!
            MethodTracer.o(73475)
            return manager
        }

        fun getTypeOne(): Int {
            MethodTracer.i(73477)
            val type = TYPE_ONE
            MethodTracer.o(73477)
            return type
        }

        fun getTypeTwo(): Int {
            MethodTracer.i(73478)
            val type = TYPE_TWO
            MethodTracer.o(73478)
            return type
        }

        fun getTypeThree(): Int {
            MethodTracer.i(73479)
            val type = TYPE_THREE
            MethodTracer.o(73479)
            return type
        }

        fun getTypeFour(): Int {
            MethodTracer.i(73480)
            val type = TYPE_FOUR
            MethodTracer.o(73480)
            return type
        }

        fun getTypeFive(): Int {
            MethodTracer.i(73481)
            val type = TYPE_FIVE
            MethodTracer.o(73481)
            return type
        }

        fun getTypeSix(): Int {
            MethodTracer.i(73482)
            val type = TYPE_SIX
            MethodTracer.o(73482)
            return type
        }

        fun getTypeEight(): Int {
            MethodTracer.i(73483)
            val type = TYPE_EIGHT
            MethodTracer.o(73483)
            return type
        }
    }


    /**
     * 向用户打招呼
     * @param userId  用户id
     * @param source  触发来源
     */
    fun start(userId: Long, source: Int) {
        MethodTracer.i(59301)
        scheduleSayHi(0, userId, source)
        MethodTracer.o(59301)
    }

    /**
     * Calls stop() first, so any earlier timer and tick subscription are cancelled. The delay is
     * given in seconds and scheduled in milliseconds, so 3 becomes 3000. A skill id of 0 keeps the
     * skill out of the request.
     */
    fun scheduleSayHi(delaySecond: Long, userId: Long, source: Int) {
        MethodTracer.i(59302)
        stop()
        Logz.i("%s start ,time %s", logTag, delaySecond)
        timerTask = ThreadExecutor.IO.schedule({
            MethodTracer.i(59307)
            sendSayHi(userId, 0, source)
            MethodTracer.o(59307)
        }, delaySecond * 1000)
        MethodTracer.o(59302)
    }

    fun stop() {
        MethodTracer.i(59304)
        Logz.i("%s stop", logTag)
        // A task that is already cancelled is left in place rather than cleared; only a live task
        // is cancelled and dropped.
        if (timerTask?.isCancelled() == false) {
            timerTask?.cancel()
            timerTask = null
        }
        if (intervalDisposable?.isDisposed == false) {
            intervalDisposable?.dispose()
            intervalDisposable = null
        }
        MethodTracer.o(59304)
    }

    /**
     * Unlike scheduleSayHi, this replaces only an earlier tick subscription and leaves a pending
     * timer running.
     */
    fun startIntervalTask(userId: Long, skillId: Long, listenter: OnIntervalTaskListenter) {
        MethodTracer.i(59303)
        // Starts at 0 and is not changed here, so TickCounter passes the ticks through unchanged
        // as 0, 1, 2 and so on.
        val sec = Ref.IntRef()
        if (intervalDisposable?.isDisposed == false) {
            intervalDisposable?.dispose()
            intervalDisposable = null
        }
        // The first tick fires at once, then one follows each second.
        intervalDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(TickCounter(sec))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    MethodTracer.i(59308)
                    // The listener maps elapsed seconds to a list of sources. Each listed source
                    // sends one request, and an empty list sends nothing that second.
                    var taskList = listenter.onDoInterval(it)
                    if (taskList != null && taskList.size > 0) {
                        taskList.forEach { sendSayHi(userId, skillId, it) }
                    }
                    MethodTracer.o(59308)
                }
        MethodTracer.o(59303)
    }

    interface OnIntervalTaskListenter {
        fun onDoInterval(sec: Long): List<Int>
    }

    private fun sendSayHi(userId: Long, skillId: Long, source: Int) {
        MethodTracer.i(59305)
        Logz.i("%s sendSayHi source:%s", logTag, source)
        var builder = ZalneRaBusiness.RequestPPSayHiToPlayer.newBuilder()
        builder.setHead(PBHelper.buildHead())
        builder.setUserId(userId)
        builder.setSource(source)
        // Zero or negative ids leave the skill unset in the request.
        if (skillId > 0) {
            builder.setSkillId(skillId)
        }
        var re = ZalneRaBusiness.ResponsePPSayHiToPlayer.newBuilder()
        val task = PBRxTask(builder, re)
        task.setOP(12402)
        // The subscription is not kept, so stop() does not cancel a request that has already been
        // sent.
        task.observe()
            .map { res ->
                MethodTracer.i(59309)
                val response = res.build()
                MethodTracer.o(59309)
                return@map response
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SayHiResponseCallback(source, this, userId))
        MethodTracer.o(59305)
    }

    internal fun reportToUser(userId: Long) {
        MethodTracer.i(59306)
        var json = JSONObject()
        // A failure while building the JSON or reporting is logged and swallowed, so the caller
        // continues.
        try {
            json.put("toUserId", userId)
            SpiderBuriedPointManager.get().reportEvent(eventName, json, false)
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(59306)
    }
}
