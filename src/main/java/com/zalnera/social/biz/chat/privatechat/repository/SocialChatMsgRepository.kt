/*
 * Applies server answers about status messages in a private chat to the IM client's messages and
 * reports which list positions need redrawing. Each handler checks the answer code, builds a small
 * JSON string, sets it as the in-memory message's extra and stores it through setMessageExtra. A
 * position is returned only when the client accepts that store. Single-message handlers find the
 * position with positionOf over the chat's sorted list, while batch handlers take a map from list
 * position to message and return the matching keys, or null when none changed.
 */
package com.zalnera.social.biz.chat.privatechat.repository

import androidx.recyclerview.widget.SortedList
import com.dordalio.protocol.activity.response.ResponseActivityInvite
import com.dordalio.protocol.activity.response.ResponseGetActivity
import com.dordalio.protocol.assets.response.ResponseAcceptGoods
import com.dordalio.protocol.assets.response.ResponseQueryRecordStatus
import com.dordalio.protocol.user.response.ResponseGetRelationOrderStatus
import com.zalnera.base.ext.toastShort
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import com.zalnera.social.biz.chat.privatechat.viewmodel.updateInviteFriendMessages
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import org.json.JSONObject

/**
 * The private chat's status messages: each server answer is written into the messages' extra
 * (kept by the IM client) and the list positions to redraw are handed back.
 */
class SocialChatMsgRepository {

    /**
     * Keeps [extra] on the IM client's message; true when the client holds that message.
     */
    fun setMessageExtra(messageId: Int, extra: String?): Boolean {
        return RongIMClient.getInstance().setMessageExtra(messageId, extra)
    }

    /**
     * The pretty wave band was accepted: its times and state go into the message's extra.
     */
    fun requestConfirmAcceptGoodsSuccess(
        data: ITResponse<ResponseAcceptGoods>,
        message: Message,
        messages: SortedList<Message>?
    ): Int? {
        SocialLogServiceProvider.get().getChatPrivateChat().i("确认接收: ${data.code}")
        // A non-zero code or missing data ends here with null, so nothing is written.
        val result = (if (data.code == 0) data.data else null) ?: return null
        if (message.content !is MallPrettyWaveBandMsg) {
            return null
        }
        val json = JSONObject()
        json.put("startTime", result.startTime)
        json.put("endTime", result.endTime)
        json.put("state", result.status ?: 0)
        val extra = json.toString()
        // The in-memory message takes the extra before the store call, so it shows the new state
        // even if the client refuses the store; the position is then withheld.
        message.extra = extra
        return if (setMessageExtra(message.messageId, extra)) positionOf(message.messageId, messages) else null
    }

    /**
     * The wave bands' records: each message whose state, start or end changed is updated.
     */
    fun queryPrettyBandMessageStateSuccess(
        data: ITResponse<ResponseQueryRecordStatus>,
        updateMessagesMap: Map<Int, Message>
    ): List<Int>? {
        SocialLogServiceProvider.get().getChatPrivateChat().i("查询商品状态: ${data.code}")
        if (data.code != 0) {
            return null
        }
        val positions = ArrayList<Int>()
        for (info in data.data?.recordList ?: emptyList()) {
            for ((position, message) in updateMessagesMap) {
                val bandInfo = (message.content as? MallPrettyWaveBandMsg)?.mallPrettyWaveBandInfo ?: continue
                // Records without an id are skipped; a message matches only on an equal record id.
                if (info.recordId == null || bandInfo.recordId != info.recordId) {
                    continue
                }
                // A missing status, start or end is compared as 0; only when needUpdate reports a
                // difference is the message updated and its map key, its list position, collected.
                if (bandInfo.needUpdate(info.status ?: 0, info.startTime ?: 0L, info.endTime ?: 0L)) {
                    bandInfo.updatePrettyBandWaveMsgState(message)
                    positions.add(position)
                }
            }
        }
        return positions.takeIf { it.isNotEmpty() }
    }

    /**
     * The invite of one message was answered: its button title and colour go into its extra.
     */
    fun activityInviteFriendsSuccess(
        data: ITResponse<ResponseActivityInvite>,
        taskId: Long?,
        type: Int?,
        cpId: Long?,
        messageId: Int,
        messages: SortedList<Message>?
    ): Int? {
        SocialLogServiceProvider.get().getInviteLog().i(
            "activityInviteFriends taskId = $taskId, type = $type, cpId = $cpId, " +
                "result status = ${data.data?.activityResultInfo?.status ?: ""}"
        )
        val info = (if (data.code == 0) data.data else null)?.activityResultInfo ?: return null
        // Status 1 leaves the invite card as it is, so no extra is written.
        if (info.status == 1) {
            return null
        }
        // The message is looked up in the current list; if the list is null or no longer holds it,
        // nothing is written, which also keeps the !! below from failing.
        val index = positionOf(messageId, messages) ?: return null
        val message = messages!![index]
        if (message.content !is ICommonInviteFriendMsg) {
            return null
        }
        val extraInfo = JSONObject()
        info.buttonTitle?.let { extraInfo.put("buttonTitle", it) }
        // The server's title colour is stored under buttonColor; each key is written only when the
        // answer carries it, so the extra may hold one, both or neither.
        info.titleColor?.let { extraInfo.put("buttonColor", it) }
        val extra = extraInfo.toString()
        message.extra = extra
        return if (setMessageExtra(messageId, extra)) index else null
    }

    /**
     * The invites' states: each invite message not yet done gets its button from the answer.
     */
    suspend fun activityInviteFriendResultSuccess(
        data: ITResponse<ResponseGetActivity>,
        updateMessagesMap: Map<Int, Message>
    ): List<Int>? {
        val activity = (if (data.code == 0) data.data else null) ?: return null
        val positions = ArrayList<Int>()
        // Which invite messages change is decided by updateInviteFriendMessages, which gets this
        // repository and the list to add positions to.
        updateInviteFriendMessages(activity, updateMessagesMap, this, positions)
        return positions.takeIf { it.isNotEmpty() }
    }

    /**
     * The answer to agreeing to or refusing a relation: the apply message takes the resulting
     * state (the operation, or the state the server says the order already has).
     */
    fun requestAgreeRelationApplySuccess(
        data: ZalneRaBusiness.ResponsePPOperateRelationOrder.Builder?,
        operation: Int,
        message: Message,
        messages: SortedList<Message>?
    ): Int? {
        if (data == null || !data.hasRcode()) {
            return null
        }
        // Maps the answer to the apply message's state: rcode 0 keeps the requested operation, 2
        // gives 3, 3 gives 1 and 4 gives 2, each of the last three with a toast; any other code
        // shows an error toast and yields -1. For example, rcode 4 after an agree sets state 2.
        val result = when (data.rcode) {
            0 -> operation
            2 -> 3.also { PPResUtil.getString4(R.string.user_relation_expire).toastShort() }
            3 -> 1.also { PPResUtil.getString4(R.string.user_relation_agree).toastShort() }
            4 -> 2.also { PPResUtil.getString4(R.string.user_relation_refused).toastShort() }
            else -> -1.also { PPResUtil.getString4(R.string.error_msg).toastShort() }
        }
        val content = message.content
        // The toasts have already been shown by now; a failed code, a message the client has not
        // stored (id 0 or below) or another content type leaves the message unchanged.
        if (result == -1 || message.messageId <= 0 || content !is UserRelationApplyMsg) {
            return null
        }
        content.updateRelationApplyStatus(message, result)
        return positionOf(message.messageId, messages)
    }

    /**
     * The relation orders' states: each apply message of such an order keeps its order's state.
     */
    fun getRelationOrderStatusSuccess(
        data: ITResponse<ResponseGetRelationOrderStatus>,
        updateMessagesMap: Map<Int, Message>
    ): List<Int>? {
        SocialLogServiceProvider.get().getChatPrivateChat().i("getRelationOrderStatus, code = " + data.code)
        val response = (if (data.code == 0) data.data else null) ?: return null
        val positions = ArrayList<Int>()
        response.statusList?.forEach { orderStatus ->
            if ((orderStatus.orderId ?: 0L) <= 0L) {
                return@forEach
            }
            updateMessagesMap.forEach { (position, message) ->
                val bean = message.content as? UserRelationApplyMsg
                if (bean != null && bean.orderId == orderStatus.orderId) {
                    // The whole extra is replaced by a single order_status entry, 0 when the
                    // status is missing, and every apply message of that order gets the same
                    // extra.
                    val extra = JSONObject().put("order_status", orderStatus.status ?: 0).toString()
                    message.extra = extra
                    if (setMessageExtra(message.messageId, extra)) {
                        positions.add(position)
                    }
                }
            }
        }
        return positions.takeIf { it.isNotEmpty() }
    }

    private fun positionOf(messageId: Int, messages: SortedList<Message>?): Int? {
        messages ?: return null
        // Searches from the last item backwards and returns the first index with that id.
        for (i in messages.size() - 1 downTo 0) {
            if (messages[i].messageId == messageId) {
                return i
            }
        }
        return null
    }
}
