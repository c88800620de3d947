/*
 * Shows a VIP sign-in message and lets the user sign in from it. bindMessage keeps the message and
 * its parsed SocialVipSignInInfo, fills the award list, and styles the button from the status
 * stored in the message's extra. A tap checks that status again, asks the view model to sign in,
 * and on success writes SUCCESS into the extra, saves it to the IM store and restyles the button.
 * The view model's result is ignored when it fails or when the view has since been bound to a
 * message with another msgId.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getViewModel
import com.zalnera.social.biz.chat.models.bean.SocialVipSignInInfo
import com.zalnera.social.biz.chat.models.bean.SocialVipSignInMsg
import com.zalnera.social.biz.chat.privatechat.viewmodel.SocialVipSignInViewModel
import com.zalnera.social.biz.chat.views.provider.SocialVipSignInAwardProvider
import com.zalnera.social.databinding.SocialViewVipSignInMsgBinding
import com.zalnera.social.managers.RongYunManager
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import io.rong.imlib.model.Message
import org.json.JSONObject

/**
 * VIP 签到消息：奖励列表与签到按钮。签到状态记在消息的 extra 里（signStatus：WAITING 可签到，
 * SUCCESS 已签到，EXPIRED 已过期）；签到成功后写回 extra。
 */
class SocialVipSignInMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = SocialViewVipSignInMsgBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned in init, after the list has its layout manager.
     */
    private val awardAdapter: LzMultipleItemAdapter<ItemBean>
    /**
     * The message and info from the last bind, used by requestSignIn; both are null until a
     * message of the right content type is bound.
     */
    private var message: Message? = null
    private var signInInfo: SocialVipSignInInfo? = null

    /**
     * Looked up lazily on the first tap; when it is null, a tap does nothing.
     */
    private val viewModel: SocialVipSignInViewModel? by lazy {
        getViewModel(SocialVipSignInViewModel::class.java)
    }

    init {
        binding.rvSignInAward.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        awardAdapter = LzMultipleItemAdapter(binding.rvSignInAward, SocialVipSignInAwardProvider())
        binding.rvSignInAward.adapter = awardAdapter
        binding.btnSignIn.click { requestSignIn() }
    }

    fun bindMessage(message: Message) {
        // Content of any other type returns at once and leaves the earlier message's state and
        // views as they were.
        val content = message.content as? SocialVipSignInMsg ?: return
        this.message = message
        val info = content.getVipSignInInfo()
        signInInfo = info
        // A missing info object or reward list clears the awards.
        awardAdapter.setNewData(info?.rewardList.orEmpty())
        applyStatus(signStatusOf(message))
    }

    /**
     * Reads the status from extra. A null or empty extra, text that is not JSON (for example
     * "abc") or a missing key all give WAITING.
     */
    private fun signStatusOf(message: Message): String {
        val extra = message.extra
        if (extra.isNullOrEmpty()) {
            return SocialVipSignInInfo.SIGN_STATUS_WAITING
        }
        return runCatching {
            JSONObject(extra).optString(SocialVipSignInInfo.KEY_SIGN_STATUS, SocialVipSignInInfo.SIGN_STATUS_WAITING)
        }.getOrDefault(SocialVipSignInInfo.SIGN_STATUS_WAITING)
    }

    private fun applyStatus(status: String) {
        val button = binding.btnSignIn
        // The icon is removed first, because only SUCCESS adds one and a view rebound from SUCCESS
        // to WAITING must lose it.
        button.removeIconView()
        when (status) {
            SocialVipSignInInfo.SIGN_STATUS_SUCCESS -> {
                button.setButtonShapeStyle(SignInSuccessButtonStyle)
                button.addIconText(0, SignInSuccessIconStyle)
                button.setTextStyle(SignInSuccessTextStyle)
                button.isEnabled = false
            }
            // Expired uses the success shape with its own text style and no icon, and is disabled.
            SocialVipSignInInfo.SIGN_STATUS_EXPIRED -> {
                button.setButtonShapeStyle(SignInSuccessButtonStyle)
                button.setTextStyle(SignInExpiredTextStyle)
                button.isEnabled = false
            }
            else -> {
                button.setButtonShapeStyle(SignInNormalButtonStyle)
                button.setTextStyle(SignInNormalTextStyle)
                button.isEnabled = true
            }
        }
    }

    private fun requestSignIn() {
        val message = message ?: return
        val info = signInInfo ?: return
        // Checked against the current extra, so a tap after a success, or on an expired message,
        // sends nothing.
        if (signStatusOf(message) != SocialVipSignInInfo.SIGN_STATUS_WAITING) {
            return
        }
        // The callback gets a pair of the signed msgId and a result code, 0 meaning success.
        viewModel?.requestVipSign(info.msgId) { (msgId, code) ->
            // 列表复用后本视图可能已绑定别的消息
            if (code != 0 || this.signInInfo?.msgId != msgId) {
                return@requestVipSign
            }
            // Keeps the other keys already in extra; an extra that does not parse is replaced by a
            // new object holding only the status.
            val extra = runCatching { JSONObject(message.extra ?: "{}") }.getOrDefault(JSONObject())
            extra.put(SocialVipSignInInfo.KEY_SIGN_STATUS, SocialVipSignInInfo.SIGN_STATUS_SUCCESS)
            message.extra = extra.toString()
            // Saves the new extra under the message's id so the status survives the next load; no
            // callback is passed.
            RongYunManager.getInstance().setMessageExtra2(message.messageId, message.extra, null)
            // Restyles the button at once, without waiting for a rebind.
            applyStatus(SocialVipSignInInfo.SIGN_STATUS_SUCCESS)
        }
    }
}
