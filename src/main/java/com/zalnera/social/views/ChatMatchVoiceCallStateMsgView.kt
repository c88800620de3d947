/*
 * A chat list item that shows the state and duration of a match voice call, both participants'
 * avatars, and, when the message's userId is the logged-in user, a redial button with its price.
 * While being constructed it inflates its layout and, if the top activity is a BaseChatActivity,
 * takes that activity's PrivateChatViewModel and observes its match info, which supplies
 * matchBizId and the price text. renderMessage fills the per-message state: calleeUid, button
 * visibility, avatars and texts. A redial click uses whichever calleeUid the latest render left
 * and whichever matchBizId the latest emission left, sending 0 for either when unset.
 */
package com.zalnera.social.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.utils.bindView
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.MatchVoiceCallStateMsg
import com.zalnera.social.biz.chat.mvvm.viewmodel.PrivateChatViewModel
import com.zalnera.social.biz.chat.views.widget.MessageListItem
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import io.rong.imlib.model.Message

/**
 * Desc 匹配语聊通话状态消息
 *
 */
class ChatMatchVoiceCallStateMsgView : RoundConstraintLayout {
    private val tvVoiceCallState by bindView<IconFontTextView>(R.id.tvVoiceCallState)
    private val tvVoiceCallDuration by bindView<AppCompatTextView>(R.id.tvVoiceCallDuration)
    private val tvRecallPrice by bindView<TextView>(R.id.tvRecallPrice)
    private val recallButton by bindView<View>(R.id.recallButton)
    private val ivMyAvatar by bindView<ImageView>(R.id.ivMyAvatar)
    private val ivTargetAvatar by bindView<ImageView>(R.id.ivTargetAvatar)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here, and this body runs after all property initializers, so the
     * chatViewModel set by initView is not reset by its null initializer.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) { initView(context) }

    /**
     * The other participant relative to the message's userId; stays null until renderMessage sees
     * a MatchVoiceCallStateMsg.
     */
    private var calleeUid: Long? = null
    /**
     * Filled only by the match-info observer, so it stays null when no BaseChatActivity was on top
     * at construction.
     */
    private var matchBizId: Long? = null

    private var chatViewModel: PrivateChatViewModel? = null

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.social_view_chat_mat_voice_call_state_msg, this)
        // The view model is scoped to the activity, so this view shares the chat screen's
        // instance; for any other top activity chatViewModel stays null and price and bizId never
        // update.
        ActivityTaskManager.instance.getTopActivity()?.let { activity ->
            if (activity is com.zalnera.social.biz.chat.views.activitys.BaseChatActivity) {
                chatViewModel = ViewModelProvider(activity).get(PrivateChatViewModel::class.java)
            }
        }
        // Has to run after the view model lookup, because the observer it registers reads
        // chatViewModel.
        bindListeners()
    }

    private fun bindListeners() {
        ActivityTaskManager.instance.getTopActivity()?.let { activity ->
            if (activity is com.zalnera.social.biz.chat.views.activitys.BaseChatActivity) {
                // The activity is the lifecycle owner, so each constructed view adds its own
                // observer, which lasts as long as the activity.
                chatViewModel?.chatTargetUserMatchInfoLiveData?.observe(activity) {
                    matchBizId = it.matchBizId
                    // A matchPrice of 30 shows as "(30金币)".
                    tvRecallPrice?.text = "(${it.matchPrice}金币)"
                    PPLogUtil.logDebug("ChatMatchVoiceCallStateMsgView -- price==${it.matchPrice}, bizid==${it.matchBizId}")
                }
            }
        }

        recallButton?.onClick {
            //再次拨打
            if (calleeUid.isNotNull()) {
                // The click is reported only when a render has set calleeUid; the match request
                // below is sent either way.
                reportRedialClick("0", calleeUid ?: 0)
            }
            // The match starts only when isVoiceCalling(true) returns false.
            if (!ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
                ModuleServiceUtil.MatchService.matchModuleService.match(5, matchBizId ?: 0, calleeUid ?: 0, source = "im")
            }
        }
    }

    /**
     * Reports the same element, title and page fields as reportRedialClick, but with its own
     * exclusive id and through reportExposure.
     */
    private fun reportRedialExposure(type: String, targetId: Long) {
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2023103105")
                setElementName("再次发起")
                setTitle("私聊页")
                setPageBusinessId("$type")
            }
                .build()
                .put("toUserId", "$targetId")
        )
    }

    private fun reportRedialClick(type: String, targetId: Long) {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2023103105")
                setElementName("再次发起")
                setTitle("私聊页")
                setPageBusinessId(type)
            }
                .build()
                .put("toUserId", "$targetId")
        )
    }

    /**
     * Returns without changes for any other content type, leaving the view as it was last
     * rendered.
     */
    fun renderMessage(message: Message, messageListItemProperties: MessageListItem.MessageListItemProperties) {
        PPLogUtil.logDebug("ChatMatchVoiceCallStateMsgView render")
        if (message.content !is MatchVoiceCallStateMsg) return
        val voiceCallStateMsg = message.content as MatchVoiceCallStateMsg
        // With userId 7, callerUid 7 and calleeUid 9 this gives 9; with userId 9 it gives the
        // caller, 7.
        this.calleeUid = if (voiceCallStateMsg.userId == voiceCallStateMsg.callerUid) voiceCallStateMsg.calleeUid else voiceCallStateMsg.callerUid
        // Showing the button also reports an exposure, on every such render; the duration's bottom
        // margin is 6dp with the button and 24dp without it.
        if (voiceCallStateMsg.userId == LoginUserInfoUtil.getLoginUser()?.id) {
            recallButton?.let {
                it.setVisible()
                reportRedialExposure("0", calleeUid ?: 0)
                (tvVoiceCallDuration?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                    ViewUtils.dpToPx(6f)
            }
        } else {
            recallButton?.setGone()
            (tvVoiceCallDuration?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                ViewUtils.dpToPx(24f)
        }

        // If the logged-in user placed the call, the callee goes in the target slot and the caller
        // in the "my" slot; otherwise the two swap. A null avatar skips the load and leaves the
        // image that view already had.
        if (voiceCallStateMsg.callerUid == LoginUserInfoUtil.getLoginUser()?.id) {
            voiceCallStateMsg.calleeAvatar?.let {
                GlideUtils.loadSimple(context, it, ivTargetAvatar)
            }
            voiceCallStateMsg.callerAvatar?.let {
                GlideUtils.loadSimple(context, it, ivMyAvatar)
            }
        } else {
            voiceCallStateMsg.callerAvatar?.let {
                GlideUtils.loadSimple(context, it, ivTargetAvatar)
            }
            voiceCallStateMsg.calleeAvatar?.let {
                GlideUtils.loadSimple(context, it, ivMyAvatar)
            }
        }

        // A null or empty callTime shows as "00:00".
        val time =
            if (voiceCallStateMsg.callTime.isNullOrEmpty()) "00:00" else voiceCallStateMsg.callTime
        tvVoiceCallDuration.text = "通话时长 $time"
        tvVoiceCallState.text = voiceCallStateMsg.callStatusContent
    }

}
