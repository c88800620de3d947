/*
 * Holds the edit-profile and publish buttons of a user's own profile page, inflated from its
 * layout and bound through view binding. Each button click is passed to one listener set from
 * outside. Clicks made before a listener is set are dropped.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewMyUserProfileButtonsBinding
import com.zalnera.base.ext.onClick
import kotlin.jvm.JvmOverloads

/**
 * 我的用户资料页的按钮区域（编辑资料、发布动态）
 */
class MyUserProfileButtonsView @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :ConstraintLayout(context,attrs,defStyleAttr) {
    private val binding: UserProfileViewMyUserProfileButtonsBinding
    private var onButtonClickListener: OnButtonClickListener? = null
    init {
        val viewRoot = inflate(context, R.layout.user_profile_view_my_user_profile_buttons, this)
        binding = UserProfileViewMyUserProfileButtonsBinding.bind(viewRoot)
        // The view sets its own params here, so it fills the parent's width and wraps its content
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initListeners()
    }

    /**
     * Called once from init. Each callback reads the listener when the click happens, so a
     * listener set later still gets the clicks that follow.
     */
    fun initListeners() {
        binding.editProfileButton.onClick {
            onButtonClickListener?.onEditProfileButtonClick()
        }
        binding.publishTrendButton.onClick {
            onButtonClickListener?.onPublishTrendButtonClick()
        }
    }

    /**
     * Replaces any earlier listener, and both buttons report to this one object.
     */
    fun setOnButtonClickListener(l: OnButtonClickListener) {
        onButtonClickListener = l
    }

    interface OnButtonClickListener{
        fun onEditProfileButtonClick()
        fun onPublishTrendButtonClick()
    }
}
