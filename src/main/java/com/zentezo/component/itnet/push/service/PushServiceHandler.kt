/*
 * Receives push-service requests through an AIDL-generated binder stub and hands each one to
 * PushServiceHandlerImpl, logging exceptions rather than returning them to the client. Connect and
 * alias set/clear run in a new IO-dispatcher coroutine scope, topic subscribe and unsubscribe
 * launch in the shared pushScope, and disconnect plus the observer and provider setters run on the
 * binder thread that made the call. Launched calls return before their work is done, so two such
 * requests sent one after the other may finish in either order.
 */
package com.zentezo.component.itnet.push.service

import android.os.Bundle

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.IPushService
import com.zentezo.component.itnet.push.aidl.IAliasObserver
import com.zentezo.component.itnet.push.aidl.IAliasProvider
import com.zentezo.component.itnet.push.aidl.ICallback
import com.zentezo.component.itnet.push.aidl.IConnStatusObserver
import com.zentezo.component.itnet.push.aidl.IPushObserver
import com.zentezo.component.itnet.push.aidl.ITopicsObserver
import com.zentezo.component.itnet.push.aidl.ITopicsProvider
import com.zentezo.component.itnet.push.common.tag
import com.zentezo.component.itnet.push.model.ConnConfig
import com.zentezo.component.itnet.push.utils.pushScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushServiceHandler : IPushService.Stub() {

    companion object {
        internal val TAG = "$tag:PushServiceHandler"
    }

    override fun connect(confige: Bundle) {
        // The binder call returns once the coroutine is launched, so a Bundle that
        // ConnConfig.getConnConfig cannot parse shows up only in the log, never at the client.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val connConfig = ConnConfig.getConnConfig(confige)
                PushServiceHandlerImpl.connect(connConfig)
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }
        }
    }

    /**
     * The alias outcome reaches the client only through the nullable callback handed on to the
     * implementation; with null, the client gets no result.
     */
    override fun setAlias(appId: String, alias: MutableList<String>, callback: ICallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                PushServiceHandlerImpl.setAlias(appId, alias, callback)
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }

        }
    }

    override fun setAliasObserver(appId: String, alias: IAliasObserver) {
        // Unlike the other setters, this one and setAliasProvider have no try/catch, so an
        // exception from the implementation is thrown back to the binder caller.
        PushServiceHandlerImpl.setAliasObserver(appId, alias)
    }

    override fun setAliasProvider(appId: String, provider: IAliasProvider) {
        PushServiceHandlerImpl.setAliasProvider(appId, provider)
    }

    override fun clearAlias(appId: String, callback: ICallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                PushServiceHandlerImpl.clearAlias(appId, callback)
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }
        }
    }

    override fun disConnect(appId: String) {
        // Runs synchronously, so the client's binder call blocks until the implementation finishes
        // disconnecting this appId.
        try {
            PushServiceHandlerImpl.disConnect(appId)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    override fun setConnStatusObserver(appId: String, observer: IConnStatusObserver) {
        try {
            PushServiceHandlerImpl.setConnStatusObserver(appId, observer)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    override fun setPushObserver(appId: String, observer: IPushObserver) {
        try {
            PushServiceHandlerImpl.setPushObserver(appId, observer)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    override fun subscribeTopic(appId: String, topic: String) {
        // Uses the shared pushScope rather than a per-call scope, so topic jobs take the
        // dispatcher and cancellation behaviour of that scope.
        pushScope.launch {
            try {
                PushServiceHandlerImpl.subscribeTopic(appId, topic)
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }
        }
    }

    override fun setTopicsProvider(appId: String, topicProvider: ITopicsProvider) {
        try {
            PushServiceHandlerImpl.setTopicsProvider(appId, topicProvider)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    override fun setTopicsObserver(appId: String, observer: ITopicsObserver) {
        try {
            PushServiceHandlerImpl.setTopicsObserver(appId, observer)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    override fun unsubscribeTopic(appId: String, topic: String) {
        // Launched the same way as subscribeTopic, so a subscribe and an unsubscribe sent together
        // may complete in either order.
        pushScope.launch {
            try {
                PushServiceHandlerImpl.unsubscribeTopic(appId, topic)
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }
        }
    }

}
