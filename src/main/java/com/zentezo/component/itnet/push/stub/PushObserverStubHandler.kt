/*
 * Receives push messages through the IPushObserver binder stub, either as a whole PushData or as
 * head and body slices, and hands each complete message first to the companion's allPushObservers
 * and then to this instance's pushObservers. Slices are joined per transaction id in tranDataMap:
 * a head creates the entry, bodies append bytes, and the entry is dispatched and removed once
 * totalLength bytes have arrived. A body whose head has not arrived yet is dropped. Messages
 * cached per appId in the companion are replayed when an outside observer is added successfully.
 */
package com.zentezo.component.itnet.push.stub

import android.os.Bundle
import com.google.gson.Gson
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.ext.getOrCreate
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.aidl.IPushObserver
import com.zentezo.component.itnet.push.common.tag
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.model.SliceData
import com.zentezo.component.itnet.push.observer.PushObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PushObserverStubHandler(private val identity: ITNetIdentity) :
    IPushObserver.Stub() {

    /**
     * Keyed by transaction id; an entry exists only from its head until its bytes are complete.
     */
    private val tranDataMap: ConcurrentHashMap<String, TempData> by lazy {
        ConcurrentHashMap<String, TempData>()
    }

    /**
     * index counts the body bytes written so far, and buffer holds them in arrival order.
     */
    class TempData(val tranDate: PushData.TranDate) {
        var index = 0
        var totalLength = 0
        internal val buffer = ByteArrayOutputStream()
    }

    /**
     * Set to true on the first successful outside registration; nothing in this class sets it back
     * to false.
     */
    internal val isInvokeOutside: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    /**
     * Per-instance observers; CopyOnWriteArrayList lets the dispatch loops iterate a snapshot
     * while observers are added or removed.
     */
    internal val pushObservers: CopyOnWriteArrayList<PushObserver> by lazy {
        CopyOnWriteArrayList<PushObserver>()
    }

    /**
     * Returns false when the list is empty or the observer is not registered.
     */
    @Synchronized
    fun removePushObserver(observer: PushObserver): Boolean {
        MethodTracer.i(87363)
        try {
            return if (pushObservers.isEmpty()) {
                false
            } else {
                pushObservers.remove(observer)
            }
        } finally {
            MethodTracer.o(87363)
        }
    }

    /**
     * Rejects duplicates, and unlike the outside variant leaves isInvokeOutside and the offline
     * cache untouched.
     */
    fun addPushObserverInvokeInside(observer: PushObserver): Boolean {
        MethodTracer.i(87362)
        try {
            return if (pushObservers.contains(observer)) {
                false
            } else {
                pushObservers.add(observer)
            }
        } finally {
            MethodTracer.o(87362)
        }
    }

    /**
     * After a successful add, drains the cached messages for identity.appId and replays each one
     * to allPushObservers and then to pushObservers, including the observer just added.
     */
    fun addPushObserverInvokeOutside(observer: PushObserver): Boolean {
        MethodTracer.i(87361)
        try {
            return if (pushObservers.contains(observer)) {
                false
            } else {
                isInvokeOutside.compareAndSet(false, true)
                pushObservers.add(observer).apply {
                    if (this) {
                        // Removing the list under the same monitor as addOfflinePushMsgToCache
                        // keeps a message from being appended to a list that is being taken out; a
                        // later message starts a new list.
                        synchronized(offlinePushMsgCache) {
                            offlinePushMsgCache.remove(identity.appId)
                        }?.let {
                            it.forEach { pData ->
                                for (pushObserver in allPushObservers) {
                                    pushObserver.onPush(identity.appId, pData)
                                }
                                for (pushObserver in pushObservers) {
                                    pushObserver.onPush(identity.appId, pData)
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            MethodTracer.o(87361)
        }
    }

    /**
     * A head with a null body, a negative totalLength or no transactionId creates nothing. A new
     * head reusing a transaction id replaces the partial entry and discards its bytes.
     */
    private fun parseHead(sliceData: SliceData) {
        MethodTracer.i(87364)
        sliceData.head?.takeIf { it.totalLength >= 0 }?.also {
            PushData.TranDate().apply {
                this.payloadId = it.payloadId
                this.seq = it.seq
                this.timestamp = it.timestamp
            }.also { temDate ->
                it.transactionId?.let { transactionId ->
                    tranDataMap[transactionId] = TempData(temDate).apply {
                        totalLength = it.totalLength
                    }
                }
            }
        }
        // Logged even when the head was ignored.
        LogUtils.info(TAG, "收到Head：${Gson().toJson(sliceData.head)}")
        MethodTracer.o(87364)
    }

    /**
     * Bodies whose transaction id has no entry are dropped without a log.
     */
    private fun parseBody(appId: String?, sliceData: SliceData) {
        MethodTracer.i(87365)
        sliceData.body?.also { body ->
            tranDataMap[body.transactionId]?.also { temp ->
                run {
                    body.data?.let {
                        // For example, with totalLength 10 and index 6, a 5-byte slice gives 5 > 4
                        // and throws; onPush logs the error and the entry keeps its 6 bytes.
                        if (it.size > temp.totalLength - temp.index) {
                            throw IndexOutOfBoundsException(
                                "body length ${it.size} at ${temp.index} exceeds ${temp.totalLength}"
                            )
                        }
                        temp.buffer.write(it, 0, it.size)
                        temp.index += it.size
                        LogUtils.info(TAG, "收到body($appId)：${temp.index}")
                    }
                    // all slices received: dispatch the assembled payload
                    if (temp.index >= temp.totalLength) {
                        // A zero-length transfer completes at once: with totalLength 0 and index
                        // 0, a body with null data still dispatches an empty payload.
                        temp.tranDate.payload = temp.buffer.toByteArray()
                        val pushData = PushData().apply {
                            this.data = temp.tranDate
                        }
                        LogUtils.info(TAG, "收到body结束($appId)：${temp.index}")
                        for (observer in allPushObservers) {
                            observer.onPush(appId, pushData)
                        }
                        for (observer in pushObservers) {
                            observer.onPush(appId, pushData)
                        }
                        // Runs only after every observer returns. If one throws, the exception
                        // goes to onPush's catch and the entry stays in the map.
                        tranDataMap.remove(body.transactionId)
                    }
                }
            }
        }

        MethodTracer.o(87365)
    }

    /**
     * Bundle.getInt returns 0 for a missing DATA_TYPE key, so such bundles take the whole-message
     * path. A null bundle goes to the slice branch.
     */
    override fun onPush(appId: String?, bundle: Bundle?) {
        MethodTracer.i(87367)
        // Lets the Bundle unparcel this module's model classes.
        bundle?.classLoader = PushObserverStubHandler::class.java.classLoader
        try {
            if (bundle?.getInt("DATA_TYPE") == 0) {
                PushData.CREATOR.getPushData(bundle).also { pData ->
                    LogUtils.debug(
                        TAG,
                        "observersSize=${pushObservers.size}," +
                                "$pData"
                    )

                    for (observer in allPushObservers) {
                        observer.onPush(appId, pData)
                    }
                    for (observer in pushObservers) {
                        observer.onPush(appId, pData)
                    }
                }
            } else {
                // Slice types other than HEAD and BODY are ignored.
                SliceData.CREATOR.getSliceData(bundle)?.also { sliceData ->
                    if (sliceData.type == SliceData.SliceDataType.HEAD) {
                        parseHead(sliceData)
                    } else if (sliceData.type == SliceData.SliceDataType.BODY) {
                        parseBody(appId, sliceData)
                    }
                }
            }
        } catch (e: Exception) {
            // Catches every Exception so failures are not sent back through the binder call.
            // Observers after a throwing one miss that message.
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(87367)
    }

    /**
     * Shared by all instances in the process.
     */
    companion object {
        private var TAG: String = "$tag:PushObserverHandleStub"

        /**
         * Lists per appId grow until an outside observer is added for that appId.
         */
        private val offlinePushMsgCache = ConcurrentHashMap<String, MutableList<PushData>>()

        internal fun addOfflinePushMsgToCache(appId: String, pushData: PushData) {
            MethodTracer.i(87152)
            synchronized(offlinePushMsgCache) {
                offlinePushMsgCache.getOrCreate(appId) {
                    mutableListOf()
                }.add(pushData)
            }
            MethodTracer.o(87152)
        }


        /**
         * Process-wide observers that get every instance's messages, always before the
         * per-instance ones.
         */
        private val allPushObservers: CopyOnWriteArrayList<PushObserver> by lazy {
            CopyOnWriteArrayList<PushObserver>()
        }

        /**
         * Locks the companion object; a duplicate observer returns false.
         */
        @Synchronized
        fun addAllListener(pushObserver: PushObserver): Boolean {
            MethodTracer.i(87153)
            try {
                if (allPushObservers.contains(pushObserver)) {
                    return false
                }
                return allPushObservers.add(pushObserver)
            } finally {
                MethodTracer.o(87153)
            }
        }

        @Synchronized
        fun removeAllMsgListener(pushObserver: PushObserver): Boolean {
            MethodTracer.i(87154)
            try {
                return allPushObservers.remove(pushObserver)
            } finally {
                MethodTracer.o(87154)
            }
        }
    }
}
