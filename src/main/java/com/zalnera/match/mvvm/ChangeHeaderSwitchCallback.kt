/*
 * Handles the result of the constellation recommend switch request as a suspend function value: it
 * reports success to the Boolean callback, then shows any prompt the server attached.
 */
package com.zalnera.match.mvvm

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetConstellationRecommendSwitch
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import kotlinx.coroutines.CoroutineScope

internal class ChangeHeaderSwitchCallback(private val resultCallBack: (Boolean) -> Unit) : suspend (CoroutineScope, ITResponse<ResponseGetConstellationRecommendSwitch>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: ITResponse<ResponseGetConstellationRecommendSwitch>) {
        // Success means code 0, and the callback always runs before any prompt is shown.
        resultCallBack.invoke(response.code==0)
        if (response.data?.prompt!=null) {
            PromptUtil.getInstance().showIdlPrompt(response.data?.prompt)
        }
    }

}
