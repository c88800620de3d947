/*
 * Runs follow-up server requests for special private-chat messages and tells the chat list which
 * rows to redraw. Message rows come from an IProvider's sorted list, and list indexes serve as row
 * positions: a single changed row is posted to positionLiveData, and a batch of rows to
 * updatePositionLiveData. EventBus events received on the main thread start single-message
 * actions. queryMessageState and requestRelationNewStatus scan the list and send batched status
 * queries. The ViewModel registers with EventBus on creation and unregisters in onCleared, so
 * setProvider must be called before any scan or event handler can do anything.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.SortedList

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.model.ActivityIdInfo
import com.dordalio.protocol.activity.request.RequestActivityInvite
import com.dordalio.protocol.activity.request.RequestGetActivity
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.dordalio.protocol.assets.request.RequestConfirmAccept
import com.dordalio.protocol.assets.request.RequestQueryRecordStatus
import com.dordalio.protocol.assets.service.ShopGoodsServiceClient
import com.zalnera.common.events.ChatDynamicEmotionStatusUpdateEvent
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg
import com.zalnera.social.biz.chat.models.bean.RichTextMsg
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import com.zalnera.social.biz.chat.privatechat.repository.SocialChatMsgRepository
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.events.ChatActivityInviteFriendEvent
import com.zalnera.social.events.ChatPageUserRelationClickEvent
import com.zalnera.social.events.ChatReceivePrettyWaveBandEvent
import com.zalnera.social.models.UserRelationOperationRespository
import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.imlib.model.Message

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description
 * 1. 私信消息中一些业务逻辑的ViewModel
 * 2. 一些状态消息的更新通知
 */
class SocialChatMsgBusinessLogicViewModel : BaseV2ViewModel() {
    // 获取消息列表 provider
    internal var provider: IProvider? = null

    /**
     * Every dependency and LiveData is created on first use through lazy, so a ViewModel that
     * never receives a matching message makes no service clients.
     */
    private val repositoryLazy: Lazy<SocialChatMsgRepository> = lazy { SocialChatMsgRepository() }

    private val shopGoodsServiceClientLazy =
        lazy { ShopGoodsServiceClient() }

    private val activityServiceClientLazy =
        lazy { ActivityServiceClient() }

    private val userRelationOperationRepositoryLazy =
        lazy { UserRelationOperationRespository() }

    // 单条消息的位置，通知刷新该位置的消息
    private val positionLiveDataLazy =
        lazy { MutableLiveData<Int>() }

    // 需要刷新的多条消息位置
    private val updatePositionLiveDataLazy =
        lazy { MutableLiveData<List<Int>>() }

    /**
     * This read goes through the _updatePositionLiveData getter to updatePositionLiveDataLazy, so
     * it only works because the lazy fields above are initialized first; moving this declaration
     * above them would hit an uninitialized field at construction.
     */
    private val updatePositionLiveDataView: LiveData<List<Int>> = _updatePositionLiveData

    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice; the
     * matching unregister is in onCleared.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The four getters below only unwrap their lazy fields, with tracer enter and exit calls
     * around the read.
     */
    private val mActivityServiceClient: ActivityServiceClient
        get() {
            MethodTracer.i(24424)
            val v = activityServiceClientLazy.value
            MethodTracer.o(24424)
            return v
        }

    internal val mRepository: SocialChatMsgRepository
        get() {
            MethodTracer.i(24422)
            val v = repositoryLazy.value
            MethodTracer.o(24422)
            return v
        }

    private val mShopGoodsServiceClient: ShopGoodsServiceClient
        get() {
            MethodTracer.i(24423)
            val v = shopGoodsServiceClientLazy.value
            MethodTracer.o(24423)
            return v
        }

    private val mUserRelationOperationRepository: UserRelationOperationRespository
        get() {
            MethodTracer.i(24425)
            val v = userRelationOperationRepositoryLazy.value
            MethodTracer.o(24425)
            return v
        }

    // 单条消息位置的liveData
    internal val _positionLiveData: MutableLiveData<Int>
        get() {
            MethodTracer.i(24426)
            val v = positionLiveDataLazy.value
            MethodTracer.o(24426)
            return v
        }

    // 多条消息位置的liveData
    internal val _updatePositionLiveData: MutableLiveData<List<Int>>
        get() {
            MethodTracer.i(24428)
            val v = updatePositionLiveDataLazy.value
            MethodTracer.o(24428)
            return v
        }

    // 获取位置值的liveData
    val positionLiveData: LiveData<Int>
        get() {
            MethodTracer.i(24427)
            val v = _positionLiveData
            MethodTracer.o(24427)
            return v
        }

    // 获取多条消息位置的liveData
    val updatePositionLiveData: LiveData<List<Int>>
        get() {
            return updatePositionLiveDataView
        }

    /**
     * Until this is called, or after onCleared sets it back to null, every list scan and every
     * success callback that needs the messages gets null and does nothing.
     */
    fun setProvider(provider: IProvider?) {
        this.provider = provider
    }

    /**
     * @description
     * 收到 MallPrettyWaveBandMsg 后，调用 ConfirmAccept 确认领取
     */
    private fun requestConfirmAcceptGoods(recordId: Long, message: Message) {
        MethodTracer.i(24435)
        // The first lambda sends the confirm request, the second hands the response and the
        // current list to the repository and posts the row index it returns, and the third clears
        // the position and logs the error message.
        idlFetch(
                { mShopGoodsServiceClient.confirmAcceptGoods(RequestConfirmAccept(recordId)) },
                { _positionLiveData.value = mRepository.requestConfirmAcceptGoodsSuccess(it, message, provider?.getMessages()) },
                {
                    _positionLiveData.value = null
                    SocialLogServiceProvider.get().getChatPrivateChat().e(it.message)
                }
        )
        MethodTracer.o(24435)
    }

    /**
     * recordIds are the deduplicated record ids; updateMessagesMap maps row index to message so
     * the repository can match results to rows and return the indexes to refresh.
     */
    private fun queryPrettyBandMessageState(recordIds: MutableList<Long>, updateMessagesMap : MutableMap<Int, Message>) {
        MethodTracer.i(24436)
        idlFetch(
                { mShopGoodsServiceClient.queryRecordStatus(RequestQueryRecordStatus(recordIds)) },
                { _updatePositionLiveData.value = mRepository.queryPrettyBandMessageStateSuccess(it, updateMessagesMap) },
                { SocialLogServiceProvider.get().getChatPrivateChat().e(it.message) }
        )
        MethodTracer.o(24436)
    }

    /**
     * messageId lets the repository find the row to post; the nullable invite fields are passed
     * through to RequestActivityInvite unchanged.
     */
    private fun activityInviteFriends(messageId: Int, taskId: Long?, uerId: Long?, targetUserId: Long?,
                                      isInitiator: Boolean, activityId: Long?, type: Int?, cpId: Long?) {
        MethodTracer.i(24437)
        idlFetch(
            { mActivityServiceClient.inviteActivity(RequestActivityInvite(taskId, uerId, targetUserId, isInitiator,
                type, activityId, cpId)) },
            { _positionLiveData.value = mRepository.activityInviteFriendsSuccess(it, taskId, type, cpId, messageId, provider?.getMessages()) },
            {
                // On failure the posted position is cleared to null, and errType, errCode and
                // errMessage are logged separately on the invite log channel.
                _positionLiveData.value = null
                SocialLogServiceProvider.get().getInviteLog().e("activityInviteFriends errType = ${it.errType}, " +
                        "errCode = ${it.errCode}, errMsg = ${it.errMessage}")
            }
        )
        MethodTracer.o(24437)
    }

    /**
     * Receives ActivityIdInfo entries built in queryMessageState and posts the row indexes that
     * the repository finds to have changed.
     */
    private fun activityInviteFriendResult(datas: MutableList<ActivityIdInfo>, updateMessagesMap: MutableMap<Int, Message>) {
        MethodTracer.i(24439)
        idlFetch(
            { mActivityServiceClient.getInviteActivity(RequestGetActivity(datas)) },
            { _updatePositionLiveData.value = mRepository.activityInviteFriendResultSuccess(it, updateMessagesMap) },
            { SocialLogServiceProvider.get().getInviteLog().e(it.message) }
        )
        MethodTracer.o(24439)
    }

    private fun requestAgreeRelationApply(message: Message, orderId: Long, operation: Int) {
        MethodTracer.i(24434)
        // Unlike the other requests, this uses fetch with an already-built repository call and
        // passes only a success callback, so no null position is posted on failure.
        fetch(
                mUserRelationOperationRepository.requestRelationOperation(orderId, operation),
                { _positionLiveData.value = mRepository.requestAgreeRelationApplySuccess(it, operation, message, provider?.getMessages()) })
        MethodTracer.o(24434)
    }

    /**
     * Only orders whose status is 1 or lower are queried, but updateMessagesMap may also hold
     * relation messages whose order was not queried.
     */
    private fun getRelationOrderStatus(orderIds: MutableList<Long>, updateMessagesMap: MutableMap<Int, Message>) {
        MethodTracer.i(24441)
        idlFetch(
            { mUserRelationOperationRepository.getRelationOrderStatus(orderIds) },
            { _updatePositionLiveData.value = mRepository.getRelationOrderStatusSuccess(it, updateMessagesMap) },
            { SocialLogServiceProvider.get().getChatPrivateChat().e(it.message) }
        )
        MethodTracer.o(24441)
    }

    /**
     * 收到对方发来的 RichTextMsg 时，对最近5条消息中的关系申请消息拉取一次最新的订单状态
     */
    fun requestRelationNewStatus(message: Message) {
        MethodTracer.i(24440)
        // Runs only for received messages whose content is RichTextMsg; sent messages and any
        // other content type are ignored.
        if (Message.MessageDirection.SEND != message.messageDirection) {
            val content = message.content
            if (content is RichTextMsg) {
                provider?.getMessages()?.let {
                    val orderIds = mutableListOf<Long>()
                    val updateMessagesMap = mutableMapOf<Int, Message>()
                    // Scans at most the five newest rows, walking from the newest index down. With
                    // 8 rows, maxIndex is 7 and startIndex is 3, giving indexes 7 to 3. With 3
                    // rows the indexes are 2 to 0. With 0 rows maxIndex is -1, so the downTo range
                    // is empty.
                    val maxIndex = it.size() - 1
                    val startIndex = (it.size() - 5).coerceAtLeast(0)
                    for (index in maxIndex downTo startIndex) {
                        val itemMessage = it[index]
                        val innerContent = itemMessage.content
                        if (innerContent is UserRelationApplyMsg) {
                            val orderId = innerContent.orderId
                            val orderStatus = innerContent.getOrderStatus(itemMessage)
                            // 1. 同一个订单，只拉取一个消息
                            // 2. 1以下则是订单申请中的状态，需要更新一下最新的状态
                            if(!orderIds.contains(orderId) && orderStatus <= 1) {
                                orderIds.add(orderId)
                            }
                            // Every relation message found is mapped to its index, even when its
                            // order is already in the list or its status is above 1.
                            updateMessagesMap[index] = itemMessage
                        }
                    }
                    // The request is sent only if at least one pending order was found.
                    if (orderIds.isNotEmpty()) {
                        getRelationOrderStatus(orderIds, updateMessagesMap)
                    }
                }
            }
        }
        MethodTracer.o(24440)
    }

    /**
     * 收到魔法手环消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatReceivePrettyWaveBandEvent(event: ChatReceivePrettyWaveBandEvent) {
        MethodTracer.i(24430)
        val innerMessage = event.message
        // Exceptions from reading the message content are caught and logged so they do not escape
        // this event handler.
        try {
            val messageContent = innerMessage.content
            if (messageContent is MallPrettyWaveBandMsg) {
                // Messages without mallPrettyWaveBandInfo are skipped, because the record id comes
                // from that object.
                messageContent.mallPrettyWaveBandInfo?.let {
                    requestConfirmAcceptGoods(it.recordId, innerMessage)
                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(24430)
    }

    /**
     * 一些状态消息的更新通知
     */
    fun queryMessageState(messageList: List<Message>?) {
        MethodTracer.i(24429)
        // The argument only decides whether the scan runs; the scan itself walks the provider's
        // whole list, not messageList.
        if (messageList.isNullOrEmpty()) {
            MethodTracer.o(24429)
            return
        }
        val goodsIds = with(mutableListOf<Long>()) {
            this
        }
        // The same updateMessagesMap is filled for all three message kinds and passed to every
        // request sent below.
        val taskIds = mutableListOf<ActivityIdInfo>()
        val orderIds = with(mutableListOf<Long>()) {
            this
        }
        val updateMessagesMap = with(mutableMapOf<Int, Message>()) {
            this
        }
        provider?.getMessages()?.let {
            for (index in 0 until it.size()) {
                val message = it[index]
                val messageContent = message.content
                if (messageContent is MallPrettyWaveBandMsg) {
                    messageContent.mallPrettyWaveBandInfo?.let {
                        val goodsId = it.recordId
                        // A record id is requested once even if several rows carry it, but each of
                        // those rows is still mapped for refresh.
                        if (!goodsIds.contains(goodsId)) {
                            goodsIds.add(goodsId)
                        }
                        updateMessagesMap[index] = message
                    }
                } else if (messageContent is ICommonInviteFriendMsg) {
                    val inviteFriendInfo = messageContent.getInviteFriendInfo()
                    if (inviteFriendInfo != null && inviteFriendInfo.userId != null) {
                        val currentUserId = LoginUserInfoUtil.getUserId()
                        // isInitiator is true when the invite's userId equals the logged-in user's
                        // id; invites without a userId are skipped entirely.
                        val isInitiator = inviteFriendInfo.userId == currentUserId
                        val robotInviteClickFlag = message.extra
                        // Invite messages whose extra is already set are neither queried nor
                        // mapped; only those with null or empty extra are queued.
                        if (robotInviteClickFlag.isNullOrEmpty()) {
                            taskIds.add(ActivityIdInfo(
                                inviteFriendInfo.activityId,
                                inviteFriendInfo.taskId,
                                inviteFriendInfo.userId,
                                inviteFriendInfo.targetUserId,
                                isInitiator,
                                inviteFriendInfo.type,
                                inviteFriendInfo.cpId))
                            updateMessagesMap[index] = message
                        }
                    }
                } else if (messageContent is UserRelationApplyMsg) {
                    val orderId = messageContent.orderId
                    val orderStatus = messageContent.getOrderStatus(message)
                    // 1. 同一个订单，只拉取一个消息
                    // 2. 1以下则是订单申请中的状态，需要更新一下最新的状态
                    if(!orderIds.contains(orderId) && orderStatus <= 1) {
                        orderIds.add(orderId)
                    }
                    updateMessagesMap[index] = message
                }
            }
            // Up to three independent requests may start here, one for each non-empty id list, and
            // each one posts its own batch of row indexes.
            if (goodsIds.isNotEmpty()) {
                queryPrettyBandMessageState(goodsIds, updateMessagesMap)
            }
            if (taskIds.isNotEmpty()) {
                activityInviteFriendResult(taskIds, updateMessagesMap)
            }
            if (orderIds.isNotEmpty()) {
                getRelationOrderStatus(orderIds, updateMessagesMap)
            }
        }
        MethodTracer.o(24429)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatActivityInviteEvent(event: ChatActivityInviteFriendEvent) {
        MethodTracer.i(24431)
        val innerMessage = event.message
        try {
            val messageContent = innerMessage.content
            // Only ICommonInviteFriendMsg content with a non-null invite info and userId triggers
            // the invite request; any other content does nothing.
            if (messageContent is ICommonInviteFriendMsg) {
                val inviteFriendInfo = messageContent.getInviteFriendInfo()
                if (inviteFriendInfo != null && inviteFriendInfo.userId != null) {
                    val currentUserId = LoginUserInfoUtil.getUserId()
                    val isInitiator = inviteFriendInfo.userId == currentUserId
                    activityInviteFriends(
                        innerMessage.messageId, inviteFriendInfo.taskId, inviteFriendInfo.userId,
                        inviteFriendInfo.targetUserId, isInitiator, inviteFriendInfo.activityId,
                        inviteFriendInfo.type, inviteFriendInfo.cpId
                    )

                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(24431)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatPageUserRelationClickEvent(event: ChatPageUserRelationClickEvent) {
        MethodTracer.i(24432)
        val oldMessage = event.message
        val messageContent = oldMessage.content
        // orderId is read from the message content, while the operation code comes from the click
        // event and is passed through unchanged.
        if (messageContent is UserRelationApplyMsg) {
            requestAgreeRelationApply(oldMessage, messageContent.orderId, event.operation)
        }
        MethodTracer.o(24432)
    }


    override fun onCleared() {
        MethodTracer.i(24443)
        super.onCleared()
        // Unregistering first keeps event handlers from running on a ViewModel that is being
        // cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // 将所有动态表情消息标记为已播放完毕
        finishDynamicEmotions(0)
        // The provider is released only after finishDynamicEmotions has used it to reach the
        // message list.
        provider = null
        MethodTracer.o(24443)
    }
    /**
     * 动态表情播放状态更新，标记对应的消息为已播放完毕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicEmotionStatusEvent(event: ChatDynamicEmotionStatusUpdateEvent) {
        MethodTracer.i(24433)
        // A positive msgId from the event marks only that one message; see finishDynamicEmotions
        // for zero.
        finishDynamicEmotions(event.msgId)
        MethodTracer.o(24433)
    }

    /**
     * 动态表情
     * 遍历消息列表，将尚未播放完毕的动态表情消息标记为已播放完毕
     * @param msgId 大于0时只处理该消息，否则处理所有动态表情消息
     */
    private fun finishDynamicEmotions(msgId: Long) {
        MethodTracer.i(24442)
        // Only PPEmotionMsg rows that have a biz image, are of the dynamic type and are not yet
        // marked finished are changed.
        provider?.getMessages()?.let { sortedList ->
            (0 until sortedList.size()).forEach {
                val message = sortedList[it]
                val messageContent = message.content
                if (messageContent is PPEmotionMsg) {
                    val bizImage = messageContent.getBizImage()
                    if (bizImage != null && messageContent.isDynamicEmotionType()) {
                        if (!PPEmotionMsg.getDynamicEmotionHasFinish(message)) {
                            // For example, msgId 42 marks only the message whose messageId is 42.
                            // A msgId of 0, as passed from onCleared, or any negative value, marks
                            // every matching message.
                            if (msgId > 0) {
                                if (msgId == message.messageId.toLong()) {
                                    PPEmotionMsg.setDynamicEmotionPlayFinish(message)
                                    // The message's extra is written back through RYMessageUtil
                                    // after it is marked, so the finished state is stored beyond
                                    // this in-memory object.
                                    RYMessageUtil.updateMessageExtra(message, message.extra)
                                }
                            } else {
                                PPEmotionMsg.setDynamicEmotionPlayFinish(message)
                                RYMessageUtil.updateMessageExtra(message, message.extra)
                            }
                        }
                    }
                }
            }
        }
        MethodTracer.o(24442)
    }
    /**
     * @description
     * 消息列表提供者
     */
    interface IProvider {
        fun getMessages(): SortedList<Message>
    }
}
