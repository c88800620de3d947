/*
 * Shows the locked match card on another user's profile. The base class inflates getLayoutRes, and
 * onViewInflated binds vb to the inflated view. setData then fills two avatars, the match
 * percentage and up to two tip lines. Because vb is lateinit, setData must run only after
 * inflation.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfilePersonalMatchLockViewBinding
import com.zalnera.base.utils.LoginUserInfoUtil

/**
 * 其他用户名片上未解锁！！！
 */
class UserPersonalTagLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): BaseUserPersonalMatchView(context, attrs) {

    private lateinit var vb: UserProfilePersonalMatchLockViewBinding

    override fun getLayoutRes(): Int = R.layout.user_personal_match_lock_view

    /**
     * Nothing to bind here, because views are reached through vb.
     */
    override fun bindViews() {}

    override fun onViewInflated(view: View) {
        MethodTracer.i(33119)
        super.onViewInflated(view)
        vb = UserProfilePersonalMatchLockViewBinding.bind(view)
        MethodTracer.o(33119)
    }

    fun setData(degree: Int, leftAvator: String?, tips: List<String>?) {
        MethodTracer.i(33120)
        // The other user's avatar goes on the left and the logged-in user's portrait on the right.
        loadHeadImage(vb.ivLeftHead, leftAvator)
        loadHeadImage(vb.ivRightHead, LoginUserInfoUtil.getPortraitUrl())
        // A degree of 85 is shown as "85%".
        vb.tvMatchDegree.text = "$degree%"
        // With two or more tips, the first two fill both lines and the method returns early. Any
        // further tips are ignored.
        if (tips != null) {
            tips.takeIf {
                tips.size >= 2
            }?.let {
                vb.tvMatchDes01.text = tips[0]
                vb.tvMatchDes02.text = tips[1]
                // The tracer exit is repeated before the early return, so both paths close id
                // 33120.
                MethodTracer.o(33120)
                return
            }
        }

        // Reached with a null, empty or single-item list. A single item fills only the first line,
        // and the second line keeps whatever text it had before.
        tips?.takeIf { it.isNotEmpty() }?.let {
            vb.tvMatchDes01.text = it[0]
        }
        MethodTracer.o(33120)
    }
}
