/*
 * Keeps a list of OnAuthorizeCallback listeners and, when a subclass reports cancellation, failure
 * or success through the InternalAuthorizeCallback methods, posts to the main thread to notify
 * every listener with getPlatformType() and then empties the list. A listener therefore hears at
 * most one outcome per registration and must be added again for the next attempt. Each listener is
 * tied to a LifecycleOwner, whose ON_DESTROY removes it if no outcome has arrived first.
 */
package com.zentezo.component.auth.base.interfaces.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zentezo.component.auth.base.bean.AuthParams
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.interfaces.IAuthorize
import com.zentezo.component.auth.base.interfaces.InternalAuthorizeCallback
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.rds.AuthRdsUtils
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 授权抽象类
 */
abstract class BaseAuthorize : IAuthorize, InternalAuthorizeCallback {

    companion object {
        private const val TAG = "BaseAuthorize"
    }

    /**
     * Copy-on-write, so forEach in the posted notifications can run while other threads add
     * listeners or an ON_DESTROY observer removes one, without a ConcurrentModificationException.
     */
    private val onAuthorizeCallbacks = CopyOnWriteArrayList<OnAuthorizeCallback>()

    var authParams: AuthParams? = null

    /**
     * Created on first use; every notification and every observer registration runs on the main
     * looper through it.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun addAuthorizeCallback(
        lifecycleOwner: LifecycleOwner,
        onAuthorizeCallback: OnAuthorizeCallback,
    ) {
        // The same instance is registered only once, so it gets one notification per outcome and
        // only one lifecycle observer.
        if (!onAuthorizeCallbacks.contains(onAuthorizeCallback)) {
            onAuthorizeCallbacks.add(onAuthorizeCallback)
            // Lifecycle.addObserver must be called on the main thread, so this step is posted; the
            // listener is already in the list before the post runs.
            handler.post {
                lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        AuthLogzUtil.logW("activity onDestroy clean auth data")
                        if (onAuthorizeCallbacks.contains(onAuthorizeCallback)) {
                            onAuthorizeCallbacks.remove(onAuthorizeCallback)
                        }
                    }
                })
            }
        }
    }

    override fun callbackCanceled() {
        AuthLogzUtil.logI(TAG, "callbackCanceled")

        handler.post {
            onAuthorizeCallbacks.forEach { callback ->
                callback.onAuthorizeCanceled(platformType = getPlatformType())
            }
            // Cleared after notifying, so a later outcome reaches only listeners registered
            // afterwards.
            clearAuthorizeCallback()
        }
    }

    override fun callbackFailed(error: AuthorizeError) {
        AuthLogzUtil.logI(TAG, "callbackFailed error = $error")

        handler.post {
            onAuthorizeCallbacks.forEach { callback ->
                callback.onAuthorizeFailed(platformType = getPlatformType(), err = error)
            }
            clearAuthorizeCallback()
        }
    }

    override fun callbackSucceeded(authUserInfoBean: AuthUserInfoBean) {
        AuthLogzUtil.logI(TAG, "authSucceed Info = $authUserInfoBean")
        handler.post {
            onAuthorizeCallbacks.forEach { callback ->
                callback.onAuthorizeSucceeded(
                    platformType = getPlatformType(),
                    authUserInfoBean = authUserInfoBean,
                )
            }
            clearAuthorizeCallback()
        }
    }

    override fun clearAccount(context: Context) {
        AuthLogzUtil.logI(TAG, "clearAccount")
    }

    /**
     * Observers added by addAuthorizeCallback stay attached after this; their later removal finds
     * nothing.
     */
    fun clearAuthorizeCallback() {
        onAuthorizeCallbacks.clear()
    }

    fun postAuthCallEvent() {
        AuthRdsUtils.postAuthStatusCall(getPlatformType())
    }
}
