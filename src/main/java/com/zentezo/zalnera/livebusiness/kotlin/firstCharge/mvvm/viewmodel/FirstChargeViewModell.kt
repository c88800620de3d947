/*
 * Wraps three remote service clients and exposes the calls the UI makes to check the first-charge
 * gift bag, fetch the home pendant entrance and request a live-room match. Each client is built
 * lazily with the default config and reached through a delegated property. Every request runs
 * through launchBlock from the base view model: block returns the response, and success or failed
 * handles it. A gift-bag check with scene 2 stores the returned action in pendingAction, which
 * triggerPendingAction later runs against the current activity.
 */
package com.zentezo.zalnera.livebusiness.kotlin.firstCharge.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.livebusiness.kotlin.bean.HomePendantBean
import com.dordalio.protocol.activity.service.GoldBeastServiceClient
import com.dordalio.protocol.assets.request.RequestCheckFirstChargeGiftBag
import com.dordalio.protocol.assets.response.ResponseCheckFirstChargeGiftBag
import com.dordalio.protocol.assets.service.QualifyServiceClient
import com.dordalio.protocol.content.request.RequestHomePendantEntranceList
import com.dordalio.protocol.content.response.ResponseHomePendantEntranceList
import com.dordalio.protocol.content.service.DisplayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.defaultIdlConfig
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import kotlinx.coroutines.launch

class FirstChargeViewModell : BaseV2ViewModel() {

    /**
     * Built and configured only on first read of its delegated property below, so a client whose
     * call is never used is never created.
     */
    private val qualifyService = lazy {
        val client = QualifyServiceClient()
        client.setConfig(defaultIdlConfig())
        return@lazy client
    }

    private val displayService = lazy {
        val client = DisplayServiceClient()
        client.setConfig(defaultIdlConfig())
        return@lazy client
    }

    private val matchLiveRoomService = lazy {
        val client = GoldBeastServiceClient()
        client.setConfig(defaultIdlConfig())
        return@lazy client
    }

    private suspend fun queryFirstChargeGiftBag(
        scene: Int?,
        liveId: Long?
    ): ITResponse<ResponseCheckFirstChargeGiftBag> {
        return getQualifyService.checkFirstChargeGiftBag(
            RequestCheckFirstChargeGiftBag(
                scene,
                liveId
            )
        )
    }

    private val getDisplayService: DisplayServiceClient by displayService

    private val getMatchLiveService: GoldBeastServiceClient by matchLiveRoomService

    private val getQualifyService: QualifyServiceClient by qualifyService

    private suspend fun queryHomePendantEntranceList(): ITResponse<ResponseHomePendantEntranceList> {
        return getDisplayService.homePendantEntranceList(RequestHomePendantEntranceList())
    }

    /**
     * An empty string means nothing is pending. Only gift-bag checks with scene 2 set or clear it.
     */
    private var pendingAction: String = ""

    fun hasPendingAction(): Boolean {
        return !TextUtils.isEmpty(pendingAction)
    }

    /**
     * Does nothing when no action is stored or no activity is current. runCatching swallows any
     * exception from the host action. The action is not cleared here, so repeated calls run it
     * again.
     */
    fun triggerPendingAction() {
        if (!hasPendingAction()) return
        kotlin.runCatching {
            val activity = ActivityTaskManager.getInstance().currentActivity
            activity?.let {
                ModuleServiceUtil.HostService.service.action(pendingAction, it, "")
            }
        }
    }

    fun matchLiveRoom() {
        // The success handler is empty, so the match response is discarded.
        launchBlock(block = { getMatchLiveService.matchLive() }, success = {
        })
    }

    /**
     * onCallBack gets the first-charge action on a code-0 response with data, and "" in every
     * other case, including failure. Any prompt in the data is toasted even when the code is
     * nonzero.
     */
    fun requestCheckFirstChargeGiftBag(scene: Int?, liveId: Long?, onCallBack: ((String) -> Unit)?) {
        launchBlock(
            block = { queryFirstChargeGiftBag(scene, liveId) },
            success = { response ->
                //刷业务的返回的prompt文案
                response.data?.prompt?.let { prompt ->
                    PromptUtil.getInstance().toast(prompt)
                }
                response.data?.takeIf { response.code == 0 }?.let { giftBag ->
                    onCallBack?.invoke(giftBag.firstChargeAction ?: "")
                    // For example, scene 2 with code 0 and a null action stores "", leaving
                    // nothing pending.
                    if (scene == 2) {
                        pendingAction = giftBag.firstChargeAction ?: ""
                    }
                } ?: run {
                    // Reached when data is null or the code is nonzero, so a stale scene-2 action
                    // is dropped.
                    if (scene == 2) {
                        pendingAction = ""
                    }
                    onCallBack?.invoke("")
                }
            },
            failed = {
                if (scene == 2) {
                    pendingAction = ""
                }
                onCallBack?.invoke("")
            }
        )
    }

    /**
     * callBack is not invoked at all when data is null or the code is nonzero. It gets null only
     * when the list is null or empty.
     */
    fun requestHomePendantEntranceList(callBack: (HomePendantBean?) -> Unit) {
        launchBlock(
            block = { queryHomePendantEntranceList() },
            success = { response ->
                response.data?.takeIf { response.code == 0 }?.let { homePendantList ->
                    if ((homePendantList.homePendants?.size ?: 0) > 0) {
                        // Only the first pendant is used. Its null fields become 0 or "", and
                        // displayRang is passed through unchanged.
                        response.data?.homePendants?.let { homePendants ->
                            val homePendant = homePendants.getOrNull(0)
                            val homePendantBean = HomePendantBean(
                                homePendant?.pendantId ?: 0,
                                homePendant?.pendantName ?: "",
                                homePendant?.type ?: 0,
                                homePendant?.action ?: "",
                                homePendant?.imgUrl ?: "",
                                homePendant?.imgType ?: "",
                                homePendant?.displayRang
                            )
                            // The callback runs in a viewModelScope coroutine, so it is cancelled
                            // if the view model is cleared first.
                            viewModelScope.launch {
                                callBack(homePendantBean)
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            callBack(null)
                        }
                    }
                }
            }
        )
    }

}
