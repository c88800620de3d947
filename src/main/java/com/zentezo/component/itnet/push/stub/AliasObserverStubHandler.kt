/*
 * Receives alias status callbacks over a binder interface and passes them to locally registered
 * AliasObserver instances. Observers sit in a lazily created copy-on-write list. The add and
 * remove calls change that list and onAliasStatus reads it, so registration and delivery can run
 * on different threads without extra locking.
 */
package com.zentezo.component.itnet.push.stub

import android.os.Bundle
import com.zentezo.component.itnet.push.aidl.IAliasObserver
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.itnet.push.observer.AliasObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

class AliasObserverStubHandler : IAliasObserver.Stub() {

    private val aliasObserversDelegate = lazy {
        MethodTracer.i(86795)
        val lazy = CopyOnWriteArrayList<AliasObserver>()
        MethodTracer.o(86795)
        lazy
    }

    val aliasObservers: CopyOnWriteArrayList<AliasObserver> by aliasObserversDelegate

    override fun onAliasStatus(appId: String?, aliasResult: Bundle?) {
        MethodTracer.i(86851)
        aliasResult?.let {
            // The class loader is set before the bundle is read so that its parcelled values can
            // be unpacked with this library's classes; a null bundle reaches no observer.
            it.classLoader = AliasObserverStubHandler::class.java.classLoader
            // Iteration runs over a snapshot of the copy-on-write list, so an observer added or
            // removed inside onStatus does not change the current pass; bundleToResult runs once
            // per observer.
            aliasObservers.forEach { observer ->
                observer.onStatus(appId, AliasResult.bundleToResult(aliasResult))
            }
        }
        MethodTracer.o(86851)
    }

    fun addAliasObserver(listener: AliasObserver): Boolean {
        MethodTracer.i(86849)
        // A listener that is already present yields false and is not added a second time.
        val result = if (aliasObservers.contains(listener))
            false
        else
            aliasObservers.add(listener)

        MethodTracer.o(86849)
        return result
    }

    fun removeAliasObserver(listener: AliasObserver): Boolean {
        MethodTracer.i(86850)
        val result = aliasObservers.remove(listener)

        MethodTracer.o(86850)
        return result
    }
}
