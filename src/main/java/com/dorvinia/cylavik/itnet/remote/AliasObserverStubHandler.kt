/*
 * Receives alias status callbacks through the IAliasObserver stub and passes each one on to the
 * AliasObserver instances registered in this process. Callers add and remove observers, and the
 * stub side calls onAliasStatus.
 */
package com.dorvinia.cylavik.itnet.remote

import android.os.Bundle
import com.zentezo.component.net.websocket.model.AliasResult
import com.zentezo.component.net.websocket.observer.AliasObserver
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver
import java.util.concurrent.CopyOnWriteArrayList

class AliasObserverStubHandler : IAliasObserver.Stub() {

    private val aliasObserversLazy = lazy {
        CopyOnWriteArrayList<AliasObserver>()
    }

    val aliasObservers by aliasObserversLazy

    /**
     * 添加别名监听
     */
    fun addAliasObserver(listener: AliasObserver): Boolean {
        // An observer that is already present is refused with false.
        if (aliasObservers.contains(listener)) {
            return false
        }
        return aliasObservers.add(listener)
    }

    /**
     * 移除别名监听
     */
    fun removeAliasObserver(listener: AliasObserver): Boolean {
        return aliasObservers.remove(listener)
    }

    override fun onAliasStatus(operation: String?, bundle: Bundle?) {
        bundle?.let {
            // The class loader is set before reading so the bundle can unparcel AliasResult. A
            // null bundle notifies no observer.
            it.classLoader = AliasResult::class.java.classLoader
            aliasObservers.forEach { observer ->
                observer.onStatus(operation, AliasResult.bundleToResult(it))
            }
        }
    }
}
