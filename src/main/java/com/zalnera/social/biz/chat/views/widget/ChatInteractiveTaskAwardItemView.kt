/*
 * Shows one task award as a rounded card with a gradient background: an award count, a name and an
 * icon, plus either a description or an action label. Tapping the card starts one of four actions,
 * chosen by the award's click type. bindAward stores the target user and the award bean, and the
 * single click listener reads both at tap time. Until bindAward runs, awardData is null, so a tap
 * matches no branch and does nothing.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalnera.base.ext.click
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.databinding.SocialViewChatInteractiveTaskAwardItemBinding
import com.zalnera.social.models.bean.ChatInteractTaskAwardBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

class ChatInteractiveTaskAwardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RoundConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The 12 dp radius is converted to pixels before it is passed as a float.
        setCornerRadius(12f.dp.toFloat())
        setGradient(
            R.color.nb_white.color,
            R.color.social_color_fff9d8.color,
            90
        )
    }

    /**
     * Stays 0 until bindAward sets it; only the type 2 branch reads it, passing it to the live
     * studio.
     */
    private var targetUserId: Long = 0
    private var awardData: ChatInteractTaskAwardBean? = null

    private val binding = SocialViewChatInteractiveTaskAwardItemBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // Touch events are turned off on the action button and the count view, so the card-level
        // listener set up in initListener is the only click handling this view registers.
        binding.btnAwardAction.setEnableTouchEvent(false)
        binding.tvAwardCount.setEnableTouchEvent(false)
        initListener()
    }

    private fun initListener() {
        this.click {
            // A null bean, a null click type or any value other than 1 to 4 matches no branch, so
            // the tap is ignored.
            when (awardData?.clickType) {
                // type 为1，点击跳转到 action 代表的目标地址
                1 -> awardData?.clickAction?.apply {
                    ActionJumpUtils.openActionWithParams(context, this)
                }
                // type 为2，直接开播 使用 live_id 和 product_id
                2 -> {
                    // Missing ids fall back to 0, so the live studio call still runs and gets 0
                    // for that id.
                    val liveId: Long = awardData?.toLiveId ?: 0
                    val productId = awardData?.selectProductId ?: 0L
                    // If no top alive activity is found, nothing is started.
                    ActivityTaskManager.instance.findTopAliveActivity()?.let { activity ->
                        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(
                            activity,
                            liveId,
                            targetUserId,
                            productId,
                            -10086,
                            false
                        )
                    }
                }
                // type 为3，跳转 UserPlus 页面
                3 -> {
                    // The top activity is passed along even if it is null. This branch uses the
                    // logged-in user's id, not targetUserId.
                    val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
                    ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
                        topActivity,
                        LoginUserInfoUtil.getUserId(),
                        "others",
                        3
                    )
                }
                // type 为4，使用 clickPrompt 弹窗提示
                4 -> {
                    // A null prompt shows nothing.
                    awardData?.clickPrompt?.apply {
                        PromptUtil.getInstance().showIdlPrompt(this)
                    }
                }
            }
        }
    }

    fun bindAward(targetUserId: Long, data: ChatInteractTaskAwardBean) {
        this.targetUserId = targetUserId
        awardData = data
        binding.tvAwardCount.text = data.countDes
        binding.tvAwardName.text = data.name
        // A null or empty buttonText shows the description and hides the button. For example,
        // buttonText "" shows awardDes, while "Go" shows a button labelled "Go" and hides the
        // description.
        if (data.buttonText.isNullOrEmpty()) {
            binding.tvAwardDesc.setVisible()
            binding.btnAwardAction.setGone()
            binding.tvAwardDesc.text = data.awardDes
        } else {
            binding.tvAwardDesc.setGone()
            binding.btnAwardAction.setVisible()
            binding.btnAwardAction.text = data.buttonText
        }
        // A null icon is passed to the loader as an empty string.
        GlideUtils.loadWithDefault(
            context,
            data.icon.orEmpty(),
            binding.ivAwardIcon
        )
    }
}
