/*
 * Callback that hands back a request's error type, code, optional message and result.
 */
package com.zalnera.component.contract

interface IReqSceneBlock<T> {

    fun onResp(errType: Int, errCode: Int, errMsg: String?, t: T)

}
