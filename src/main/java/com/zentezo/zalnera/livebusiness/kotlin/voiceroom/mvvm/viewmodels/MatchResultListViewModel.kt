/*
 * Pages through voice-room match results for a list screen and publishes each page through
 * LiveData. Refresh and load-more both call fetchVoiceRoomMatchResultsList, passing 1 or 2 with
 * the stored performanceId. Their callbacks handle responses the same way. A prompt is shown if
 * present and performanceId is updated when the server sends one. Only a response whose rcode is 0
 * publishes a ListResult of the converted match infos. When that page is the last one, it also
 * publishes the last-page tip. performanceId is the one piece of state both paths share, so each
 * request carries whatever the previous response left there.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.mvvm.viewmodels

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.VoiceRoomMatchInfo
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.mvvm.components.MatchResultListComponent
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.mvvm.respositorys.MatchResultListResponsitory
import com.zalnera.common.mvvm.callback.ResultCallback
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class MatchResultListViewModel : BaseViewModel<MatchResultListResponsitory>(), MatchResultListComponent.ViewModel {

    /**
     * Each successful response replaces the value instead of appending, so one emission carries
     * only that response's items plus its last-page flag.
     */
    private var voiceRoomMatchInfoLiveData =
        MutableLiveData<ListResult<VoiceRoomMatchInfo>>()

    /**
     * Written only when a page is marked last; it gets an empty string if the response had no tip.
     */
    private var voiceRoomMatchInfoLastLiveData =
        MutableLiveData<String>()

    /**
     * Sent with every request and overwritten only by responses that carry a performance id.
     * Refresh does not reset it, so it keeps the last value received.
     */
    private var performanceId = ""

    /**
     * A fresh repository instance is built on each call.
     */
    override fun getRespository(): MatchResultListResponsitory {
        MethodTracer.i(102220)
        val respository = MatchResultListResponsitory()
        MethodTracer.o(102220)

        return respository
    }

    fun getVoiceRoomMatchInfoLiveData(): MutableLiveData<ListResult<VoiceRoomMatchInfo>> {
        return voiceRoomMatchInfoLiveData
    }

    /**
     * Replacing the object means observers attached to the previous LiveData no longer receive
     * pages, so observers must subscribe after any swap.
     */
    fun setVoiceRoomMatchInfoLiveData(liveData: MutableLiveData<ListResult<VoiceRoomMatchInfo>>) {
        MethodTracer.i(102218)
        voiceRoomMatchInfoLiveData = liveData
        MethodTracer.o(102218)
    }

    fun getVoiceRoomMatchInfoLastLiveData(): MutableLiveData<String> {
        return voiceRoomMatchInfoLastLiveData
    }

    fun setVoiceRoomMatchInfoLastLiveData(liveData: MutableLiveData<String>) {
        MethodTracer.i(102219)
        voiceRoomMatchInfoLastLiveData = liveData
        MethodTracer.o(102219)
    }

    override fun requestLoadMoreMessage() {
        MethodTracer.i(102221)
        // Load-more passes 2 as the first argument. Refresh passes 1, and the response handling
        // that follows is otherwise the same.
        mRepository?.fetchVoiceRoomMatchResultsList(2, performanceId,
            object : ResultCallback<ZalneRaBusiness.ResponsePPVoiceRoomMatchResultsList> {
                override fun onResult(result: ZalneRaBusiness.ResponsePPVoiceRoomMatchResultsList) {
                    MethodTracer.i(106884)
                    // The prompt is shown before the rcode check, so even failed responses can
                    // surface a message.
                    if (result.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(result.prompt)
                    }
                    if (result.hasPerformanceId()) {
                        performanceId = result.performanceId
                    }
                    // A missing or non-zero rcode publishes nothing, so the list keeps its last
                    // page and only the prompt and performanceId effects remain.
                    if (result.hasRcode()) {
                        if (result.rcode == 0) {
                            // Defaults to false when the field is absent, so the screen treats
                            // more pages as available.
                            var isLastPage = false
                            if (result.hasIsLastPage()) {
                                isLastPage = result.isLastPage
                            }
                            val list = mutableListOf<VoiceRoomMatchInfo>()

                            list.addAll(VoiceRoomMatchInfo.from(result.matchInfoList))

                            // Worked example: rcode 0, isLastPage true and no lastPageTip publish
                            // ListResult(true, items) here, then an empty string to the last-page
                            // LiveData.
                            voiceRoomMatchInfoLiveData.value =
                                ListResult(isLastPage, list)
                            // The tip is published only on the last page, after the list value, so
                            // observers see the final items before the tip.
                            if (isLastPage) {
                                var lastPageTip = ""
                                if (result.hasLastPageTip()) {
                                    lastPageTip = result.lastPageTip
                                }
                                voiceRoomMatchInfoLastLiveData.value = lastPageTip
                            }
                        }
                    }
                    MethodTracer.o(106884)
                }
            })

        MethodTracer.o(102221)
    }

    override fun requestRefreshMessage() {
        MethodTracer.i(102222)
        // Refresh reuses the stored performanceId rather than clearing it, and follows the same
        // publish rules as load-more.
        mRepository?.fetchVoiceRoomMatchResultsList(1, performanceId,
            object : ResultCallback<ZalneRaBusiness.ResponsePPVoiceRoomMatchResultsList> {
                override fun onResult(result: ZalneRaBusiness.ResponsePPVoiceRoomMatchResultsList) {
                    MethodTracer.i(86322)
                    if (result.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(result.prompt)
                    }
                    if (result.hasPerformanceId()) {
                        performanceId = result.performanceId
                    }
                    if (result.hasRcode()) {
                        if (result.rcode == 0) {
                            var isLastPage = false
                            if (result.hasIsLastPage()) {
                                isLastPage = result.isLastPage
                            }
                            val list = mutableListOf<VoiceRoomMatchInfo>()

                            list.addAll(VoiceRoomMatchInfo.from(result.matchInfoList))

                            voiceRoomMatchInfoLiveData.value =
                                ListResult(isLastPage, list)
                            if (isLastPage) {
                                var lastPageTip = ""
                                if (result.hasLastPageTip()) {
                                    lastPageTip = result.lastPageTip
                                }
                                voiceRoomMatchInfoLastLiveData.value = lastPageTip
                            }
                        }
                    }
                    MethodTracer.o(86322)
                }
            })
        MethodTracer.o(102222)
    }

}
