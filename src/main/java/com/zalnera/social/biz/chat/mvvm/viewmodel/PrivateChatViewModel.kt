/*
 * Exposes a private chat's server state as LiveData for observers. Each request method gets a call
 * from PrivateChatRepository, runs it through the base class's fetch or idlFetch, and writes the
 * response or a fallback into one of the MutableLiveData fields, which are read through public
 * fields or read-only getters. getChatInfo is the hub: one response stores the chat status in
 * shared prefs and fills the read receipt, match info, intimacy, online status, scene id,
 * background, mark and decoration fields, and isCanPrivateChat later reads back the stored status.
 * reportPrivateMsg sends a report and writes no LiveData. Every method other than the getters
 * brackets itself and its callbacks with MethodTracer in/out calls.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.base.utils.SocialSharedPrefsUtils
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.managers.PrivateChatStatusManager
import com.zalnera.social.biz.chat.models.bean.ChatUserMatchInfo
import com.zalnera.social.biz.chat.models.bean.ChatUserOnlineStatus
import com.zalnera.social.biz.chat.models.bean.EmojiMessage
import com.zalnera.social.biz.chat.models.bean.HeartSpaceImTopRemind
import com.zalnera.social.biz.chat.models.bean.LoverSceneConfigInfo
import com.zalnera.social.biz.chat.models.bean.SocialChatFastEmojiBean
import com.zalnera.social.biz.chat.models.bean.SocialChatMarkInfoBean
import com.zalnera.social.biz.chat.mvvm.component.PrivateChatComponent
import com.zalnera.social.biz.chat.mvvm.respository.PrivateChatRepository
import com.zalnera.social.interactivetask.InteractiveTaskPrefHelper
import com.zalnera.social.models.bean.ChatDecorationMallBean
import com.zalnera.social.models.bean.ChatInteractiveTaskBean
import com.zalnera.social.translate.SocialDataTranslate
import com.dorvinia.cylavik.common.base.models.bean.social.PrivateChatBgInfo
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacy
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

class PrivateChatViewModel : BaseV2ViewModel(),
        PrivateChatComponent.IPrivateChatViewModel {

    /**
     * Used as the Logz tag, so log lines carry the simple class name.
     */
    private val tag: String = PrivateChatViewModel::class.java.simpleName

    /**
     * Created on first use, so the repository is not built until the first request or report.
     */
    private val repository: PrivateChatRepository by lazy { PrivateChatRepository() }

    /**
     * Written only when the bubble request returns rcode 0; any other result leaves the previous
     * list in place.
     */
    val chatBubbleLiveData = MutableLiveData<List<ZalneRaBusiness.structPPUserDecoration>?>()

    val chatStatusLiveData = MutableLiveData<String?>()

    val loverSceneConfigLiveData = MutableLiveData<LoverSceneConfigInfo?>()

    /**
     * Set in two ways: to the server's send tip when either side is in status 3, or to an empty
     * string on some getChatInfo failures.
     */
    val sendMsgTipLiveData = MutableLiveData<String>()

    val onlineStatusLiveData = MutableLiveData<ChatUserOnlineStatus?>()

    val sceneIdLiveData = MutableLiveData<Long>()

    /**
     * Private and exposed only as read-only LiveData through its getter; becomes false when the
     * target user's VIP right is absent.
     */
    private val targetUserReadReceiptLiveData = MutableLiveData<Boolean>()

    private val userRelationIntimacyLiveData = MutableLiveData<UserRelationIntimacy>()

    /**
     * Internal rather than private, so code in the same module can read it directly as well as
     * through the getter.
     */
    internal val chatTargetUserMatchInfoLiveData = MutableLiveData<ChatUserMatchInfo>()

    private val heartSpaceUserMatchLiveData = MutableLiveData<HeartSpaceImTopRemind>()

    private val chatBgLiveData = MutableLiveData<PrivateChatBgInfo>()

    private val chatMarkInfoLiveData = MutableLiveData<SocialChatMarkInfoBean>()

    /**
     * Nullable, but this class only writes a translated list or an empty list into it.
     */
    private val chatDynamicEmotionLiveData = MutableLiveData<List<SocialChatFastEmojiBean>?>()

    private val chatInteractiveTaskLiveData = MutableLiveData<ChatInteractiveTaskBean?>()

    /**
     * Set to null when a chat-info response has no decoration data or the request fails, so a
     * stale value does not remain.
     */
    private val chatDecorationMallLiveData = MutableLiveData<ChatDecorationMallBean?>()

    override fun getChatBgLiveData(): LiveData<PrivateChatBgInfo> {
        return chatBgLiveData
    }

    fun getChatDecorationMallLiveData(): LiveData<ChatDecorationMallBean?> {
        return chatDecorationMallLiveData
    }

    /**
     * Passes idlFetch four lambdas: the first runs the repository call, the second handles the
     * response, the third sets an empty list, and the fourth only traces.
     */
    fun getChatDynamicEmotion() {
        MethodTracer.i(23726)
        idlFetch(
                {
                    MethodTracer.i(23679)
                    repository.fetchChatDynamicEmotion().also {
                        MethodTracer.o(23679)
                    }
                },
                { response ->
                    MethodTracer.i(23683)
                    // A non-zero code or a missing emotions list produces an empty list rather
                    // than null.
                    if (response.code == 0) {
                        val list = response.data?.emotions
                        if (list != null) {
                            chatDynamicEmotionLiveData.value =
                                    SocialDataTranslate.translateEmotions(list)
                        } else {
                            chatDynamicEmotionLiveData.value = emptyList()
                        }
                    } else {
                        chatDynamicEmotionLiveData.value = emptyList()
                    }
                    MethodTracer.o(23683)
                },
                {
                    MethodTracer.i(23686)
                    chatDynamicEmotionLiveData.value = emptyList()
                    MethodTracer.o(23686)
                },
                {
                    MethodTracer.i(23689)
                    MethodTracer.o(23689)
                }
        )
        MethodTracer.o(23726)
    }

    fun getChatDynamicEmotionLiveData(): LiveData<List<SocialChatFastEmojiBean>?> {
        return chatDynamicEmotionLiveData
    }

    /**
     * Nothing is published unless rcode is 0; the failure lambda handles request errors
     * separately.
     */
    override fun getChatInfo(targetId: Long, flag: Int) {
        MethodTracer.i(23728)
        fetch(repository.fetchChatInfoAsync(targetId, flag), {
            MethodTracer.i(23693)
            if (it.rcode == 0) {
                val myStatus = it.myStatus
                val otherStatus = it.otherStatus

                // Saved before the status-3 check, so isCanPrivateChat sees the new value even
                // when the method returns early. For example, myStatus 3 is stored, and
                // isCanPrivateChat then returns false.
                SocialSharedPrefsUtils.setChatStatus(myStatus)

                // Either side in status 3: only the send tip is published
                if (myStatus == 3 || otherStatus == 3) {
                    // The early return skips every later field, so background, match info, online
                    // status and the others keep their previous values.
                    sendMsgTipLiveData.value = it.sendMsgTip
                    MethodTracer.o(23693)
                    return@fetch
                }
                if (it.hasSendMsgTip()) {
                    // The toast is shown only on the path where neither side is in status 3.
                    ShowUtils.showConfigToast(ApplicationContext.getAppContext(), it.sendMsgTip)
                }
                PrivateChatStatusManager.getInstance().setReportEnabled(it.reportEnable)
                PrivateChatStatusManager.getInstance().updateVipRight(it.chatVipRight)
                targetUserReadReceiptLiveData.value =
                        it.targetUserChatVipRight?.readReceipt ?: false

                chatTargetUserMatchInfoLiveData.value = ChatUserMatchInfo(
                        it.hasLoveCall, it.loveCallCoin, it.bizId
                )
                // Written only when present; otherwise observers keep any earlier remind.
                if (it.hasImTopRemind()) {
                    heartSpaceUserMatchLiveData.value = HeartSpaceImTopRemind(
                            it.imTopRemind.portrait, it.imTopRemind.statusDes,
                            it.imTopRemind.liveName, it.imTopRemind.action
                    )
                }

                if (it.hasGrowRelationInfo()) {
                    userRelationIntimacyLiveData.value =
                            UserRelationIntimacy.parseFrom(it.growRelationInfo)
                }
                // Both the status and its description must be present, or the old online status
                // stays.
                if (it.hasOnlineStatus() && it.hasOnlineStatusDesc()) {
                    onlineStatusLiveData.value = ChatUserOnlineStatus(
                            it.onlineStatus, it.onlineStatusDesc
                    )
                }
                // Written on every successful, non-status-3 response, even when the server sends a
                // default value.
                sceneIdLiveData.value = it.sceneId

                val chatBgInfo = PrivateChatBgInfo()
                // A non-empty dynamic URL forces type 3 whatever chatBgType says. For example,
                // chatBgType 1 with a dynamic URL gives type 3, and chatBgType 1 with no dynamic
                // URL gives 1.
                chatBgInfo.type = (if (it.chatBgDynamicUrl.isNullOrEmpty())
                    it.chatBgType else 3)
                chatBgInfo.style = (it.chatBgColorType)
                chatBgInfo.imageUrl = (it.chatBgUrl)
                chatBgInfo.svgaUrl = (it.chatBgSvgaUrl)
                chatBgInfo.dynamicUrl = (it.chatBgDynamicUrl)
                // Uses postValue, unlike the other fields, so the background reaches observers
                // through a posted main-thread task, after the values set directly in this
                // callback.
                chatBgLiveData.postValue(chatBgInfo)
                if (it.hasChatMarkInfo()) {
                    chatMarkInfoLiveData.value = SocialDataTranslate
                            .convertMarkInfo(it.chatMarkInfo)
                }

                // Explicitly nulled when absent, so a chat without decoration data clears the
                // previous one.
                if (it.hasDecorateMallJsonInfo()) {
                    chatDecorationMallLiveData.value =
                            ChatDecorationMallBean.copyFrom(it.decorateMallJsonInfo)
                } else {
                    chatDecorationMallLiveData.value = null
                }

                // Logs the same type rule as above and substitutes empty strings for null URLs.
                Logz.tag(tag).i("type = ${
                    if (it.chatBgDynamicUrl.isNullOrEmpty()) it.chatBgType else 3
                }," +
                        "style = ${it.chatBgColorType}, imageUrl = ${it.chatBgUrl ?: ""}, svgaUrl = ${it.chatBgSvgaUrl ?: ""}, dynamicUrl = ${it.chatBgDynamicUrl ?: ""}")
            }
            MethodTracer.o(23693)
        }, {
            MethodTracer.i(23696)
            // The empty send tip is published only for errType 0 or 4 with errCode below 246; the
            // decoration field is cleared on every failure.
            if ((it.errType == 0 || it.errType == 4) && it.errCode < 246) {
                sendMsgTipLiveData.value = ""
            }
            chatDecorationMallLiveData.value = null
            Logz.tag(tag).e(it)
            MethodTracer.o(23696)
        })
        MethodTracer.o(23728)
    }

    fun getChatInteractiveTaskLiveData(): LiveData<ChatInteractiveTaskBean?> {
        return chatInteractiveTaskLiveData
    }

    fun getChatMarkInfoLiveData(): LiveData<SocialChatMarkInfoBean> {
        return chatMarkInfoLiveData
    }

    override fun getChatTargetUserMatchInfoLiveData(): LiveData<ChatUserMatchInfo> {
        return chatTargetUserMatchInfoLiveData
    }

    override fun getHeartSpaceUserMatchLiveData(): LiveData<HeartSpaceImTopRemind> {
        return heartSpaceUserMatchLiveData
    }

    fun getTargetUserReadReceiptLiveData(): LiveData<Boolean> {
        return targetUserReadReceiptLiveData
    }

    override fun getUserRelationIntimacyLiveData(): LiveData<UserRelationIntimacy> {
        return userRelationIntimacyLiveData
    }

    /**
     * Reads the status stored by getChatInfo. Only 0 or 1 allows chat; 3 or any other value
     * returns false.
     */
    fun isCanPrivateChat(): Boolean {
        MethodTracer.i(23730)
        val privateChatPermission = SocialSharedPrefsUtils.getChatStatus()
        val b = privateChatPermission == 1 || privateChatPermission == 0
        MethodTracer.o(23730)
        return b
    }

    /**
     * Turns the message into text plus a type code for the report: text and emoji send their text
     * as type 2, images send the remote URI as type 1, and HQ voice sends the media URL as type 3.
     */
    override fun reportPrivateMsg(userId: Long, message: Message) {
        MethodTracer.i(23727)
        val uId = message.uId
        var msgType = 2
        var content = ""
        // Any other message type leaves content empty, so nothing is reported.
        val messageType = RYMessageUtil.getMessageType(message)
        when (messageType) {
            0 -> {
                // Each cast relies on RYMessageUtil's type code matching the actual content class.
                content = (message.content as TextMessage).content ?: ""
                msgType = 2
            }
            2 -> {
                content = (message.content as EmojiMessage).msgString ?: ""
                msgType = 2
            }
            4 -> {
                content = (message.content as ImageMessage).remoteUri?.toString() ?: ""
                msgType = 1
            }
            9 -> {
                content = (message.content as HQVoiceMessage).mediaUrl?.toString() ?: ""
                msgType = 3
            }
            else -> {
            }
        }
        // Empty content also covers an image with no remote URI or a voice message with no media
        // URL, and in that case no event is sent and no request is made.
        if (content.isNotEmpty()) {
            SocialCobubEventUtil.sendReportClick(userId, content)
            Logz.tag(tag).d("举报：$userId, content:$content, msgType: $msgType")
            // Requires message.uId to be non-null, because the !! throws before the request is
            // built.
            fetch(
                    repository.reportPrivateMsg(uId!!, msgType, content, userId),
                    {
                        MethodTracer.i(23701)
                        // The prompt is shown whatever the rcode is; the result event is sent only
                        // for rcode 0.
                        if (it.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(it.prompt)
                        }
                        if (it.rcode == 0) {
                            SocialCobubEventUtil.sendReportResult(userId, content)
                        }
                        MethodTracer.o(23701)
                    },
                    {
                        MethodTracer.i(23704)
                        Logz.e(it.errMessage)
                        MethodTracer.o(23704)
                    }
            )
        }
        MethodTracer.o(23727)
    }

    /**
     * Does nothing unless auto-expand is on for this user in InteractiveTaskPrefHelper, so the
     * LiveData is left untouched in that case.
     */
    fun requestInteractiveTask(targetUserId: String) {
        MethodTracer.i(23729)
        val isAutoExpand = InteractiveTaskPrefHelper.instance.isAutoExpand(targetUserId)
        if (!isAutoExpand) {
            MethodTracer.o(23729)
            return
        }

        idlFetch(
                {
                    MethodTracer.i(23707)
                    // targetUserId must be a numeric string, because toLong throws on anything
                    // else.
                    repository.fetchInteractTaskInfo(targetUserId.toLong()).also {
                        MethodTracer.o(23707)
                    }
                },
                {
                    MethodTracer.i(23711)
                    // A non-zero code or a failed request both publish null, so observers can hide
                    // the task.
                    if (it.code == 0) {
                        val taskBean = ChatInteractiveTaskBean.parseFrom(targetUserId, it.data)
                        chatInteractiveTaskLiveData.value = taskBean
                    } else {
                        chatInteractiveTaskLiveData.value = null
                    }
                    MethodTracer.o(23711)
                },
                {
                    MethodTracer.i(23714)
                    chatInteractiveTaskLiveData.value = null
                    MethodTracer.o(23714)
                }
        )
        MethodTracer.o(23729)
    }

    /**
     * Passes only a success callback, so failures publish nothing.
     */
    override fun requestLoverSceneConfig(targetUid: Long?) {
        MethodTracer.i(23725)
        fetch(repository.fetchLoverSceneConfig(targetUid), it@{
            MethodTracer.i(23717)
            if (!it.isNotNull()) {
                MethodTracer.o(23717)
                return@it
            }
            // Publishes only when rcode is 0 and the response says it is a lover scene with match
            // info; otherwise the field is not changed or cleared.
            if (it.rcode == 0 && it.hasIsLoverScene()
                    && it.isLoverScene && it.hasMatchInfo()) {
                // The response object is built into the response message before
                // LoverSceneConfigInfo wraps it.
                val response: ZalneRaBusiness.ResponsePPIMAccompanyScenceConfig = it.build()
                val result = LoverSceneConfigInfo(response)
                loverSceneConfigLiveData.value = result
            }
            MethodTracer.o(23717)
        })
        MethodTracer.o(23725)
    }

    /**
     * The ids are passed through unchanged, including null, and no failure callback is given.
     */
    override fun requestPrivateChatBubble(ids: List<Long>?) {
        MethodTracer.i(23724)
        fetch(repository.requestPrivateChatBubble(ids),
                {
                    MethodTracer.i(23720)
                    if (it.rcode == 0) {
                        val userDecorationList = it.userDecorationsList
                        chatBubbleLiveData.value = userDecorationList
                    }
                    MethodTracer.o(23720)
                })
        MethodTracer.o(23724)
    }

    companion object
}
