/*
 * Exposes showing the fragment's right button as a no-argument function for use as a callback.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

/**
 * 显示右侧按钮的 Action 实现类
 * 调用 renderRightButtonAndResize(true)
 */
class ShowRightButtonAction(val userProfileFragment: UserProfileHomeFragment) : () -> Unit {
    override fun invoke() {
        userProfileFragment.renderRightButtonAndResize(true)
    }
}
