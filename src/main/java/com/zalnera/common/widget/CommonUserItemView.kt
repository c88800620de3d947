/*
 * Shows one user row and opens other screens when it is tapped. setData stores the bean and fills
 * in the avatar, name, waveband, gender and age, and the online label. The two click listeners are
 * set up once during construction and read the stored bean on every tap. Because the bean starts
 * as null, taps do nothing until setData has run at least once.
 */
package com.zalnera.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.bean.CommonUserItemBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.databinding.CommonItemViewUserBinding

@StabilityInferred(parameters = 0)
open class CommonUserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding =
        CommonItemViewUserBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the bean from the latest setData call. The click handlers read it at tap time, so they
     * always use the current row's userId.
     */
    private var userBean: CommonUserItemBean? = null

    /**
     * initListener is open and is called from init. A subclass override therefore runs before that
     * subclass's own property initializers have run.
     */
    init {
        initListener()
    }

    open fun initListener() {
        MethodTracer.i(48901)
        // This listener is set on the whole view, so a tap anywhere outside the chat button starts
        // the user module's activity with the stored userId.
        click {
            MethodTracer.i(48897)
            // The mutable property is copied into a local so the null check can smart-cast it. A
            // null bean means setData has not been called yet.
            val bean = userBean
            if (bean == null) {
                // MethodTracer.o is called before the early return, so each i call in the handler
                // still has a matching o.
                MethodTracer.o(48897)
                return@click
            }
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
                binding.root.context,
                bean.userId,
                "livehome"
            )
            MethodTracer.o(48897)
        }
        binding.btnChat.click {
            MethodTracer.i(48899)
            val bean = userBean
            if (bean == null) {
                MethodTracer.o(48899)
                return@click
            }
            ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(
                context,
                bean.userId,
                1
            )
            MethodTracer.o(48899)
        }
        MethodTracer.o(48901)
    }

    /**
     * Every call overwrites all displayed fields. When a view is reused for another user, none of
     * the previous user's values remain.
     */
    fun setData(userBean: CommonUserItemBean) {
        MethodTracer.i(48902)
        this.userBean = userBean
        GlideUtils.loadWithPlaceholders(
            context,
            userBean.avatar ?: "",
            binding.ivUserAvatar,
            0,
            com.dorvinia.cylavik.common.R.drawable.default_user_cover
        )
        UserNoteManager.setNoteNameText(binding.tvUserName, userBean.userId, userBean.name)
        binding.tvUserWaveBand.text =
            String.format(context.getString(com.dorvinia.cylavik.common.R.string.waveband, userBean.band))
        binding.genderAndAgeLayout.updateUser(
            userBean.genderConfig,
            userBean.gender,
            userBean.age
        )
        // An onlineStatus of 0 or 2 shows the label, each with its own text. Any other value, 1
        // included, hides the label with setGone, so a reused row never keeps a stale status.
        if (userBean.onlineStatus == 0) {
            binding.tvOnline.setVisible()
            binding.tvOnline.text = "在线"
        } else if (userBean.onlineStatus == 2) {
            binding.tvOnline.setVisible()
            binding.tvOnline.text = "正在玩"
        } else {
            binding.tvOnline.setGone()
        }
        MethodTracer.o(48902)
    }
}
