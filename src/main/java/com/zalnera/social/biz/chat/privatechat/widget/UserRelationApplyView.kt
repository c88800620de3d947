/*
 * Renders a chat message that carries a relation invitation, taking its title, description, icon
 * and status from the message's JSON content and its extra JSON. showMessage is the entry point:
 * it draws nothing unless a user is logged in, and only an operate value of 1 (also used when the
 * key is absent) reaches applyMessage. On a received invite, applyMessage reports it, binds agree
 * and reject buttons that post ChatPageUserRelationClickEvent, and picks a state from operate_resp
 * and then order_status. On a sent invite it shows the other party's status instead. The countdown
 * Disposable and the stored expireTime are shared by applyMessage and the attach and detach
 * callbacks, so a pending countdown stops when the view leaves the window and resumes from the
 * same expiry when it returns.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zalnera.base.ext.defaultImageOptions
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import com.zalnera.social.databinding.ViewChatUserRelationApplyBinding
import com.zalnera.social.events.ChatPageUserRelationClickEvent
import com.zalnera.social.utils.ChatCobuber
import com.zalnera.social.utils.SocialCobuberUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.LZImageLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.rong.imlib.model.Message
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UserRelationApplyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewChatUserRelationApplyBinding
    /**
     * Holds the running countdown. startCountDown replaces it and cancelCountDown disposes it, but
     * it is never set back to null, so disposing it twice is harmless.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Expiry on the server clock, in milliseconds. It stays 0 unless a received invite is still
     * pending, so re-attaching with 0 gives a negative duration and no timer starts.
     */
    private var expireTime = 0L

    init {
        binding = ViewChatUserRelationApplyBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    private fun applyMessage(message: Message, onTipsCallback: (String) -> Unit) {
        val content = message.content as UserRelationApplyMsg
        val json = JSONObject(content.content)

        // A reused view must not keep the previous message's countdown or expiry.
        cancelCountDown()
        this.expireTime = 0L
        binding.clBottom.setVisible()

        // 解析字段
        val friendDesc = json.optString("friendDesc", "")
        val iconUrl = json.optString("iconUrl", "")
        // This local shadows the field, and only the pending branch below copies it there.
        val expireTime = json.optLong("expireTime", 0L)
        val tips = json.optString("tips", "")
        val receiverTips = json.optString("receiverTips", "")
        val inviteMsgSender = json.optString("inviteMsgSender", "")
        val inviteMsgReceiver = json.optString("inviteMsgReceiver", "")

        // A null or empty extra becomes an empty object, so both codes default to 0 and a received
        // invite is treated as pending.
        val extraJson = if (message.extra != null && !TextUtils.isEmpty(message.extra)) {
            JSONObject(message.extra)
        } else {
            JSONObject()
        }


        val operateResp = extraJson.optInt("operate_resp", 0)
        val orderStatus = extraJson.optInt("order_status", 0)

        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            val targetId = message.targetId
            ChatCobuber.reportRelationInvite(targetId)
            bindClickListeners(message)
            onTipsCallback.invoke(receiverTips)
            // 根据用户交互状态展示不同内容
            when (operateResp) {
                // 已同意
                1 -> {
                    binding.llBottom.setGone()
                    binding.tvCountDown.setGone()
                    binding.tvOptResult.setVisible()
                    binding.tvOptResult.setTextColor(PPResUtil.getColor2(R.color.nb_primary))
                    binding.tvOptResult.text = resources.getString(R.string.user_relation_agree)
                }
                // 已拒绝
                2 -> {
                    binding.llBottom.setGone()
                    binding.tvCountDown.setGone()
                    binding.tvOptResult.setVisible()
                    binding.tvOptResult.setTextColor(PPResUtil.getColor2(R.color.nb_black_60))
                    binding.tvOptResult.text = resources.getString(R.string.user_relation_refused)
                }
                // 已超时
                3 -> {
                    binding.llBottom.setGone()
                    binding.tvCountDown.setGone()
                    binding.tvOptResult.setVisible()
                    binding.tvOptResult.setTextColor(PPResUtil.getColor2(R.color.nb_black_60))
                    binding.tvOptResult.text = resources.getString(R.string.user_relation_out_of_time)
                }

                else -> {
                    // Values of 2 and above are settled. Unknown values of 5 or more end up with
                    // the result label hidden by updateOrderStatusView.
                    if (orderStatus >= 2) {
                        binding.llBottom.setGone()
                        binding.tvCountDown.setGone()
                        binding.tvOptResult.setVisible()
                        updateOrderStatusView(orderStatus)
                    } else {
                        binding.tvOptResult.setGone()
                        binding.llBottom.setVisible()
                        binding.tvCountDown.setVisible()
                        // Storing the expiry lets onAttachedToWindow restart the countdown after
                        // the view is detached.
                        this.expireTime = expireTime
                        startCountDown(expireTime)
                    }
                }
            }

            setHtmlText(binding.title, inviteMsgReceiver)
            if (!friendDesc.isNullOrEmpty()) {
                binding.tvFriendsDesc.text = "“$friendDesc”"
                binding.tvFriendsDesc.setVisible()
            } else {
                binding.tvFriendsDesc.setGone()
            }
            SocialCobuberUtil.reportRelationInviteOnce(message.senderUserId, message.messageId)
        } else {
            // A sender has no buttons or countdown, and operate_resp is ignored here: only
            // order_status decides the label.
            binding.llBottom.setGone()
            binding.tvCountDown.setGone()
            binding.tvOptResult.setVisible()
            setHtmlText(binding.title, inviteMsgSender)
            onTipsCallback.invoke(tips)
            if (!friendDesc.isNullOrEmpty()) {
                binding.tvFriendsDesc.text = "“$friendDesc”"
                binding.tvFriendsDesc.setVisible()
            } else {
                binding.tvFriendsDesc.setGone()
            }
            updateOtherPartyStatus(orderStatus)
        }

        // 设置字段
        // An empty iconUrl skips loading and clears any icon left from a previous message.
        if (!TextUtils.isEmpty(iconUrl)) {
            LZImageLoader.getInstance().displayImage(iconUrl, binding.icon, defaultImageOptions)
        } else {
            binding.icon.setImageDrawable(null)
        }
    }

    /**
     * Sizes the bubble to 64% of the screen width and the icon to a square 30% of that. For
     * example, a 1080 px screen gives a 691 px bubble and a 207 px icon.
     */
    private fun initViews() {
        binding.rootLayout.layoutParams.width =
            (ViewUtils.getScreenWidth(context) * 0.64f).toInt()


        val param = binding.icon.layoutParams
        param?.apply {
            val widthH = (binding.rootLayout.layoutParams.width * 0.3f).toInt()
            width = widthH
            height = widthH
        }
        binding.tvOptResult.setEnableTouchEvent(false)
    }

    /**
     * Each click listener captures this message, and binding again replaces both listeners. The
     * posted codes (2 reject, 1 agree) match the operate_resp values that applyMessage reads.
     */
    private fun bindClickListeners(message: Message) = binding.apply {
        rejectButton.setOnClickListener {
            EventBus.getDefault().post(ChatPageUserRelationClickEvent(message, 2))
            SocialCobuberUtil.reportPrivateChatElement("\u62d2\u7edd\u7ed3\u6210\u5173\u7cfb", message.senderUserId)
        }
        agreeButton.setOnClickListener {
            EventBus.getDefault().post(ChatPageUserRelationClickEvent(message, 1))
            SocialCobuberUtil.reportPrivateChatElement("\u540c\u610f\u7ed3\u6210\u5173\u7cfb", message.senderUserId)
        }
    }

    /**
     * Shows the result for the receiver. Only values of 2 or more reach this method, so the else
     * branch covers codes 5 and above: it hides the label but still sets the waiting text.
     */
    private fun updateOrderStatusView(orderStatus: Int) {
        binding.tvOptResult.setVisible()
        binding.tvOptResult.setTextColor(
            when (orderStatus) {
                2 -> PPResUtil.getColor2(R.color.nb_primary)
                else -> PPResUtil.getColor2(R.color.nb_black_60)
            }
        )

        val text = when (orderStatus) {
            2 -> PPResUtil.getString4(R.string.user_relation_agree)
            3 -> PPResUtil.getString4(R.string.user_relation_refused)
            4 -> PPResUtil.getString4(R.string.user_relation_out_of_time)
            else -> {
                binding.tvOptResult.setGone()
                PPResUtil.getString4(R.string.user_relation_to_be_agreed_by_other)
            }
        }
        binding.tvOptResult.text = text
    }

    /**
     * Shows the status for the sender. Codes 1 and 2 use the primary colour. Code 0 and unknown
     * codes show the same waiting text as code 1, but in grey.
     */
    private fun updateOtherPartyStatus(orderStatus: Int) {
        binding.tvOptResult.setVisible()
        binding.tvOptResult.setTextColor(
            when (orderStatus) {
                1, 2 -> PPResUtil.getColor2(R.color.nb_primary)
                else -> PPResUtil.getColor2(R.color.nb_black_60)
            }
        )

        val text = when (orderStatus) {
            1 -> PPResUtil.getString4(R.string.user_relation_to_be_agreed_by_other)
            2 -> PPResUtil.getString4(R.string.user_relation_agreed_by_other)
            3 -> PPResUtil.getString4(R.string.user_relation_reject_by_other)
            4 -> PPResUtil.getString4(R.string.user_relation_out_of_time)
            else -> PPResUtil.getString4(R.string.user_relation_to_be_agreed_by_other)
        }
        binding.tvOptResult.text = text
    }

    /**
     * The invite strings are parsed as HTML, so any markup in them is rendered. API 24 and later
     * use the compact-mode flag, and older versions use the deprecated one-argument overload.
     */
    private fun setHtmlText(tv: TextView?, content: String) {
        if (tv == null) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            tv.text = Html.fromHtml(content)
        }
    }

    private fun startCountDown(expireTime: Long) {
        // Whole seconds left, truncated by integer division. For example, an expiry 10,500 ms
        // ahead gives 10.
        val duration = (expireTime - LaunchTimer.getCurrentServerTime()) / 1000

        // When no time is left it returns without touching the views. The expired label is set
        // only when a running timer completes.
        if (duration <= 0) return

        countDownDisposable?.dispose()
        // Emits 1 to duration, the first value after one second and then one per second. The text
        // shows duration minus the value, so 10 counts down 9, 8 and so on to 0. Nothing is
        // written before the first tick, and view updates are moved to the main thread.
        countDownDisposable = Flowable.intervalRange(1, duration, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.tvCountDown.text = buildExpireText(duration - it)
            }
            .doOnComplete {
                binding.tvOptResult.setTextColor(PPResUtil.getColor2(R.color.nb_black_60))
                // This hides the whole bottom container. applyMessage makes it visible again when
                // the view is bound to another message.
                binding.clBottom.setGone()
                binding.tvOptResult.setVisible()
                binding.tvOptResult.text = PPResUtil.getString4(R.string.user_relation_out_of_time)
            }
            .subscribe()
    }

    /**
     * Turns the seconds back into milliseconds for formatDuration and puts the result into the
     * expiry format string.
     */
    private fun buildExpireText(duration: Long): String {
        val timeText = TimeTransUtils.formatDuration(duration * 1000)
        return PPResUtil.getString4(R.string.user_relation_apply_expire, timeText)
    }


    /**
     * Disposes without clearing the reference, so a later startCountDown disposes it again
     * harmlessly.
     */
    private fun cancelCountDown() {
        countDownDisposable?.dispose()
    }

    /**
     * The cast throws if the content is not a UserRelationApplyMsg, and malformed JSON throws a
     * JSONException. Any operate value other than 1 leaves the views as they were last bound.
     */
    fun showMessage(message: Message, onTipsCallback: (String) -> Unit) {
        if (!LoginUserInfoUtil.isLoggedIn()) {
            return
        }
        val content = message.content as UserRelationApplyMsg
        val json = JSONObject(content.content)
        when (json.optInt("operate", 1)) {
            1 -> applyMessage(message, onTipsCallback)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts from the stored expiry against the current server time, so the remaining time
        // stays correct after a detach. If the invite expired while detached, no timer runs.
        startCountDown(expireTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing on detach stops the subscription from updating a view that is off screen.
        cancelCountDown()
    }
}
