/*
 * Handles a successful need-bind-phone response by showing any prompt the server sent, then
 * telling the callback whether phone binding is required.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUserNeedBindPhone
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.bean.PPPrompt
import kotlinx.coroutines.CoroutineScope

internal suspend fun CommonBizViewModel.requestUserNeedBindPhoneOnSuccess(
    scope: CoroutineScope,
    response: ITResponse<ResponseUserNeedBindPhone>,
    callBack: ((Boolean) -> Unit)?
) {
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
        // Only rcode 0 passes needBindPhone through, with null becoming false; any other rcode
        // reports false. If data is null, the callback is never called.
        if (rCode == 0) {
            callBack?.invoke(info.needBindPhone ?: false)
        } else {
            callBack?.invoke(false)
        }
    }
}
