/*
 * Handles a successful user family info response: shows any prompt the server sent, logs the rcode
 * and user type, and, when the response code is 0, saves the user type and marker to MMKV.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.bean.PPPrompt
import kotlinx.coroutines.CoroutineScope

internal suspend fun CommonBizViewModel.requestUserFamilyInfoOnSuccess(scope: CoroutineScope, response: ITResponse<ResponseUserFamilyInfo>) {
    response.data?.prompt?.let { prompt ->
        PromptUtil.getInstance().showPrompt(PPPrompt().apply {
            type = prompt.type
            msg = prompt.msg
            action = prompt.action
            title = prompt.title
        })
    }
    response.data?.let { info ->
        val rCode = info.rcode
        val userType =info.userType
        PPLogUtil.logTagged("getUserFamilyInfo", "rcode:$rCode,userType:$userType")
        // This checks the outer response code, not info.rcode. A null userType or userMarker is
        // saved as 0, so a null userType writes is_auth_anchor = 0.
        if (response.code == 0) {
            MmkvUtils.putInt("is_auth_anchor", info.userType ?: 0)
            MmkvUtils.putInt("is_new_marker", info.userMarker ?: 0)
        }
    }
}
