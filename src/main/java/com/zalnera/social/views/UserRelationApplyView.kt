/*
 * Renders a chat card for a relation application message. setMessage parses the message's JSON
 * content, and bindMessage uses the direction plus operate_resp and order_status from the message
 * extra to show either the agree and refuse buttons with a countdown, or a status text. The
 * countdown is an RxJava interval held in countDownDisposable. bindMessage cancels and restarts
 * it, onAttachedToWindow restarts it from the stored expireTime, and onDetachedFromWindow cancels
 * it. The click handlers post a ChatPageUserRelationClickEvent with action 1 for agree or 2 for
 * refuse.
 */
package com.zalnera.social.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.defaultImageOptions
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import com.zalnera.social.biz.chat.views.widget.MessageListItem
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

class UserRelationApplyView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation has to come before adjustLayout, which resizes views inside the binding.
        binding = ViewChatUserRelationApplyBinding.inflate(LayoutInflater.from(context), this, true)
        adjustLayout()
    }

    private fun formatExpireText(duration: Long): String {
        MethodTracer.i(132654)
        // The duration arrives in seconds and is multiplied by 1000 before formatting, so 90
        // becomes 90000.
        val formatDuration = TimeTransUtils.formatDuration(duration * 1000)
        val ret = PPResUtil.getString4(R.string.user_relation_apply_expire, formatDuration)
        MethodTracer.o(132654)
        return ret
    }

    private val binding: ViewChatUserRelationApplyBinding
    /**
     * Deadline in epoch milliseconds, kept so onAttachedToWindow can restart the countdown. Zero
     * means no countdown, because startCountDown returns early when the remaining time is not
     * positive.
     */
    private var expireTime: Long = 0

    @SuppressLint("SetTextI18n")
    private fun bindMessage(message: Message, item: MessageListItem) {
        MethodTracer.i(132650)
        // A reused view may still be ticking for the previous message. It is stopped and the
        // deadline cleared, so a later attach does not revive that countdown.
        cancelCountDown()
        this.expireTime = 0
        // The countdown's completion hides clBottom, so each bind shows it again before choosing
        // what is inside it.
        binding.clBottom.setVisible()
        val content = message.content as UserRelationApplyMsg
        val contentObj = JSONObject(content.content)
        val friendDesc = contentObj.optString("friendDesc", "")
        val iconUrl = contentObj.optString("iconUrl", "")
        val expireTime = contentObj.optLong("expireTime", 0)
        val tipsSender = contentObj.optString("tips", "")
        val tipsReceiver = contentObj.optString("receiverTips", "")
        val inviteMsgSender = contentObj.optString("inviteMsgSender", "")
        val inviteMsgReceiver = contentObj.optString("inviteMsgReceiver", "")

        // A null or empty extra becomes an empty object, so operate_resp and order_status both
        // default to 0, which leads to the pending state.
        val extraObj =
            if (message.extra != null && !TextUtils.isEmpty(message.extra)) JSONObject(message.extra)
            else JSONObject()
        val operateResp = extraObj.optInt("operate_resp", 0)
        val orderStatus = extraObj.optInt("order_status", 0)

        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            // This report and the exposure report below run on every bind of a received card,
            // including rebinds of the same message.
            ChatCobuber.reportRelationApplyReceived(message.targetId)
            // Listeners are set only for received cards and capture this message, so a rebind
            // replaces them with ones for the new message.
            bindClickListeners(message)

            if (tipsReceiver.isNotBlank()) {
                item.showTipsView()
                item.tipsView?.text = tipsReceiver
            } else {
                item.hideTipsView()
            }

            // operate_resp records this user's own reply: 1 agreed, 2 refused, 3 expired. Any
            // other value falls through to order_status.
            when (operateResp) {
                1 -> {
                    binding.llBottom.setGone()
                    binding.tvCountDown.setGone()
                    binding.tvOptResult.setVisible()
                    binding.tvOptResult.text = resources.getString(R.string.user_relation_agree)
                    binding.tvOptResult.setTextColor(PPResUtil.getColor2(R.color.nb_primary))
                }

                2, 3 -> {
                    binding.llBottom.setGone()
                    binding.tvCountDown.setGone()
                    binding.tvOptResult.setVisible()
                    binding.tvOptResult.setTextColor(PPResUtil.getColor2(R.color.nb_black_60))
                    if (operateResp == 3) {
                        binding.tvOptResult.text = resources.getString(R.string.user_relation_out_of_time)
                    } else {
                        binding.tvOptResult.text = resources.getString(R.string.user_relation_refused)
                    }
                }

                else -> {
                    // An order_status of 2 or more is a final state shown by showOrderStatus.
                    // Below 2, the card stays open with buttons and a live countdown.
                    if (orderStatus >= 2) {
                        binding.llBottom.setGone()
                        binding.tvCountDown.setGone()
                        binding.tvOptResult.setVisible()
                        showOrderStatus(orderStatus)
                    } else {
                        binding.tvOptResult.setGone()
                        binding.llBottom.setVisible()
                        binding.tvCountDown.setVisible()
                        // The field is set only here, so only pending received cards resume their
                        // countdown after reattaching.
                        this.expireTime = expireTime
                        startCountDown(expireTime)
                    }
                }
            }
            setHtmlText(binding.tvInviteMsg, inviteMsgReceiver)
            if (friendDesc.isNotEmpty()) {
                // The description is wrapped in typographic double quotes.
                binding.tvFriendsDesc.text = """“$friendDesc”"""
                binding.tvFriendsDesc.setVisible()
            } else {
                binding.tvFriendsDesc.setGone()
            }
            val senderId = message.senderUserId
            SocialCobuberUtil.reportRelationApplyExposure(senderId, message.messageId)
        } else {
            // A sent card never shows the buttons or the countdown, only a status line from
            // showOtherStatus.
            binding.llBottom.setGone()
            binding.tvCountDown.setGone()
            binding.tvOptResult.setVisible()
            setHtmlText(binding.tvInviteMsg, inviteMsgSender)

            if (tipsSender.isNotBlank()) {
                item.showTipsView()
                item.tipsView?.text = tipsSender
            } else {
                item.hideTipsView()
            }

            if (friendDesc.isNotEmpty()) {
                binding.tvFriendsDesc.text = """“$friendDesc”"""
                binding.tvFriendsDesc.setVisible()
            } else {
                binding.tvFriendsDesc.setGone()
            }
            showOtherStatus(orderStatus)
        }
        // An empty iconUrl skips loading and clears any icon left from a previous message.
        if (!TextUtils.isEmpty(iconUrl)) {
            LZImageLoader.getInstance().displayImage(iconUrl, binding.ivIcon, defaultImageOptions())
        } else {
            binding.ivIcon.setImageDrawable(null)
        }
        MethodTracer.o(132650)
    }

    private fun adjustLayout() {
        MethodTracer.i(132648)
        // The content is 64% of the screen width and the icon is a square at 30% of that. On a
        // 1080 px screen the content is 691 px and the icon is 207 px. The icon size reads the
        // width set just before, so this order matters.
        this.binding.clContent.layoutParams.width = (ViewUtils.getScreenWidth(this.context) * 0.64f).toInt()
        val lp = binding.ivIcon.layoutParams
        lp?.let {
            val size = (this.binding.clContent.layoutParams.width * 0.3f).toInt()
            it.width = size
            it.height = size
        }
        this.binding.tvOptResult.setEnableTouchEvent(false)
        MethodTracer.o(132648)
    }

    private fun bindClickListeners(message: Message) {
        MethodTracer.i(132653)
        binding.stvRefuse.setOnClickListener { v -> onRefuseClick(message, v) }
        binding.stvAgree.setOnClickListener { v -> onAgreeClick(message, v) }
        MethodTracer.o(132653)
    }

    /**
     * Called only with orderStatus 2 or above. 2 uses the primary colour, and 3 and 4 use the grey
     * colour.
     */
    private fun showOrderStatus(orderStatus: Int) {
        MethodTracer.i(132651)
        binding.tvOptResult.setVisible()
        binding.tvOptResult.setTextColor(
            if (orderStatus == 2) PPResUtil.getColor2(R.color.nb_primary) else PPResUtil.getColor2(
                R.color.nb_black_60
            )
        )
        binding.tvOptResult.text = if (orderStatus == 2) {
            PPResUtil.getString4(R.string.user_relation_agree)
        } else if (orderStatus == 3) {
            PPResUtil.getString4(R.string.user_relation_refused)
        } else if (orderStatus == 4) {
            PPResUtil.getString4(R.string.user_relation_out_of_time)
        } else {
            // For status 5 and above the view is hidden, while its text is still set to the
            // waiting string.
            binding.tvOptResult.setGone()
            PPResUtil.getString4(R.string.user_relation_to_be_agreed_by_other)
        }
        MethodTracer.o(132651)
    }

    /**
     * Sender-side status. 1 and 2 use the primary colour. Status 0 and unknown values fall back to
     * the waiting-for-the-other-side text.
     */
    private fun showOtherStatus(orderStatus: Int) {
        MethodTracer.i(132652)
        binding.tvOptResult.setVisible()
        binding.tvOptResult.setTextColor(
            if (orderStatus == 1 || orderStatus == 2) PPResUtil.getColor2(R.color.nb_primary) else PPResUtil.getColor2(
                R.color.nb_black_60
            )
        )
        binding.tvOptResult.text = when (orderStatus) {
            1 -> PPResUtil.getString4(R.string.user_relation_to_be_agreed_by_other)
            2 -> PPResUtil.getString4(R.string.user_relation_agreed_by_other)
            3 -> PPResUtil.getString4(R.string.user_relation_reject_by_other)
            4 -> PPResUtil.getString4(R.string.user_relation_out_of_time)
            else -> PPResUtil.getString4(R.string.user_relation_to_be_agreed_by_other)
        }
        MethodTracer.o(132652)
    }

    /**
     * A null TextView is ignored. Otherwise the invite text is parsed as HTML, so markup in the
     * JSON is shown styled.
     */
    private fun setHtmlText(tv: TextView?, content: String) {
        MethodTracer.i(132659)
        if (tv == null) {
            MethodTracer.o(132659)
            return
        }
        // FROM_HTML_MODE_COMPACT exists from API 24 on. Older devices use the single-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            tv.text = Html.fromHtml(content)
        }
        MethodTracer.o(132659)
    }

    /**
     * Subscription for the running countdown. It is null until the first start and is disposed on
     * rebind, on restart and on detach.
     */
    private var countDownDisposable: Disposable? = null

    private fun startCountDown(expireTime: Long) {
        MethodTracer.i(132657)

        // The remaining time is truncated to whole seconds. A deadline 90.5 s away gives diff =
        // 90, and a past or zero deadline gives diff <= 0, so nothing starts.
        val diff = (expireTime - LaunchTimer.currentTimeMillis()) / 1000
        if (diff <= 0) {
            MethodTracer.o(132657)
            return
        }
        // Disposing here keeps a single active subscription, because onAttachedToWindow calls this
        // method without cancelling first.
        countDownDisposable?.dispose()
        // intervalRange emits 1..diff, one value per second after a one-second delay, on the main
        // thread. With diff = 90 the label shows 89 on the first tick and 0 on the 90th. The label
        // is not written before the first tick.
        countDownDisposable =
            Flowable.intervalRange(1, diff, 1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext { i ->
                val diff = diff - i
                binding.tvCountDown.text = formatExpireText(diff)
            }.doOnComplete {
                binding.tvOptResult.setTextColor(PPResUtil.getColor2(R.color.nb_black_60))
                binding.clBottom.setGone()
                binding.tvOptResult.setVisible()
                binding.tvOptResult.text = PPResUtil.getString4(R.string.user_relation_out_of_time)
            }.subscribe()
        MethodTracer.o(132657)
    }

    private fun cancelCountDown() {
        MethodTracer.i(132658)
        countDownDisposable?.dispose()
        MethodTracer.o(132658)
    }

    /**
     * Entry point from the message list item. The content is cast to UserRelationApplyMsg, and
     * JSON parsing throws if the content is not valid JSON.
     */
    fun setMessage(item: MessageListItem, message: Message) {
        MethodTracer.i(132649)
        // When no user is logged in, nothing is bound, and the view keeps whatever it showed
        // before.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(132649)
            return
        }
        val content = message.content as UserRelationApplyMsg
        val contentObj = JSONObject(content.content)
        val operate = contentObj.optInt("operate", 1) // 仅在 operate 为 1（默认）时展示卡片
        if (operate == 1) {
            bindMessage(message, item)
        }
        MethodTracer.o(132649)
    }

    /**
     * The countdown resumes against the current time, so scrolling back shows the correct
     * remaining seconds. It is a no-op when expireTime is 0 or already past.
     */
    override fun onAttachedToWindow() {
        MethodTracer.i(132656)
        super.onAttachedToWindow()
        startCountDown(this.expireTime)
        MethodTracer.o(132656)
    }

    /**
     * Cancelling stops the interval from updating views while the card is off screen.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(132655)
        super.onDetachedFromWindow()
        cancelCountDown()
        MethodTracer.o(132655)
    }

    /**
     * The handlers use only the message and the view passed in, and keep no reference to the card.
     */
    companion object {
        private fun onRefuseClick(message: Message, view: View) {
            MethodTracer.i(132660)
            CobraClickReport.clickStart(view)
            // Action code 2 marks a refusal. The event's receiver acts on it, and CobraClickReport
            // brackets the work with clickStart and clickEnd.
            EventBus.getDefault().post(ChatPageUserRelationClickEvent(message, 2))
            SocialCobuberUtil.reportRelationApplyClick("拒绝结成关系", message.senderUserId)
            CobraClickReport.clickEnd(0)
            MethodTracer.o(132660)
        }

        private fun onAgreeClick(message: Message, view: View) {
            MethodTracer.i(132661)
            CobraClickReport.clickStart(view)
            // Action code 1 marks an agreement, with the same event-then-report order as the
            // refuse handler.
            EventBus.getDefault().post(ChatPageUserRelationClickEvent(message, 1))
            SocialCobuberUtil.reportRelationApplyClick("同意结成关系", message.senderUserId)
            CobraClickReport.clickEnd(0)
            MethodTracer.o(132661)
        }
    }
}
