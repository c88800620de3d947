/*
 * Turns a category match response into a LiveMatchInfo that is posted to the view model's match
 * LiveData. It works out a delay so that at least one second has passed since
 * viewModel.matchStartTime and encodes the report data. It then posts either a success entry
 * carrying actionJson or a failure entry, showing any prompt first.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import android.util.Base64
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveMatchInfo
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分类匹配结果处理
 * 距匹配开始不足1秒时附带补足1秒的延迟时长
 */
internal suspend fun postMatchResult(
    viewModel: HomeLiveRoomViewModel,
    resp: ZalneRaBusiness.ResponsePPCateMatchOperate.Builder,
    title: String,
    cateId: String
) {
    MethodTracer.i(106381)
    withContext(Dispatchers.IO) {
        MethodTracer.i(106377)
        val nowTimestamp = System.currentTimeMillis()
        // For example, a match started 300 ms ago gives 1000 - 300 = 700 ms of delay, and 1000 ms
        // or more gives 0. A start time later than now yields a delay above 1000.
        val delayPostTime = if (nowTimestamp - viewModel.matchStartTime < 1000) {
            1000 - (nowTimestamp - viewModel.matchStartTime)
        } else {
            0L
        }
        // Report data is Base64-encoded without line breaks, and absent data becomes an empty
        // string.
        val playedReportData = if (resp.reportData != null) {
            val string = Base64.encode(resp.reportData.t(), Base64.NO_WRAP)
            String(string)
        } else {
            ""
        }
        // Success needs rcode to be both present and zero; a missing rcode counts as failure.
        if (resp.hasRcode() && resp.rcode == 0) {
            viewModel.getMatchInfoLiveData().postValue(
                LiveMatchInfo(
                    resp.actionJson,
                    delayPostTime,
                    true,
                    title,
                    false,
                    cateId,
                    playedReportData
                )
            )
        } else {
            if (resp.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(resp.prompt)
            }
            // The failure entry still carries the title, cateId and delay, with a null action and
            // false in place of true.
            viewModel.getMatchInfoLiveData().postValue(
                LiveMatchInfo(
                    null,
                    delayPostTime,
                    false,
                    title,
                    false,
                    cateId,
                    playedReportData
                )
            )
        }
        MethodTracer.o(106377)
    }
    MethodTracer.o(106381)
}
