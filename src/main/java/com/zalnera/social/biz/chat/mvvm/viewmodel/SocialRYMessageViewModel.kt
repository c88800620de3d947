/*
 * Loads chat messages through the Rong IM client and returns them through callbacks. A single
 * message looked up by uid is checked against a locally stored clear-messages time, on an IO
 * coroutine, and the result is handed back on the main thread. History pages come from
 * RongYunManager in fixed pages of 20. The cached delete time is the one piece of state the
 * lookups share.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.models.db.ConversationExtraStorage
import com.zalnera.social.managers.RongYunManager
import io.rong.imlib.ChannelClient
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialRYMessageViewModel : BaseV2ViewModel() {

    /**
     * Stays 0 until storage yields a positive time. Once it is positive, later calls return it
     * without reading storage, whatever targetId they pass.
     */
    private var lastDeleteMsgTime = 0L


    /***
     * 加载本地记录的上一次清除消息的时间
     */
    private fun getLastDeleteMsgTimeAsync(targetId: String): Long {
        MethodTracer.i(23890)
        if (lastDeleteMsgTime > 0) {
            MethodTracer.o(23890)
            return lastDeleteMsgTime
        }
        // targetId must parse as a Long, otherwise toLong throws. A missing record leaves the
        // cache at 0, so the next call reads storage again.
        val conversationExtra = ConversationExtraStorage.get().getConversationExtra(targetId.toLong())
        if (conversationExtra != null) {
            lastDeleteMsgTime = conversationExtra.latestDeleteMsgTime
        }
        MethodTracer.o(23890)
        return lastDeleteMsgTime
    }

    /**
     * 根据 uid 获取本地消息
     *
     * @param conversationType 会话类型
     * @param targetId 目标 ID
     * @param uid 消息的唯一标识
     * @param channelId 频道 ID（默认为空字符串）
     * @param callback 消息获取完成后的回调（可选）
     */
    fun getMessageByUId(
        conversationType: Conversation.ConversationType,
        targetId: String,
        uid: String,
        channelId: String = "",
        callback: ((Message?) -> Unit)? = null
    ) {
        MethodTracer.i(23884)
        // The uid is wrapped in a one-element list, so at most the first returned match matters.
        ChannelClient.getInstance().getBatchLocalMessages(conversationType, targetId, channelId, arrayListOf(uid),
            object : IRongCoreCallback.IGetMessagesByUIDsCallback {
                override fun onSuccess(messageList: MutableList<Message>?, mismatchList: MutableList<Message>?) {
                    MethodTracer.i(23882)
                    // Filtering moves to Dispatchers.IO because the delete-time lookup may read
                    // storage. The callback is then switched back to Main.immediate.
                    viewModelScope.launch(Dispatchers.IO) {
                        //去除删除时间之前的消息
                        messageList?.filterTo(ArrayList()) {
                            (it?.sentTime ?: 0L) >= getLastDeleteMsgTimeAsync(targetId)
                        }.let {
                            withContext(Dispatchers.Main.immediate) {
                                callback?.invoke(it?.getOrNull(0))
                            }
                        }
                    }
                    MethodTracer.o(23882)
                }

                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                    MethodTracer.i(23883)
                    // An SDK error is reported the same way as "not found": null, with no error
                    // code.
                    callback?.invoke(null)
                    MethodTracer.o(23883)
                }
            })
        MethodTracer.o(23884)
    }


    /**
     * 获取历史消息
     *
     * @param conversationType 会话类型，例如单聊、群聊
     * @param targetId 目标 ID，例如用户 ID 或群组 ID
     * @param dateTime 起始时间戳
     * @param pullOrder 消息拉取方向
     * @param callback 消息获取成功或失败后的回调，参数包括消息列表和错误码（可选）
     */
    fun getMessages(
        conversationType: Conversation.ConversationType,
        targetId: String,
        dateTime: Long,
        pullOrder: HistoryMessageOption.PullOrder,
        callback: IRongCoreCallback.IGetMessageCallback? = null
    ) {
        MethodTracer.i(23886)
        // Pulls at most 20 messages from dateTime in the given direction and forwards the list and
        // error code unchanged.
        RongYunManager.getInstance()
            .getMessages2(conversationType, targetId, dateTime, 20, pullOrder) { messageList, errorCode -> callback?.onComplete(messageList, errorCode) }

        MethodTracer.o(23886)
    }


    /**
     * 获取历史消息：该消息之后的消息、该消息本身、该消息之前的消息依次合并
     *
     * @param conversationType 会话类型，例如单聊、群聊
     * @param targetId 目标 ID，例如用户 ID 或群组 ID
     * @param message 作为基准的目标消息
     * @param callback 消息获取成功或失败后的回调，参数包括消息列表和错误码（可选）
     */
    fun getMessages(
        conversationType: Conversation.ConversationType,
        targetId: String,
        message: Message,
        callback: IRongCoreCallback.IGetMessageCallback? = null
    ) {
        MethodTracer.i(23888)
        // The ascending query runs first. The descending query starts only if the ascending one
        // returns SUCCESS, so the two calls are sequential, not parallel.
        RongYunManager.getInstance()
            .getMessages2(conversationType, targetId, message.sentTime, 20, HistoryMessageOption.PullOrder.ASCEND){
                    list, coreErrorCode ->

                if (coreErrorCode == IRongCoreEnum.CoreErrorCode.SUCCESS) {
                    RongYunManager.getInstance()
                        .getMessages2(conversationType, targetId, message.sentTime, 20, HistoryMessageOption.PullOrder.DESCEND){
                                list2, coreErrorCode2 ->
                            //合并list不覆盖
                            callback?.let {
                                // The merged order is the ascending list, then the base message,
                                // then the descending list, so two full pages give 20 + 1 + 20 =
                                // 41 items. The error code passed on is the second query's.
                                val newList =  list.toMutableList()
                                newList.add(message)
                                val newList2: MutableList<Message> = newList.toMutableList()
                                newList2.addAll(list2)
                                it.onComplete(newList2, coreErrorCode2)
                            }
                        }
                } else {
                    // If the first query fails, the caller gets an empty list with that failure's
                    // code, and the descending query is skipped.
                    callback?.onComplete(arrayListOf(), coreErrorCode)
                }


            }
        MethodTracer.o(23888)
    }

    companion object
}
