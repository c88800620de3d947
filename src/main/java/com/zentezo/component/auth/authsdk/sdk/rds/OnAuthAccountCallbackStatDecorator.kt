/*
 * Wraps an account listener so that each result goes first to the wrapped listener and is then
 * reported through AuthRdsUtils.postAuthAccount. Errors are reported with status 1 and the
 * message, and successes with status 0. The reported content is the JSON of a copy of the
 * constructor's authorize info, with password set to null on that copy before serializing.
 */
package com.zentezo.component.auth.authsdk.sdk.rds

import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.base.rds.AuthRdsUtils
import com.zentezo.component.auth.base.utils.JsonUtils

class OnAuthAccountCallbackStatDecorator(
    private val authorizeInfo: AuthorizeInfoBean,
    private val onLZAuthAccountListener: OnLZAuthAccountListener
) : OnLZAuthAccountListener {

    /**
     * The platform and network type come from the constructor's authorize info, since no bean
     * arrives with an error.
     */
    override fun onError(code: Int, msg: String?) {
        onLZAuthAccountListener.onError(code, msg)
        AuthRdsUtils.postAuthAccount(
            platform = AuthorizeInfoBean.mapNetWorkTypeToPlatform(authorizeInfo.network),
            platformNetworkType = authorizeInfo.network,
            content = JsonUtils.toJson(authorizeInfo.copy().apply { password = null }),
            status = 1,
            errMsg = msg
        )
    }

    override fun onSuccess(code: String?, authorizeInfoBean: AuthorizeInfoBean?) {
        onLZAuthAccountListener.onSuccess(code,authorizeInfoBean)
        // On success the platform and network type come from the bean passed to the callback, so
        // they are null when that bean is null, while the content still comes from the
        // constructor's bean.
        AuthRdsUtils.postAuthAccount(
            platform = AuthorizeInfoBean.mapNetWorkTypeToPlatform(authorizeInfoBean?.network),
            platformNetworkType = authorizeInfoBean?.network,
            content = JsonUtils.toJson(authorizeInfo.copy().apply { password = null }),
            status = 0,
            errMsg =  null
        )
    }

}
