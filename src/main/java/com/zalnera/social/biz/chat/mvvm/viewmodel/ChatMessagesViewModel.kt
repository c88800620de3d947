/*
 * Backs the chat message list with server lookups for pretty-wave-band record status, for
 * confirming receipt of goods, and for sending and querying activity invitations. Each public
 * method passes idlFetch a request lambda, a success callback and a failure callback, and reports
 * results through a private MutableLiveData exposed as read-only LiveData. Results name their
 * target in one of three ways: by a message id the caller supplies, by list positions taken from
 * the caller's map, or by handing back the caller's own Message list after editing its extras.
 * Both service clients are built lazily on first use.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.model.ActivityIdInfo
import com.dordalio.protocol.activity.model.ActivityResultInfo
import com.dordalio.protocol.activity.request.RequestActivityInvite
import com.dordalio.protocol.activity.request.RequestGetActivity
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.dordalio.protocol.assets.request.RequestConfirmAccept
import com.dordalio.protocol.assets.request.RequestQueryRecordStatus
import com.dordalio.protocol.assets.service.ShopGoodsServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.zalnera.social.biz.chat.models.bean.ActivityInviteResult
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg
import com.zalnera.social.biz.chat.models.bean.MallConfirmAcceptGoodsResult
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.imlib.model.Message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ChatMessagesViewModel : BaseV2ViewModel() {

    companion object {

    }

    /**
     * Created on the first goods request and configured with the IDL config; both goods methods
     * share this one instance.
     */
    private val mShopGoodsServiceClient: ShopGoodsServiceClient by lazy {
        MethodTracer.i(23475)
        ShopGoodsServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(23475)
        }
    }

    /**
     * Created on the first invitation request; both invitation methods share this one instance.
     */
    private val mActivityServiceClient: ActivityServiceClient by lazy {
        MethodTracer.i(23473)
        ActivityServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(23473)
        }
    }

    /**
     * Holds the message id paired with the confirm result, or a bare null when the call failed or
     * returned no data.
     */
    private val _confirmAcceptGoodsLiveData by lazy {
        MethodTracer.i(23449)
        MutableLiveData<Pair<Int, MallConfirmAcceptGoodsResult?>>().also {
            MethodTracer.o(23449)
        }
    }

    private val _updatePositionLiveData by lazy {
        MethodTracer.i(23451)
        // List<Int> 列表为需要更新的position信息
        MutableLiveData<List<Int>>().also {
            MethodTracer.o(23451)
        }
    }

    /**
     * This initializer reads the lazy delegate, so this LiveData is created with the view model.
     * The other three are created on first access through their getters.
     */
    val updatePositionLiveData: LiveData<List<Int>> = _updatePositionLiveData

    /**
     * Holds the message id paired with the invite outcome, or null when the response code is
     * non-zero or data is missing.
     */
    private val _acceptInviteLiveData by lazy {
        MethodTracer.i(23445)
        MutableLiveData<Pair<Int, ActivityInviteResult?>>().also {
            MethodTracer.o(23445)
        }
    }

    // 更新后的整个消息列表
    private val _acceptInviteResultLiveData by lazy {
        MethodTracer.i(23447)
        MutableLiveData<List<Message>>().also {
            MethodTracer.o(23447)
        }
    }

    val acceptInviteLiveData: LiveData<Pair<Int, ActivityInviteResult?>>
        get() {
            MethodTracer.i(23511)
            return _acceptInviteLiveData.also {
                MethodTracer.o(23511)
            }
        }

    val acceptInviteResultLiveData: LiveData<List<Message>>
        get() {
            MethodTracer.i(23513)
            return _acceptInviteResultLiveData.also {
                MethodTracer.o(23513)
            }
        }

    val confirmAcceptGoodsLiveData: LiveData<Pair<Int, MallConfirmAcceptGoodsResult?>>
        get() {
            MethodTracer.i(23508)
            return _confirmAcceptGoodsLiveData.also {
                MethodTracer.o(23508)
            }
        }

    /**
     * 查询美波频的状态
     */
    fun queryPrettyBandMessageState(
        recordIds: List<Long>,
        updateMessagesMap: Map<Int, Message>,
    ) {
        MethodTracer.i(23515)
        // The success callback calls withContext, so it runs inside a coroutine. Matching runs on
        // IO, and the result is posted back on Main because LiveData.value must be set on the main
        // thread.
        idlFetch({
            mShopGoodsServiceClient.queryRecordStatus(RequestQueryRecordStatus(recordIds))
        }, { response ->
            Logz.tag("ChatMessagesViewModel").i("查询商品状态: ${response.code}")
            // A non-zero code posts nothing. A zero code always posts, including an empty list
            // when no record matched or recordList was null.
            if (response.code == 0) {
                withContext(Dispatchers.IO) {
                    val needUpdatePositions = mutableListOf<Int>()
                    (response.data?.recordList
                        ?: mutableListOf()).forEach {
                        // Every returned record is compared with every map entry, so the work is
                        // records times messages. For example, record 7 checked against {3:
                        // recordId 7, 5: recordId 9} can yield [3] if needUpdate reports a change.
                        updateMessagesMap.forEach { position, message ->
                            val content = message.content
                            when (content) {
                                is MallPrettyWaveBandMsg -> {
                                    val info = content.mallPrettyWaveBandInfo
                                    if (info?.recordId == it.recordId) {
                                        // A missing status, start time or end time is passed as 0.
                                        // A null info makes the result false.
                                        val headOldStatus = info?.needUpdate(
                                            it.status ?: 0,
                                            it.startTime ?: 0,
                                            it.endTime ?: 0
                                        ) ?: false
                                        if (headOldStatus) {
                                            // The message is updated in place before its position
                                            // is reported, so observers only need to redraw the
                                            // listed rows.
                                            info?.updatePrettyBandWaveMsgState(message)
                                            needUpdatePositions.add(position)
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        _updatePositionLiveData.value = needUpdatePositions
                    }
                }
            }
        }, {
            Logz.tag("ChatMessagesViewModel").e(it)
        })
        MethodTracer.o(23515)
    }

    /**
     * 接口请求确认商品是否已被收货
     */
    fun requestConfirmAcceptGoods(messageId: Int, recordId: Long) {
        MethodTracer.i(23514)
        idlFetch({
            mShopGoodsServiceClient.confirmAcceptGoods(RequestConfirmAccept(recordId))
        }, { response ->
            Logz.tag("ChatMessagesViewModel").i("确认接收: ${response.code}")
            // A non-zero code is handled the same way as missing data.
            val data = if (response.code == 0) response.data else null
            if (data != null) {
                // The status defaults to 0 when absent; the start and end times are passed through
                // unchanged.
                _confirmAcceptGoodsLiveData.value = (Pair(
                    messageId,
                    MallConfirmAcceptGoodsResult(
                        data.startTime,
                        data.endTime,
                        data.status ?: 0,
                    )
                ))
            } else {
                _confirmAcceptGoodsLiveData.value = (null)
            }
        }, {
            // A failed request also posts null, so observers get a value whatever the outcome.
            _confirmAcceptGoodsLiveData.value = (null)
            Logz.tag("ChatMessagesViewModel").e(it)
        })
        MethodTracer.o(23514)
    }

    /**
     * 接受邀请
     */
    fun activityInviteFriends(
        messageId: Int,
        taskId: Long?,
        uerId: Long?,
        targetUserId: Long?,
        isInitiator: Boolean,
        activityId: Long?,
        type: Int? = 0,
        cpId: Long? = 0,
    ) {
        MethodTracer.i(23516)
        idlFetch({
            // The request receives type before activityId, unlike this method's parameter order.
            // The type and cpId defaults of 0 apply only when the caller omits them, and explicit
            // nulls pass through.
            mActivityServiceClient.inviteActivity(
                RequestActivityInvite(
                    taskId,
                    uerId,
                    targetUserId,
                    isInitiator,
                    type,
                    activityId,
                    cpId
                )
            )
        }, { response ->
            val data = if (response.code == 0) response.data else null
            if (data != null) {
                // Only the status, button title and title color from activityResultInfo are
                // forwarded, and each may be null.
                _acceptInviteLiveData.value = (Pair(
                    messageId,
                    ActivityInviteResult(
                        data.activityResultInfo?.status,
                        data.activityResultInfo?.buttonTitle,
                        data.activityResultInfo?.titleColor
                    )
                ))
                SocialLogServiceProvider.get().getInviteLog().i("activityInviteFriends taskId = $taskId, type = $type, cpId = $cpId, result status = ${data.activityResultInfo?.status ?: ""}")
            } else {
                _acceptInviteLiveData.value = (null)
            }
        }, {
            // Failures are only logged here; acceptInviteLiveData keeps its previous value.
            SocialLogServiceProvider.get().getInviteLog().e("activityInviteFriends errType = ${it.errType}, errCode = ${it.errCode}, errMsg = ${it.errMessage}")
        })
        MethodTracer.o(23516)
    }

    /**
     * 请求查询邀请结果
     */
    fun activityInviteFriendResult(datas: List<ActivityIdInfo>, updateMessages: List<Message>) {
        MethodTracer.i(23518)
        idlFetch({
            mActivityServiceClient.getInviteActivity(RequestGetActivity(datas))
        }, { response ->
            val data = if (response.code == 0) response.data else null
            if (data != null) {
                val activityResultInfo: List<ActivityResultInfo>? =
                    data.activityResultInfo
                if (activityResultInfo != null) {
                    var needUpdateNum = 0
                    // Results are paired with updateMessages by index, so both lists must be in
                    // the same order. An index beyond updateMessages gives a null message, which
                    // is skipped.
                    activityResultInfo.forEachIndexed { index, result ->
                        // 状态不为 1 时才更新对应消息
                        if (result.status == null || (result.status != 1)) {
                            val message =
                                updateMessages.getOrNull(index)
                            val tipContent = message?.content
                            if (tipContent is ICommonInviteFriendMsg) {
                                val activityInfo = tipContent.getInviteFriendInfo()
                                if (activityInfo != null) {
                                    // The pairing by index is checked by requiring both activityId
                                    // and taskId to match before the message is changed.
                                    if (activityInfo.activityId == result.activityId && activityInfo.taskId == result.taskId) {
                                        // needUpdateNum counts each matched message. The extra is
                                        // replaced with JSON holding buttonTitle and buttonColor,
                                        // and runCatching swallows any exception thrown while
                                        // building it.
                                        runCatching {
                                            needUpdateNum++
                                            val extra = JSONObject().apply {
                                                this.put("buttonTitle", result.buttonTitle)
                                                this.put("buttonColor", result.titleColor)
                                            }.toString()
                                            message?.extra = extra
                                        }
                                    }
                                }
                            }
                        }
                        SocialLogServiceProvider.get().getInviteLog().i("RequestGetActivity status = ${result.status}, buttonTitle = ${result.buttonTitle}, taskId = ${result.taskId}, activityId = ${result.activityId}")

                        // This check sits inside the loop. Once a message has been updated, the
                        // caller's list, with its extras changed in place, is posted on this
                        // iteration and on every later one.
                        if (needUpdateNum > 0) {
                            _acceptInviteResultLiveData.value = updateMessages
                        }
                    }
                }
            }
        }, {
            SocialLogServiceProvider.get().getInviteLog().e("activityInviteFriendResult errType = ${it.errType}, errCode = ${it.errCode}, errMsg = ${it.errMessage}")
        })
        MethodTracer.o(23518)
    }
}
