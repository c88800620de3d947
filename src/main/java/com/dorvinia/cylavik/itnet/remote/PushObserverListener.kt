/*
 * Receives push deliveries for one app through a stub and passes them to two observer lists, the
 * process-wide list in the companion object first and then this instance's own list. A bundle
 * whose DATA_TYPE is 0 carries a whole message and is dispatched at once. Any other bundle is a
 * slice: a HEAD allocates a payload buffer keyed by transaction id, and later BODY chunks fill it
 * until it is complete. Messages cached offline per app id are replayed when a new observer is
 * added through addPushObserverInvokeOutside.
 */
package com.dorvinia.cylavik.itnet.remote

import android.os.Bundle
import com.google.gson.Gson
import com.zentezo.component.net.websocket.model.PushData
import com.zentezo.component.net.websocket.model.PushData.TranDate
import com.zentezo.component.net.websocket.model.SliceData
import com.zentezo.component.net.websocket.observer.PushObserver
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle.PushObserverHandleStub
import com.dorvinia.socket.network.common.getOrCreate
import com.dorvinia.socket.network.util.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.atomicfu.atomic

/**
 * The constructor appId picks which offline cache entry is replayed; onPush uses the appId passed
 * with each delivery instead.
 */
class PushObserverListener(private val appId: String) : PushObserverHandleStub() {

    /**
     * Copy-on-write list, so dispatch loops iterate a snapshot and observers may be added or
     * removed while a push is being delivered.
     */
    val pushObserverList by lazy {
        CopyOnWriteArrayList<PushObserver>()
    }

    /**
     * Set from false to true by the first successful addPushObserverInvokeOutside, and never reset
     * in this class.
     */
    val isInvokeOutside by lazy {
        atomic(false)
    }

    /**
     * Reassembly state for one transaction: index counts the payload bytes already written and is
     * also the offset for the next chunk.
     */
    class TempData(val tranDate: TranDate) {
        var index = 0
    }

    /**
     * Keyed by transaction id; an entry lives from its HEAD until the payload is complete or a
     * chunk would overflow it.
     */
    private val tranDataMap by lazy {
        ConcurrentHashMap<String, TempData>()
    }

    override fun onPush(appId: String?, bundle: Bundle?) {
        // Sets the loader that the parcelable content in the bundle is read with.
        bundle?.classLoader = PushObserverListener::class.java.classLoader
        try {

            // A null bundle does not compare equal to 0, so it falls into the slice branch.
            if (bundle?.getInt("DATA_TYPE") == 0) {

                val pushData = PushData.parseData(com.zentezo.component.itnet.push.model.PushData.CREATOR.getPushData(bundle))

                // Only logs when no per-instance observer is registered; the message is still
                // offered to the process-wide listeners.
                if (pushObserverList.size == 0) {
                    LogUtils.error(
                        "ITNET_PUSH:ITNetPushManager",
                        "主进程收到推送($appId，payloadId=${pushData?.data?.payloadId})：pushObserverSize=${pushObserverList.size}"
                    )
                }

                //noinspection ForLoopReplaceableByForEach
                val iterator = pushAllListenerList.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onPush(appId, pushData)
                }

                for (observer in pushObserverList) {
                    observer.onPush(appId, pushData)
                }

            } else {

                val sliceData = SliceData.CREATOR.getSliceData(bundle)
                // Slices with a null or other type are ignored.
                when (sliceData?.type) {
                    SliceData.SliceDataType.HEAD -> {
                        parseHead(sliceData)
                    }
                    SliceData.SliceDataType.BODY -> {
                        parseBody(appId, sliceData)
                    }
                    else -> {
                    }
                }

            }

        } catch (e: Exception) {

            // An exception from parsing or from any observer callback ends this delivery, and
            // observers later in the lists are not called.
            LogUtils.error("ITNET_PUSH:ITNetPushManager", e)

        }
    }

    /**
     * A negative totalLength is rejected with no buffer made; zero gives an empty buffer that the
     * next BODY completes at once.
     */
    private fun parseHead(sliceData: SliceData) {
        sliceData.head?.let { head ->
            if (head.totalLength < 0) {
                LogUtils.error(
                    "ITNET_PUSH:ITNetPushManager",
                    "Head长度无效：totalLength=${head.totalLength}"
                )
                return@let
            }
            val tranDate = TranDate().apply {
                payloadId = head.payloadId
                seq = head.seq
                payload = ByteArray(head.totalLength)
                timestamp = head.timestamp
            }
            // A head without a transaction id is dropped; a repeated id replaces any partial
            // buffer and restarts at index 0.
            head.transactionId?.let { transactionId ->
                tranDataMap[transactionId] = TempData(tranDate)
            }
        }

        // Runs after the let, so rejected heads are logged as well.
        LogUtils.info(
            "ITNET_PUSH:ITNetPushManager",
            "收到Head：${Gson().toJson(sliceData.head)}"
        )
    }

    // Copies each body chunk into the payload buffer allocated by the head; dispatches once the buffer is full.
    private fun parseBody(appId: String?, sliceData: SliceData) {
        // A body whose transaction id has no head entry is dropped without logging.
        sliceData.body?.let { body ->
            tranDataMap[body.transactionId]?.let { data ->
                data.tranDate.payload?.let { payload ->
                    body.data?.let {
                        // Compares the chunk with the space left: with a 10-byte payload at index
                        // 8, a 3-byte chunk exceeds the 2 bytes remaining, so the transaction is
                        // discarded and nothing is dispatched.
                        if (data.index < 0 || it.size > payload.size - data.index) {
                            tranDataMap.remove(body.transactionId)
                            LogUtils.error(
                                "ITNET_PUSH:ITNetPushManager",
                                "body长度超出Head声明($appId)：index=${data.index}, size=${it.size}, total=${payload.size}"
                            )
                            return
                        }
                        System.arraycopy(it, 0, payload, data.index, it.size)
                        data.index += it.size
                        LogUtils.info("ITNET_PUSH:ITNetPushManager", "收到body($appId)：${data.index}")
                    }
                    // Example: totalLength 10 with chunks of 4 and 6 moves index from 0 to 4 to
                    // 10, and dispatch happens on the second chunk. A body with null data still
                    // reaches this check.
                    if (data.index >= payload.size) {
                        val pushData = PushData()
                        pushData.data = data.tranDate
                        LogUtils.info(
                            "ITNET_PUSH:ITNetPushManager",
                            "收到body结束($appId)：${data.index}"
                        )

                        //noinspection ForLoopReplaceableByForEach
                        val iterator = pushAllListenerList.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().onPush(appId, pushData)
                        }

                        for (observer in pushObserverList) {
                            observer.onPush(appId, pushData)
                        }

                        // Removed only after both lists are notified; if an observer throws, the
                        // entry stays in the map.
                        tranDataMap.remove(body.transactionId)
                    }
                }
            }
        }
    }

    /**
     * Returns false and adds nothing when the observer is already registered; it never replays the
     * offline cache.
     */
    fun addPushObserverInvokeInside(observer: PushObserver): Boolean {
        return if (pushObserverList.contains(observer)) {
            false
        } else {
            pushObserverList.add(observer)
        }
    }

    /**
     * When the observer is new, removes and replays the cached offline messages for the
     * constructor appId, delivering each one to every process-wide listener and every per-instance
     * observer, not just the new one. The synchronized block serialises concurrent callers.
     */
    fun addPushObserverInvokeOutside(observer: PushObserver): Boolean {
        return synchronized("ITNET_PUSH:ITNetPushManager") {
            val result = addPushObserverInvokeInside(observer)
            if (result) {
                isInvokeOutside.compareAndSet(expect = false, update = true)
                offlinePushMsgCache.remove(appId)?.forEach { pushData ->

                    //noinspection ForLoopReplaceableByForEach
                    val iterator = pushAllListenerList.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPush(appId, pushData)
                    }

                    for (pushObserver in pushObserverList) {
                        pushObserver.onPush(appId, pushData)
                    }
                }
            }
            result
        }
    }

    companion object {

        /**
         * Shared by all instances; holds messages per app id until an observer is added for that
         * app.
         */
        private val offlinePushMsgCache = ConcurrentHashMap<String, MutableList<PushData>>()

        /**
         * Appends to the app's list, creating an empty list first when none exists.
         */
        internal fun addOfflinePushMsgToCache(appId: String, pushData: PushData) {
            offlinePushMsgCache.getOrCreate(appId) {
                mutableListOf()
            }.add(pushData)
        }

        private val pushAllListenerList by lazy {
            CopyOnWriteArrayList<PushObserver>()
        }

        /**
         * Returns false without adding when the listener is already registered.
         */
        fun addPushAllListener(listener: PushObserver): Boolean {
            return if (pushAllListenerList.contains(listener)) {
                false
            } else {
                pushAllListenerList.add(listener)
            }
        }

        /**
         * Returns false when the listener was not registered.
         */
        fun removePushAllListener(listener: PushObserver): Boolean {
            return pushAllListenerList.remove(listener)
        }
    }
}
