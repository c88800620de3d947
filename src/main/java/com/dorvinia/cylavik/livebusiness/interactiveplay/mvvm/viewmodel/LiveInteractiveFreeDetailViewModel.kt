/*
 * Sends interactive-play order and song-sheet requests through one shared client and turns each
 * response into prompts, a completion callback or a published song result. onConfirm reports
 * success to its caller, while requestInteractSongSheet feeds songResult tagged with the requested
 * user id.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.dordalio.protocol.interact.request.RequestInteractSongSheet
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSongResult
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveTranslateService

class LiveInteractiveFreeDetailViewModel : BaseV2ViewModel() {

    /**
     * Holds the latest sheet for one user; an empty list follows a non-zero code or a failed
     * request, and nothing is set when code is 0 but data is null.
     */
    val songResult = MutableLiveData<LiveInteractiveSongResult?>()
    /**
     * Configured once at construction and shared by both requests.
     */
    private val client: InteractPlayWayServiceClient =
        InteractPlayWayServiceClient().apply { setConfig(getIDLConfig()) }

    fun onConfirm(request: RequestInteractOrder, onComplete: (success: Boolean) -> Unit) {
        idlFetch(
            { client.interactOrder(request) },
            {
                it.data?.let { data ->
                    // Only a failed order with a prompt is shown to the user
                    if (data.rcode != 0 && data.prompt != null) {
                        PromptUtil.getInstance().showPrompt(data.prompt)
                    }
                }
                // Success depends only on the response code, so a non-zero rcode inside data still
                // reports true when code is 0.
                onComplete(it.code == 0)
            }
        )
    }

    fun requestInteractSongSheet(userId: Long) {
        idlFetch(
            { client.interactSongSheet(RequestInteractSongSheet(userId)) },
            {
                // Any prompt is shown whatever the code, unlike onConfirm, which shows it only for
                // a non-zero rcode.
                it.data?.prompt?.let { prompt ->
                    PromptUtil.getInstance().showPrompt(prompt)
                }
                if (it.code == 0) {
                    it.data?.let { data ->
                        val songs = LiveInteractiveTranslateService.translateSongs(userId, data.songSheet)
                        // The translated songs are copied into a mutable list for the result.
                        songResult.value = LiveInteractiveSongResult(userId, songs.toMutableList())
                    }
                } else {
                    songResult.value = LiveInteractiveSongResult(userId, mutableListOf())
                }
            },
            {
                // A failed request still publishes an empty sheet for this user
                songResult.value = LiveInteractiveSongResult(userId, mutableListOf())
            },
            {
            }
        )
    }
}
