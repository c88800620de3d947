/*
 * Sends the room's cross-room PK requests and turns each reply into prompts, callbacks, EventBus
 * events and tracking calls. Invite answers go through a lazily built IDL client and idlFetch,
 * while PK start/stop and PK mic operations are built as protobuf tasks and run through fetch. The
 * invitePending flag allows only one invite answer in flight at a time. A successful operate 2
 * with the PK switch on triggers play way polling, and a successful mic operation updates
 * LivePKHelper's round state.
 */
package com.zentezo.zalnera.live.service.roomPk.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.component.roomPk.utils.LivePKRdsUtils
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveInviteOnPk
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.event.LiveInvitePkInfoEvent
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomSeat.event.LivePlayWayPollingEvent
import com.dordalio.protocol.activity.request.RequestInvitePkOperation
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import org.greenrobot.eventbus.EventBus

open class LivePKViewModel : BaseV2ViewModel(){

    companion object{

    }

    /**
     * The client is built and configured on first use only, and every later call reuses that same
     * instance.
     */
    private val activityServiceClientLazy = lazy {
        ActivityServiceClient().apply {
            setConfig(getIDLConfig())//  设置客户端的配置
        }
    }
    private fun getActivityServiceClient()= activityServiceClientLazy.value

    /**
     * Set when an invite answer is sent and cleared only by the fourth block given to idlFetch, so
     * calls made in between are dropped.
     */
    private var invitePending :Boolean = false


    /**
     * 操作PK
     */
    private suspend fun inviteOnPkOperation(
        liveId: Long,
        pitchOnId: Long?,
        operation :Int
    ) = getActivityServiceClient().invitePkOperation(RequestInvitePkOperation(liveId,pitchOnId,operation))


    /**
     * 请求开始跨房PK
     */
    private fun sendPkOperation(liveId: Long,operate:Int,pkState:Int)=PBCoTask(ZalneRaBusiness.RequestPPPKOperation.newBuilder().apply {
        head = PBHelper.buildHead()
        this.operate = operate
        this.liveId = liveId
        this.pkState = pkState
    }, ZalneRaBusiness.ResponsePPPKOperation.newBuilder()).apply {
        // Gives the task its operation number; the mic task below uses 12363 in the same way.
        setOP(12362)
    }.sendAsync()


    /**
     * 操作PK
     */
    private fun sendPkMicOperation(liveId: Long,operate:Int)=PBCoTask(ZalneRaBusiness.RequestPPPKMicOperation.newBuilder().apply {
        head = PBHelper.buildHead()
        this.operate = operate
        this.liveId = liveId

    }, ZalneRaBusiness.ResponsePPPKMicOperation.newBuilder()).apply {
        setOP(12363)
    }.sendAsync()

    /**
     * 停止 PK成功后，立即请求玩法轮询
     */
    private fun requestPlayWayPollIfQuitSuccess(liveId: Long, operate: Int) {
        // Only operate 2 with the switch enabled posts the polling event; operate 1 or any other
        // value returns without doing anything.
        if (operate == 2 && LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            LiveRoomLogServiceProvider.crossRoomPk.i("quit pk success, request play way poll liveId=$liveId")
            LivePlayWayPollingEvent.post(liveId)
        }
    }
    /**
     *
     * 操作PK邀请
     */
    fun requestInvitePkOperation(liveId: Long, pkInfo: LiveInviteOnPk?, operation: Int) {
        // A dropped call produces no callback, no tracking and no RDS event, so the caller gets no
        // sign that it was ignored.
        if (invitePending) {
            return
        }
        invitePending = true
        idlFetch(
            {
                inviteOnPkOperation(liveId, pkInfo?.pitchOnId, operation)
            },
            {
                // The prompt is shown before the code is checked, so it also appears on error
                // replies.
                it.data?.prompt?.let { prompt ->
                    PromptUtil.getInstance().showIdlPrompt(prompt)
                }
                LivePkLog.i2("rcode = ${it.code},operation= $operation")
                // When operation 1 succeeds, the RDS event and LiveInvitePkInfoEvent are sent only
                // if pkInfos is non-null, but the accept tracking below runs either way.
                if (it.code == 0) {//没错误码
                    if (operation == 1) {//接受
                        it.data?.pkInfos?.let { pkInfos ->
                            val info = LivePKInfo.parseIDLPkInfo(pkInfos)
                            LivePKRdsUtils.postInvitePkOperateEvent(operation, info.pkMode.toString(), it.code, pkInfo?.type)
                            EventBus.getDefault().post(LiveInvitePkInfoEvent(info))
                        }
                        LivePKCobuber.trackCrossRoomInviteResult(liveId, pkInfo?.type, "接受")
                    } else {
                        // 拒绝
                        LivePKRdsUtils.postInvitePkOperateEvent(operation, LivePKHelper.getRoundState().toString(), it.code, pkInfo?.type)
                        LivePKCobuber.trackCrossRoomInviteResult(liveId, pkInfo?.type, "拒绝")
                    }
                } else {
                    LivePKRdsUtils.postInvitePkOperateEvent(operation, LivePKHelper.getRoundState().toString(), it.code, pkInfo?.type)
                    LivePKCobuber.trackCrossRoomInviteResult(liveId, pkInfo?.type, "失败")
                }
            },
            {
                // A request that fails without a reply is reported with code -1, which keeps it
                // apart from server error codes.
                LivePKRdsUtils.postInvitePkOperateEvent(operation, LivePKHelper.getRoundState().toString(), -1, pkInfo?.type)
                LivePKCobuber.trackCrossRoomInviteResult(liveId, pkInfo?.type, "失败")
            },
            {
                // Clearing the flag here lets the next invite answer through after success, an
                // error code or a failure.
                invitePending = false
            }
        )
    }

    /**
     * 请求开始跨房PK
     */
    fun requestOperateLivePK(
        liveId: Long,
        operate: Int,
        pkState: Int,
        onResult: (isSuccess: Boolean, pkInfo: LivePKInfo?,rCode:Int) -> Unit
    ) {
        fetch(
            sendPkOperation(liveId, operate, pkState),
            {
                    if (it.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(it.prompt)
                    }
                    // A reply with no rcode counts as failure; onResult then gets whatever
                    // it.rcode returns, which is 0 for an unset protobuf field.
                    if (it.hasRcode() && it.rcode == 0) {
                        var pkInfo: LivePKInfo? = null
                        if(it.hasPkInfos()){
                            pkInfo = LivePKInfo.parsePbPkInfo(it.pkInfos)
                        }
                        // The caller's callback runs before the polling request, so the polling
                        // event fires after the caller has handled the result.
                        onResult(true, pkInfo,it.rcode)
                        requestPlayWayPollIfQuitSuccess(liveId, operate)
                    } else {
                        LivePkLog.i2("start PK operate fail， " + "errorCode = " + it.rcode)
                        onResult(false, null,it.rcode)
                    }
            },
            {
                    LivePkLog.i2("start PK operate fail")
                    // A transport failure passes -1 with a null pkInfo.
                    onResult(false, null,-1)
            }
        )

    }

    /**
     * PK麦位操作
     */
    fun requestOperateLivePKMicro(
        liveId: Long,
        operate: Int,
        onResult: (isSuccess: Boolean,rCode:Int) -> Unit
    ) {
        fetch(
            sendPkMicOperation(liveId, operate),
            {
                    if (it.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(it.prompt)
                    }
                    if (it.hasRcode() && it.rcode == 0) {
                        onResult(true,it.rcode)
                        // Round state changes only after a successful reply and after onResult has
                        // run: operate 1 sets it to 1, operate 2 sets it to 2, and any other value
                        // leaves it unchanged.
                        if (operate == 1) {
                            LivePKHelper.setRoundState(1)
                        } else if (operate == 2) {
                            LivePKHelper.setRoundState(2)
                        }
                    } else {
                        onResult(false,it.rcode)
                    }
            },
            {
                // No prompt is shown on this path, and the caller only receives -1.
                onResult(false,-1)
            }
        )
    }
}
