/*
 * Sends two interact requests through one service client, which is configured once when the view
 * model is built, and runs each through the base class's idlFetch. An order result goes back
 * through a callback supplied by the caller. A song sheet result is published through LiveData,
 * together with the user ID it was requested for.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSongResult
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveTranslateService
import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.dordalio.protocol.interact.request.RequestInteractSongSheet
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveInteractiveFreeDetailViewModel : BaseV2ViewModel() {

    /**
     * Each value carries the requesting user ID, so observers can match a list to its request. A
     * non-zero response code posts an empty list, which replaces any earlier value.
     */
    val mInteractSongsLiveData: MutableLiveData<LiveInteractiveSongResult> = MutableLiveData()

    private val interactPlayWayServiceClient: InteractPlayWayServiceClient =
        InteractPlayWayServiceClient()
            .apply {
                setConfig(getIDLConfig())
            }

    fun onConfirm(request: RequestInteractOrder, onComplete: (success: Boolean) -> Unit) {
        MethodTracer.i(14756)
        idlFetch(
            {
                interactPlayWayServiceClient.interactOrder(request)
            },
            {
                it.data?.let { data ->
                    // a missing or non-zero rcode shows the server's prompt
                    if (data.rcode != 0) {
                        data.prompt?.let { prompt ->
                            PromptUtil.getInstance().showIdlPrompt(prompt)
                        }
                    }
                }
                // Success depends only on the top-level code. A non-zero data.rcode shows the
                // prompt but does not by itself make this false.
                onComplete.invoke(it.code == 0)
            }
        )
        MethodTracer.o(14756)
    }

    fun requestInteractSongSheet(userId: Long) {
        MethodTracer.i(14757)
        idlFetch(
            {
                interactPlayWayServiceClient.interactSongSheet(RequestInteractSongSheet(userId))
            },
            {
                // Any prompt is shown whatever the response code, before the result is published.
                it.data?.prompt?.let { prompt -> PromptUtil.getInstance().showIdlPrompt(prompt) }
                if (it.code == 0) {
                    // With code 0 but null data nothing is posted, so observers keep the previous
                    // value.
                    it.data?.let { data ->
                        val result = LiveInteractiveTranslateService.translateSongs(userId, data.songSheet)
                        mInteractSongsLiveData.value = LiveInteractiveSongResult(userId, result)
                    }
                } else {
                    mInteractSongsLiveData.value = LiveInteractiveSongResult(userId, mutableListOf())
                }
            },
            {
                // Posts the same empty result as the non-zero code branch above.
                mInteractSongsLiveData.value = LiveInteractiveSongResult(userId, mutableListOf())
            },
            {
            }
        )
        MethodTracer.o(14757)
    }

}
