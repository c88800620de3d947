/*
 * Groups the callback types: a fun interface for named callbacks with variable results, and
 * listeners for game-load and SDK-init outcomes, each with a success and a failure path.
 */
package com.zentezo.seal.callback

import com.zentezo.seal.manager.SealCallManager
import com.zentezo.seal.model.InitFailureItem

object ISealCallback {

    //callback模块消息传输接口
    fun interface ICommonCallback {
        fun onCallback(callbackName: String, vararg results: Any)
    }

    interface LoadGameListener {
        fun onSuccess(sealCallManager: SealCallManager?)
        fun onFail(code: Int, errMsg: String)
    }

    interface InitSDKListener {
        fun onSuccess(response: String)
        fun onFail(code: Int, initFailureItem: InitFailureItem?)
    }
}
