/*
 * Turns a cate-match operate response into one LiveMatchInfo posted on
 * viewModel.onLiveMatchResult. Success requires rcode to be present and equal to 0; it carries
 * actionJson and true. Any other response shows the prompt when one is present and posts a null
 * action with false. Both branches use the same delay, title, cateId and encoded report data.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import android.util.Base64
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.livehome.bean.LiveMatchInfo
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postMatchOperateResult(
    viewModel: HomeLiveRoomViewModel,
    responseBuilder: ZalneRaBusiness.ResponsePPCateMatchOperate.Builder,
    title: String,
    cateId: String,
) {
    MethodTracer.i(9827)
    val now = System.currentTimeMillis()
    // Remaining time until at least one second has passed since the match started
    val operateTime = 1000L.let {
        // A match started 400 ms ago gives 600 ms, and one started 1500 ms ago gives 0. A
        // lastMatchTime later than now gives a value above 1000.
        if (now - viewModel.lastMatchTime < it) {
            it - (now - viewModel.lastMatchTime)
        } else 0L
    }
    val reportDataBuffer = responseBuilder.reportData
    // The report bytes become one line of Base64, because NO_WRAP adds no line breaks. A null
    // buffer gives the empty-string fallback.
    val reportData = reportDataBuffer?.run {
        String(Base64.encode(toByteArray(), Base64.NO_WRAP), Charsets.UTF_8)
    } ?: ""
    if (responseBuilder.hasRcode() && responseBuilder.rcode == 0) {
        viewModel.onLiveMatchResult.postValue(
            LiveMatchInfo(
                responseBuilder.actionJson,
                operateTime,
                true,
                title,
                false,
                cateId,
                reportData,
            )
        )
    } else {
        if (responseBuilder.hasPrompt()) PromptUtil.getInstance().showPrompt(responseBuilder.prompt)
        viewModel.onLiveMatchResult.postValue(
            LiveMatchInfo(
                null,
                operateTime,
                false,
                title,
                false,
                cateId,
                reportData,
            )
        )
    }
    MethodTracer.o(9827)
}
