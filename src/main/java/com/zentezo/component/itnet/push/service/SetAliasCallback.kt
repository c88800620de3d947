/*
 * Handles the outcome of one alias bind for an app. It reports the result through PushRds, passes
 * it to the app's registered alias observer, and then maps it onto the optional ICallback. It has
 * the (AliasResult, hostApp) function type that SetAliasCoroutine takes as its callback.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.ICallback
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.itnet.push.model.AliasStatus
import com.zentezo.component.itnet.push.rds.PushRds
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.aliasObservers
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class SetAliasCallback(
    private val appId: String,
    private val alias: List<String>,
    private val callback: ICallback?
) : (AliasResult, String) -> Unit {
    override fun invoke(result: AliasResult, hostApp: String) {
        MethodTracer.i(85393)
        //上报设置别名结果
        PushRds.postSetAlias(
            appId,
            hostApp,
            alias.toString(),
            result.code,
            result.code,
            result.msg
        )
        // The observer gets every status, and it runs outside the try, so an exception it throws
        // propagates.
        val observer = aliasObservers[appId]
        observer?.callBack(appId, result)
        // Exceptions thrown by the ICallback are swallowed, so the method still returns normally.
        try {
            if (callback != null) {
                // Only AVAILABLE and INVALID reach the ICallback; any other status goes only to
                // the observer.
                when (result.status) {
                    AliasStatus.AVAILABLE -> {
                        callback.onSuccess(appId)
                    }
                    AliasStatus.INVALID -> {
                        callback.onFail(
                            appId,
                            result.code,
                            result.msg
                        )
                    }
                    else -> {
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
        MethodTracer.o(85393)
    }

}
