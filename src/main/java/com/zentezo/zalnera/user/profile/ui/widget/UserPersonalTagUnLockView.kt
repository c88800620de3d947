package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfilePersonalMatchUnlockViewBinding
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zalnera.base.ext.click
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * 自己的名片上未解锁
 */
class UserPersonalTagUnLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): BaseUserPersonalMatchView(context, attrs) {
    private lateinit var vb: UserProfilePersonalMatchUnlockViewBinding
    override fun getLayoutRes(): Int = R.layout.user_personal_match_unlock_view

    /**
     * Uses vb, so this relies on onViewInflated having bound vb before bindViews is called.
     */
    override fun bindViews() {
        MethodTracer.i(33126)
        // Adds a white, 14-size font icon to the info button; the glyph code and font type 2 must
        // match the icon font in use.
        // addIconWithFont (declared nowhere) -> the button's addIconText (default margin), the style's
        // font type, colour and size set as its properties.
        vb.iconBtnInfo.addIconText(0) {
            MethodTracer.i(33121)
            setText("\uE960")
            fontType = 2
            fontColor = Color.WHITE
            fontSize = 14f
            MethodTracer.o(33121)
        }

        // Opens the current user's profile edit screen and reports the complete-profile click.
        vb.iconBtnInfo.click {
            MethodTracer.i(33123)
            ModuleServiceUtil.UserService.userModuleService.startChangeUserInfoActivity(context)

            UserBuriedReportUtil.reportCompleteProfileClick()
            MethodTracer.o(33123)
        }
        MethodTracer.o(33126)
    }

    override fun onViewInflated(view: View) {
        MethodTracer.i(33125)
        super.onViewInflated(view)
        vb = UserProfilePersonalMatchUnlockViewBinding.bind(view)
        MethodTracer.o(33125)
    }

    /**
     * Only the two avatars are shown; degree and tips are accepted but not used by this view.
     */
    fun setData(degree: Int, leftAvator: String?, tips: List<String>?) {
        MethodTracer.i(33127)
        loadHeadImage(vb.ivLeftHead, leftAvator)
        loadHeadImage(vb.ivRightHead, LoginUserInfoUtil.getPortraitUrl())
        MethodTracer.o(33127)
    }
}
