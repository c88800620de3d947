/*
 * Sends a VIP sign-in request for a message id through a service client that is built lazily and
 * configured once, on first use.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.dordalio.protocol.activity.request.RequestVipSign
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class SocialVipSignInViewModel : BaseV2ViewModel() {

    private val mClient by lazy {
        ActivityServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    fun requestVipSign(msgId: Long, callback: (Pair<Long, Int>) -> Unit) {
        idlFetch({
            mClient.vipSign(
                RequestVipSign(
                    msgId
                )
            )
        }, {
            // The response code is paired with the original msgId, so a caller handling several
            // messages can tell which result belongs to which.
            callback(
                Pair(
                    msgId,
                    it.code
                )
            )
        })
    }
}
