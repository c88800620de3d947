/*
 * Sends three live-room requests through one lazily built service client and turns each reply into
 * a toast, a prompt, a callback or a report. Each public method passes a private suspend fetch and
 * a result handler to idlFetch from the base view model. Because the invite handler calls delay,
 * these handlers run as suspend code.
 */
package com.dorvinia.cylavik.livebusiness.common.models.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.roomGift.bean.LiveFreeGiftGuide
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.rds.LiveInteractiveRdsUtil
import com.zentezo.zalnera.standard.toast.util.PPToast
import com.dordalio.protocol.liveroom.request.RequestFreeGiftGuidePopup
import com.dordalio.protocol.liveroom.request.RequestInviteOnSeatOperation
import com.dordalio.protocol.liveroom.request.RequestReportedAudioClient
import com.dordalio.protocol.liveroom.response.ResopnseReportedAudioClient
import com.dordalio.protocol.liveroom.response.ResponseFreeGiftGuidePopup
import com.dordalio.protocol.liveroom.response.ResponseInviteOnSeatOperation
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.delay

class LiveRoomViewModel : BaseV2ViewModel() {
    private val tag = "LiveRoomViewModel"

    /**
     * Built with the IDL config on first use, then shared by all three fetches.
     */
    private val mGameServiceClient: LiveRoomServiceClient by lazy {
        LiveRoomServiceClient().apply { setConfig(getIDLConfig()) }
    }


    private suspend fun fetchInviteOnSeatOperation(
        liveId: Long?,
        targetUserId: Long?
    ): ITResponse<ResponseInviteOnSeatOperation> = mGameServiceClient.inviteOnSeatOperation(
        RequestInviteOnSeatOperation(
            liveId, targetUserId
        )
    )

    private suspend fun fetchFreeGiftGuidePopup(liveId: Long?): ITResponse<ResponseFreeGiftGuidePopup> =
        mGameServiceClient.freeGiftGuidePopup(RequestFreeGiftGuidePopup(liveId))

    private suspend fun fetchReportedAudioClient(audioClient: Int): ITResponse<ResopnseReportedAudioClient> {
        // The live id comes from the player singleton, not from the caller, and the user id comes
        // from the logged-in user info.
        val liveId = LivePlayerHelper.getInstance().liveId
        return mGameServiceClient.reportedAudioClient(
            RequestReportedAudioClient(
                audioClient,
                liveId,
                LoginUserInfoUtil.getUserId()
            )
        )
    }


    fun requestInviteSeatOperation(
        liveId: Long?,
        targetUserId: Long?,
        onCallBack: (Boolean) -> Unit
    ) {
        // The prompt text is shown as a normal toast only when a message is present and the prompt
        // type is 0; other prompt types are not shown here.
        idlFetch({ fetchInviteOnSeatOperation(liveId, targetUserId) }, { result ->
            result.data?.prompt?.msg?.let { msg ->
                if (result.data?.prompt?.type == 0) PPToast.showNormal(
                    ApplicationContext.getAppContext(), msg
                )
            }
            // On rcode 0 the callback gets true after a 100 ms pause; a null or any other rcode
            // gives false at once.
            if (result.data?.rcode == 0) { //0邀约成功
                delay(100)
                onCallBack(true)
            } else
                onCallBack(false)
        })
    }


    fun requestFreeGiftGuidePopup(liveId: Long?, onCallBack: (LiveFreeGiftGuide?) -> Unit) {
        idlFetch({ fetchFreeGiftGuidePopup(liveId) }, { result ->
            result.data?.prompt?.let { prompt -> PromptUtil.getInstance().showPrompt(prompt) }
            // Only rcode 0 builds a guide from the reply's fields; missing data or any other code
            // sends null to the callback.
            if (result.data?.rcode != null && result.data?.rcode == 0) {
                onCallBack(
                    LiveFreeGiftGuide(
                        title = result.data?.title,
                        content = result.data?.content,
                        giftIcon = result.data?.giftIcon,
                        btnText = result.data?.btnText,
                        origialPrice = result.data?.origialPrice,
                    )
                )
            } else {
                onCallBack(null)
            }
        })
    }

    /**
     * channelId is not sent in the request; it is used only to label the result report.
     */
    fun requestReportedAudioClient(
        audioClient: Int,
        channelId: String?
    ) {
        idlFetch({ fetchReportedAudioClient(audioClient) }, { result ->
            result.data?.prompt?.let { prompt -> PromptUtil.getInstance().showPrompt(prompt) }
            // This reports the response's code rather than data.rcode, and a null channelId is
            // passed on as an empty string.
            LiveInteractiveRdsUtil.reportAudioClientResult(channelId ?: "", result.code)
            PPLogUtil.logTagged("TAG_LiveInteractiveEngine", "requestReportedAudioClient rCode=${result.code}")
        })
    }



}
