/*
 * Tracks read receipts for a private chat. When the peer reports a read receipt, it marks the
 * matching sent messages as read and publishes their list positions through LiveData. When
 * receipts are enabled and the page is visible, it finds the latest received message at or before
 * the last visible row and sends a receipt for it. The host supplies the target user, the message
 * list and the last visible position through IProvider, and neither path does anything until one
 * is set. EventBus registration happens on construction and is undone in onCleared, which also
 * drops the provider.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.SortedList
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.models.db.SendReceiptMessageStatusStorage
import com.zalnera.social.biz.chat.models.rongyun.RongYunReadReceiptEvent
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.managers.RongYunManager
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import io.rong.imlib.model.Message
import io.rong.message.ReadReceiptMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc:已读回执
 */
class SocialChatMsgReceiptStatusViewModel : BaseV2ViewModel() {
    /**
     * Both flags must be true before onReadReceiptMessage sends anything; each setter re-runs it,
     * so a receipt goes out as soon as the second flag becomes true.
     */
    private var readReceiptEnable = false
    private var pageVisible = false
    private var provider: IProvider? = null

    /**
     * Holds the indexes of messages just switched from SENT to READ, so the list can refresh only
     * those rows; an empty list is never posted.
     */
    private val _updatePositionsLiveData by lazy {
        MutableLiveData<List<Int>>()
    }

    fun getUpdatePositionsLiveData(): LiveData<List<Int>> {
        return _updatePositionsLiveData
    }

    init {
        // The isRegistered check stops the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        provider = null
    }

    /**
     * 监听 对方已读回执 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMReadReceiptEvent(event: RongYunReadReceiptEvent) {
        // The cast assumes the event payload is a Message; any other type throws
        // ClassCastException.
        val message = event.value as Message
        // 已读回执消息，对方已读的最后一条消息的时间
        if (provider?.targetUserId == message.targetId) {
            val content = message.content
            // If the content is not a ReadReceiptMessage, the message's own sentTime is used as
            // the cutoff.
            var lastMessageSendTime = message.sentTime
            if (content is ReadReceiptMessage) {
                lastMessageSendTime = content.lastMessageSendTime
            }
            provider?.getMessages()?.let { msgs ->
                val updatePositions = mutableListOf<Int>()
                // Each outgoing message with status SENT and a sentTime at or before the cutoff
                // becomes READ. For example, a cutoff of 1000 marks sent messages at 900 and 1000
                // but not one at 1100, and it skips messages in any other status.
                repeat(msgs.size()) { index ->
                    msgs[index].let { message ->
                        if (Message.MessageDirection.SEND == message.messageDirection && message.sentTime <= lastMessageSendTime && message.sentStatus == Message.SentStatus.SENT) {
                            message.sentStatus = Message.SentStatus.READ
                            updatePositions.add(index)
                        }
                    }
                }
                if (updatePositions.isNotEmpty()) {
                    _updatePositionsLiveData.value = updatePositions
                }
            }
        }
    }

    // 页面可见性
    fun onPageVisibleChange(isVisible: Boolean) {
        pageVisible = isVisible
        onReadReceiptMessage()
    }

    /**
     * 把已经阅读过的消息，轮询查出最后一个接收的消息，并做已读回执
     */
    fun onReadReceiptMessage(isFirstLoad: Boolean = false) {
        // 开启了已读回执，并且界面可见性
        if (readReceiptEnable && pageVisible) {
            // An empty list or a missing provider ends the call here.
            provider?.getMessages()?.takeIf { it.size() != 0 }?.let { msgs ->
                // 避免频繁操作，100 毫秒内只处理一次
                if (!RepeatClickUtils.allowClickWithin("btn_key_1", 100)) return
                SocialLogServiceProvider.get().getChatPrivateChat().d("处理已读回执！")
                val size = msgs.size()
                if (size > 0) {
                    var message: Message? = null
                    // 初次进入界面，从后向前轮询，查找到第一条消息
                    var positionStart =
                        if (isFirstLoad || provider == null) size - 1 else provider?.getLastVisiblePosition()
                            ?: (size - 1)
                    // A start position outside 0 until size, such as -1, skips the search and
                    // sends nothing.
                    if (positionStart in 0..<size) {
                        // 合理的位置，才继续轮询查找
                        while (positionStart > -1) {
                            val msg = msgs[positionStart]
                            // 找到最后一条接收的消息
                            if (Message.MessageDirection.RECEIVE == msg.messageDirection) {
                                message = msg
                                break
                            }
                            --positionStart
                        }
                        // 找到最后一条接收的消息，开始发送已读回执
                        if (message != null) {
                            val msg = message
                            // Storage and network work run on IO, and the job is cancelled along
                            // with viewModelScope.
                            viewModelScope.launch(Dispatchers.IO) {
                                // 先更新本地会话的已读回执状态
                                val success =
                                    SendReceiptMessageStatusStorage.getInstance()
                                        .updateConversationSendReceipt(msg)
                                // 如果本地状态，从不可读 更新为 需要发送已读回执的状态
                                if (success) {
                                    // 再发送已读回执给对方
                                    SocialLogServiceProvider.get().getChatPrivateChat().i("发送已读回执：消息Id: ${msg.uId}, sentTime: ${msg.sentTime}")
                                    // The receipt carries msg's sentTime, the same kind of cutoff
                                    // that onIMReadReceiptEvent reads as lastMessageSendTime.
                                    RongYunManager.getInstance().sendReadReceiptMessage2(
                                        msg.conversationType,
                                        msg.targetId,
                                        msg.sentTime
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setProvider(provider: IProvider?) {
        // Passing null disables both the receipt handling and the sending until a provider is set
        // again.
        this.provider = provider
    }

    fun setReadReceiptEnable(isReadReceipt: Boolean) {
        readReceiptEnable = isReadReceipt
        onReadReceiptMessage()
        SocialLogServiceProvider.get().getChatPrivateChat().i("是否开启已读回执：${isReadReceipt}")
    }

    /**
     * Implemented by the chat screen so this class can read messages and scroll position without
     * holding the view.
     */
    interface IProvider {
        val targetUserId: String
        fun getMessages(): SortedList<Message>
        fun getLastVisiblePosition(): Int
    }


}
