/*
 * Sends user app events to the server in one protobuf request and keeps an in-memory list of event
 * ids that should be reported only once. reportEvents drops events whose id is already cached and
 * sends the rest. After a successful response, it caches the ids when needCache is set.
 * cacheEventId, isEventCached and removeEventIds let callers read or edit that list directly. The
 * list lives only in this object, so it starts empty again in every new process.
 */
package com.zalnera.common.manager.report

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import com.zalnera.base.utils.LoginUserInfoUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList

@StabilityInferred(parameters = 0)
object ServerEventReportManager {

    /**
     * Removes each given id from the cache by value, so those events can be reported again; ids
     * not in the list are skipped, and any exception is logged instead of being thrown.
     */
    fun removeEventIds(eventIds: Array<out Int>) {
        MethodTracer.i(47333)
        try {
            eventIds.forEach {
                cachedEventIds.remove(it)
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(47333)
    }

    fun isEventCached(eventId: Int): Boolean {
        MethodTracer.i(47334)
        val isCached = cachedEventIds.contains(eventId)
        MethodTracer.o(47334)
        return isCached
    }

    /**
     * Adds the id only when it is absent, so each id appears at most once and a single remove
     * clears it.
     */
    fun cacheEventId(eventId: Int) {
        MethodTracer.i(47331)
        if (!cachedEventIds.contains(eventId)) {
            cachedEventIds.add(eventId)
        }
        MethodTracer.o(47331)
    }

    /**
     * Single-event shortcut with needCache false, so this event is never marked as sent and can be
     * reported again.
     */
    fun reportEvent(
        event: UserAppEvent
    ) {
        MethodTracer.i(47335)
        reportEvents(arrayOf(event), false)
        MethodTracer.o(47335)
    }

    fun reportEvent(
        event: UserAppEvent,
        needCache: Boolean
    ) {
        MethodTracer.i(47336)
        reportEvents(arrayOf(event), needCache)
        MethodTracer.o(47336)
    }

    /**
     * Builds the request on the calling thread, sends it asynchronously, and handles the response
     * on the Android main thread.
     */
    fun reportEvents(
        events: Array<UserAppEvent>,
        needCache: Boolean
    ) {
        MethodTracer.i(47338)
        val request = ZalneRaBusiness.RequestPPUserAppEventReport.newBuilder()
            .apply {
                uid = LoginUserInfoUtil.getUserId()
                for (event in events) {
                    // Example: with the cache holding [3, 5], reporting events 3 and 7 sends only
                    // 7; if needCache is true, a successful response leaves the cache as [3, 5,
                    // 7].
                    if (!isEventCached(event.eventIndex)) {
                        addEvents(event.toProto())
                    }
                }
                // 没有事件就不发出去了
                if (eventsCount <= 0){
                    // Because apply is inline, this return leaves reportEvents itself, so nothing
                    // is sent when the array is empty or every event was filtered out; the closing
                    // tracer call runs here because the one at the end is skipped.
                    MethodTracer.o(47338)
                    return
                }
            }
        PBRxTask(
            request,
            ZalneRaBusiness.ResponsePPUserAppEventReport.newBuilder()
        ).apply {
            setOP(12310)
        }.observe()
            .map { it.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPUserAppEventReport>() {
                // On failure nothing is cached, so a later call sends the same events again.
                override fun onError(throwable: Throwable) {
                    MethodTracer.i(47329)
                    super.onError(throwable)
                    MethodTracer.o(47329)
                }

                override fun onSuccess(o: ZalneRaBusiness.ResponsePPUserAppEventReport) {
                    MethodTracer.i(47330)
                    handleResponse(o)
                    MethodTracer.o(47330)
                }

                fun handleResponse(reponse: ZalneRaBusiness.ResponsePPUserAppEventReport) {
                    MethodTracer.i(47328)
                    // Caching depends only on needCache and on a response arriving, not on rcode;
                    // every id in the original array is passed in, and cacheEventId skips ids
                    // already present.
                    if (needCache) {
                        for (event in events) {
                            cacheEventId(event.eventIndex)
                        }
                    }

                    // Debug log lines are written only when the server returns an rcode of 0.
                    if (reponse.hasRcode() && reponse.rcode == 0){
                        for (event in events) {
                            Logz.d("post eventId: %s,ext: %s",event.eventIndex,event.extraJson)
                        }
                    }
                    MethodTracer.o(47328)
                }
            })
        MethodTracer.o(47338)
    }

    /**
     * Backing list for the cache; it is a plain ArrayList, so contains and remove scan it from the
     * start.
     */
    private val cachedEventIds = ArrayList<Int>()

}
