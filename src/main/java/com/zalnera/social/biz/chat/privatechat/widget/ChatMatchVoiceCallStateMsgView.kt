/*
 * Renders a chat-message card for a matched voice call's end state: both avatars, call duration,
 * status text and, for the user who performed the action, a button to start the match call again.
 * On construction the view inflates its layout and, when the top activity is a chat screen, takes
 * that screen's shared view model. It then observes the match price and biz id from that model.
 * Each render() call sets which party is the target from the message. A later tap on the recall
 * button sends that target and the latest observed biz id to the match service.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ChatUserMatchInfo
import com.zalnera.social.biz.chat.models.bean.MatchVoiceCallStateMsg
import com.zalnera.social.biz.chat.mvvm.viewmodel.PrivateChatViewModel
import com.zalnera.social.biz.chat.views.activitys.BaseChatActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import io.rong.imlib.model.Message

/**
 * 撮合通话状态消息
 */
@SuppressLint("SetTextI18n")
class ChatMatchVoiceCallStateMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundConstraintLayout(context, attrs, defStyleAttr) {

    private val tvVoiceCallState: IconFontTextView by bindView(R.id.tvVoiceCallState)
    private val tvVoiceCallDuration: AppCompatTextView by bindView(R.id.tvVoiceCallDuration)
    private val tvRecallPrice: TextView? by bindView(R.id.tvRecallPrice)
    private val recallButton: View? by bindView(R.id.recallButton)
    private val ivMyAvatar: ImageView by bindView(R.id.ivMyAvatar)
    private val ivTargetAvatar: ImageView by bindView(R.id.ivTargetAvatar)

    /**
     * Stays null when the top activity is not a BaseChatActivity; then no price or biz id is ever
     * observed.
     */
    private var viewModel: PrivateChatViewModel? = null
    private var targetUid: Long? = null
    /**
     * Filled only by the observer; until then a recall tap sends 0 as the biz id.
     */
    private var matchBizId: Long? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.social_view_chat_mat_voice_call_state_msg, this)
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        // Scoping the model to the activity shares one instance with the chat page and its other
        // views.
        if (activity != null && activity is BaseChatActivity) {
            // 从聊天页获取 ViewModel
            viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(PrivateChatViewModel::class.java)
        }
        initObserver()
    }

    private fun initObserver() {
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        if (activity != null && activity is BaseChatActivity) {
            // The activity is the lifecycle owner, so updates stop once that activity is
            // destroyed.
            viewModel?.chatTargetUserMatchInfoLiveData?.observe(activity) { userMatchInfo ->
                updateMatchPrice(userMatchInfo)
            }
        }

        recallButton?.click {
            // targetUid is set only by render(), so a tap before any render skips the report and
            // sends 0 as the target.
            if (targetUid.isNotNull()) reportRecallEvent("0", targetUid ?: 0)
            // The match request is skipped while a voice call is already in progress; the click is
            // still reported.
            if (!ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
                ModuleServiceUtil.MatchService.matchModuleService
                    .match(
                        5,
                        matchBizId ?: 0,
                        targetUid ?: 0,
                        source = "im",
                    )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMatchPrice(info: ChatUserMatchInfo) {
        matchBizId = info.matchBizId
        tvRecallPrice?.text = "(${info.matchPrice}金币)"
        PPLogUtil.logDebug("ChatMatchVoiceCallStateMsgView -- price==${info.matchPrice}, bizid==${info.matchBizId}")
    }

    /**
     * Safe to call again on the same view: each call overwrites the target, button visibility,
     * margin, avatars and texts from the new message.
     */
    fun render(message: Message) {
        PPLogUtil.logDebug("ChatMatchVoiceCallStateMsgView render")
        val content = message.content
        // Any other message content leaves the view and targetUid unchanged.
        if (content !is MatchVoiceCallStateMsg) return
        // The target is whichever party is not userId; e.g. userId=10, caller=10, callee=20 gives
        // target 20.
        targetUid = if (content.userId == content.callerUid) {
            content.calleeUid
        } else {
            content.callerUid
        }
        // userId marks whose action the message records; only that user sees the recall button and
        // triggers an exposure report.
        if (content.userId == LoginUserInfoUtil.getUserId()) {
            // 是当前自己的行为
            recallButton?.setVisible()
            reportCallButtonEvent("0", targetUid ?: 0)
            (tvVoiceCallDuration.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // The smaller bottom margin leaves room for the recall button, which sits below
                // the duration text.
                it.bottomMargin = ViewUtils.dpToPx(6f)
            }
        } else {
            // 不显示 再次发起按钮
            recallButton?.setGone()
            (tvVoiceCallDuration.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.bottomMargin = ViewUtils.dpToPx(24f)
            }
        }
        // Avatars are assigned from the logged-in user's side: if they are the caller, the callee
        // avatar is the target; otherwise the two are swapped. A null avatar leaves that image
        // view unchanged.
        if (content.callerUid == LoginUserInfoUtil.getUserId()) {
            content.calleeAvatar?.let {
                GlideUtils.loadUserCoverDefault(context, it, ivTargetAvatar)
            }
            content.callerAvatar?.let {
                GlideUtils.loadUserCoverDefault(context, it, ivMyAvatar)
            }
        } else {
            content.callerAvatar?.let {
                GlideUtils.loadUserCoverDefault(context, it, ivTargetAvatar)
            }
            content.calleeAvatar?.let {
                GlideUtils.loadUserCoverDefault(context, it, ivMyAvatar)
            }
        }

        // A null or empty callTime falls back to "00:00".
        val duration = if (content.callTime.isNullOrEmpty()) "00:00" else content.callTime
        tvVoiceCallDuration.text = "通话时长 $duration"
        tvVoiceCallState.text = content.callStatusContent
    }

    /**
     * Click report for the recall button. toUserId is added to the builder's JSON as a string.
     */
    private fun reportRecallEvent(pageBusinessId: String, toUserId: Long) {
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2023103105")
        builder.setElementName("再次发起")
        builder.setTitle("私聊页")
        builder.setPageBusinessId(pageBusinessId)
        SpiderBuriedPointManager.get().reportClick(
            builder.jsonObject.put("toUserId", toUserId.toString())
        )
    }

    /**
     * Exposure counterpart of reportRecallEvent, with the same element name, title and toUserId.
     * It is sent on every render where the button is shown.
     */
    private fun reportCallButtonEvent(pageBusinessId: String, toUserId: Long) {
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("EE2023103105")
        builder.setElementName("再次发起")
        builder.setTitle("私聊页")
        builder.setPageBusinessId(pageBusinessId)
        SpiderBuriedPointManager.get().reportExposure(
            builder.jsonObject.put("toUserId", toUserId.toString())
        )
    }
}
