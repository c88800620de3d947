/*
 * Receives connection status over a binder interface, decodes it into ConnInfo and passes it to
 * two groups of observers. A companion list is shared by every instance and guarded by the
 * companion's lock. Each instance also keeps its own list, guarded by that instance. Both lists
 * are created lazily on first use and refuse duplicates on add. The onConnStatus call reads them
 * only through copies made under the matching lock, so observer code runs outside both locks.
 */
package com.zentezo.component.itnet.push.stub

import android.os.Bundle
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.aidl.IConnStatusObserver
import com.zentezo.component.itnet.push.common.tag
import com.zentezo.component.itnet.push.model.ConnInfo
import com.zentezo.component.itnet.push.observer.ConnStatusObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ConnStatusObserverStubHandler : IConnStatusObserver.Stub() {

    companion object {

        private var TAG = tag + ":ConnStatusObserverHandleStub"


        private val allConnStatusObserversDelegate = lazy {
            MethodTracer.i(86934)
            val lazy = arrayListOf<ConnStatusObserver>()
            MethodTracer.o(86934)
            lazy
        }

        /**
         * Observers here receive the status delivered to any instance of this handler.
         */
        private val allConnStatusObservers: MutableList<ConnStatusObserver> by allConnStatusObserversDelegate

        @Synchronized
        fun addAllConnStatusObserver(observer: ConnStatusObserver): Boolean {
            MethodTracer.i(87060)
            // A duplicate registration returns false and leaves the list unchanged, so no observer
            // is called twice per status from one list.
            val result = if (allConnStatusObservers.contains(observer)) {
                false
            } else {
                allConnStatusObservers.add(observer)
            }
            MethodTracer.o(87060)
            return result
        }

        @Synchronized
        fun removeAllConnStatusObserver(observer: ConnStatusObserver): Boolean {
            MethodTracer.i(87061)
            val result = allConnStatusObservers.remove(observer)
            MethodTracer.o(87061)
            return result
        }
    }

    private val connStatusObserversDelegate = lazy {
        MethodTracer.i(87065)
        val lazy = arrayListOf<ConnStatusObserver>()
        MethodTracer.o(87065)
        lazy
    }

    /**
     * Observers here hear only the statuses delivered to this instance.
     */
    private val connStatusObservers: MutableList<ConnStatusObserver> by connStatusObserversDelegate

    @Synchronized
    fun addConnStatusObserver(observer: ConnStatusObserver): Boolean {
        MethodTracer.i(87067)
        val result = if (connStatusObservers.contains(observer)) {
            false
        } else
            connStatusObservers.add(observer)
        MethodTracer.o(87067)
        return result
    }

    @Synchronized
    fun removeConnStatusObserver(observer: ConnStatusObserver): Boolean {
        MethodTracer.i(87068)
        val result = connStatusObservers.remove(observer)
        MethodTracer.o(87068)
        return result
    }

    override fun onConnStatus(appId: String, bundle: Bundle?) {
        MethodTracer.i(87069)
        // The class loader is set before reading so the parcelled ConnInfo can be unpacked; a null
        // bundle skips this and is passed on to getConnInfo as null.
        bundle?.classLoader = ConnStatusObserverStubHandler::class.java.classLoader
        val connInfo = ConnInfo.CREATOR.getConnInfo(bundle)
        LogUtils.debug(TAG, "onConnStatus:$appId,info:$connInfo")
        // Global observers are told first, then this instance's own. Each loop walks a copy taken
        // under that list's lock, so adding or removing during delivery is safe.
        for (observer in synchronized(Companion) { allConnStatusObservers.toList() }) {
            // An observer removed from the global list by an earlier callback in this loop still
            // receives this status, because the copy was taken before the loop began.
            observer.onConnStatus(appId, connInfo)
        }
        for (observer in synchronized(this) { connStatusObservers.toList() }) {
            observer.onConnStatus(appId, connInfo)
        }
        MethodTracer.o(87069)
    }
}
