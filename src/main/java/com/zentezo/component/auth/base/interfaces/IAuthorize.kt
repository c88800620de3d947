/*
 * Contract for one login platform: its type id, whether its client app is installed, starting
 * authorization with results sent to an OnAuthorizeCallback, clearing stored account data, and
 * destroying the authorizer.
 */
package com.zentezo.component.auth.base.interfaces

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zentezo.component.auth.base.bean.AuthParams
import com.zentezo.component.auth.base.constant.ClientInstallState

interface IAuthorize {

    /**
     *  destroy请一定要在恰当的生命周期下执行，否则授权回调将丢失
     */
    fun destroy(context: Context): Boolean

    fun isAppInstalled(context: Context): ClientInstallState

    fun getPlatformType(): Int

    /**
     * 跳转登陆授权的时候会使用该lifecycleOwner来接收activity的回调结果
     */
    fun authorize(context: Context, lifecycleOwner: LifecycleOwner, onAuthorizeCallback: OnAuthorizeCallback, authParams: AuthParams?, scopes: Set<String>? = null): Boolean

    fun clearAccount(context: Context)
}
