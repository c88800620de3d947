/*
 * Declares a rounded container that inflates the intimacy layout into itself at construction and
 * holds a view binding over it, with no further behaviour.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewUserIntimacyBinding
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

class UserIntimacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as root attaches the layout and returns this view, so bind finds
     * its children here.
     */
    private var binding: UserProfileViewUserIntimacyBinding = UserProfileViewUserIntimacyBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.user_profile_view_user_intimacy, this)
    )
}
