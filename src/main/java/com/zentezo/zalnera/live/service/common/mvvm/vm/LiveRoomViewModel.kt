/*
 * Wraps three live-room server calls behind public request methods: inviting a user onto a seat,
 * fetching a free-gift guide popup, and reporting the audio client type. Each public method hands
 * a fetch lambda and a response handler to idlFetch from BaseV2ViewModel. Each private fetch
 * builds a request object and sends it through one lazily created LiveRoomServiceClient that all
 * three share. Handlers show any server prompt, then turn the response into a callback value, an
 * analytics event or a log line. Each public and fetch method brackets its body with a
 * MethodTracer i and o pair using the same number.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.common.engine.rds.LiveInteractiveRdsUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.bean.LiveFreeGiftGuide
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
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.delay

/**
 * 直播间公用VM
 */
class LiveRoomViewModel : BaseV2ViewModel() {
    private val tag = "LiveRoomViewModel"

    /**
     * Built on first access and configured with getIDLConfig(); the lazy delegate's default
     * synchronized mode means concurrent first calls still share one client.
     */
    private val mGameServiceClient: LiveRoomServiceClient by lazy {
        MethodTracer.i(12376)
        val liveRoomServiceClient= LiveRoomServiceClient().apply {
            setConfig(getIDLConfig())
        }
        MethodTracer.o(12376)
        return@lazy liveRoomServiceClient
    }

    /**
     * 请求邀请上麦操作
     */
    fun requestInviteSeatOperation(
        liveId: Long?,
        targetUserId: Long?,
        onCallBack: (Boolean) -> Unit
    ) {
        MethodTracer.i(12400)
        // The handler lambda calls delay, so it must be a suspending block; the fetch result
        // arrives as its response parameter.
        idlFetch(
            { fetchInviteSeatOperation(liveId, targetUserId) },
            { response ->
                response.data?.prompt?.msg?.let { msg ->
                    if (response.data?.prompt?.type == 0) {
                        // The toast is shown only when the prompt has a message and its type is 0;
                        // prompts of other types are not displayed here.
                        PPToast.showNormal(
                            ApplicationContext.getAppContext(),
                            msg
                        )
                    }
                }
                // The callback fires exactly once on every path. It gets true only when data is
                // present and rcode is 0. It gets false when data or rcode is null or rcode is
                // nonzero, so rcode 3 gives false with no delay.
                response.data?.apply {
                    rcode?.let {
                        if (it == 0) {
                            // 收到返回约100ms后再回调成功
                            delay(100)
                            onCallBack.invoke(true)
                        } else {
                            onCallBack.invoke(false)
                        }
                    } ?: onCallBack.invoke(false)
                } ?: onCallBack.invoke(false)
            }
        )
        MethodTracer.o(12400)
    }

    /**
     * 获取邀请上麦操作接口
     */
    private suspend fun fetchInviteSeatOperation(liveId: Long?, targetUserId: Long?): ITResponse<ResponseInviteOnSeatOperation> {
        MethodTracer.i(12403)
        // liveId and targetUserId pass through to the request unchanged, including null.
        val result = mGameServiceClient.inviteOnSeatOperation(
            RequestInviteOnSeatOperation(
                liveId = liveId,
                targetUserId = targetUserId
            )
        )
        MethodTracer.o(12403)
        return result
    }

    /**
     * 获取弹框展示礼物
     */
    fun requestFreeGiftGuidePopup(liveId: Long?, onCallBack: (LiveFreeGiftGuide?) -> Unit) {
        MethodTracer.i(12401)
        idlFetch(
            { fetchFreeGiftGuidePopup(liveId) },
            { response ->
                response.data?.prompt?.let {
                    // The prompt is shown whenever present, even when rcode is nonzero and the
                    // callback then receives null.
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
                // takeIf yields null for a missing body or any rcode other than 0, so the elvis
                // branch passes null. The run block returns the callback's Unit, never null, so a
                // success never also triggers the null callback.
                response.data?.takeIf {
                    it.rcode == 0
                }?.run {
                    onCallBack.invoke(
                        LiveFreeGiftGuide(
                            title,
                            content,
                            giftIcon,
                            btnText,
                            origialPrice
                        )
                    )
                } ?: onCallBack.invoke(null)
            }
        )
        MethodTracer.o(12401)
    }


    /**
     * 获取免费礼物引导弹框
     */
    private suspend fun fetchFreeGiftGuidePopup(liveId:Long?): ITResponse<ResponseFreeGiftGuidePopup> {
        MethodTracer.i(12404)
        val result = mGameServiceClient.freeGiftGuidePopup(
            RequestFreeGiftGuidePopup(liveId = liveId)
        )
        MethodTracer.o(12404)
        return result
    }

    /**
     * 向服务器上报音频客户端类型
     */
    fun requestReportedAudioClient(audioClient: Int, channelId: String?) {
        MethodTracer.i(12402)
        idlFetch(
            { fetchReportedAudioClient(audioClient) },
            { response ->
                response.data?.prompt?.let {
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
                // channelId is used only for this event, with null turned into an empty string;
                // the request itself does not carry it.
                LiveInteractiveRdsUtil.postReportAudioClientEvent(
                    channelId ?: "",
                    response.code
                )
                // The transport-level response.code is logged and reported here, not data.rcode.
                PPLogUtil.logTagged(
                    "TAG_LiveInteractiveEngine",
                    "requestReportedAudioClient rCode=${response.code}"
                )
            }
        )
        MethodTracer.o(12402)
    }

    /**
     * 上报音频客户端类型接口
     */
    private suspend fun fetchReportedAudioClient(audioClient: Int): ITResponse<ResopnseReportedAudioClient> {
        MethodTracer.i(12405)
        // liveId comes from the LivePlayerHelper singleton and userId from the logged-in user at
        // send time, not from the caller, so the report reflects whichever room the player holds
        // when the fetch runs.
        val result = mGameServiceClient.reportedAudioClient(
            RequestReportedAudioClient(
                audioClient = audioClient,
                liveId = LivePlayerHelper.getInstance().liveId,
                userId = LoginUserInfoUtil.getUserId()
            )
        )
        MethodTracer.o(12405)
        return result
    }
}
