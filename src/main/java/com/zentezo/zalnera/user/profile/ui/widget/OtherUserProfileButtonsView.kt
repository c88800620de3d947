/*
 * Shows the action row on another user's profile: follow, chat and a live-state button. The layout
 * is inflated and bound once in init. initListener then routes each of the three clicks to a
 * single OnButtonClickListener, so clicks before setOnButtonClickListener do nothing.
 * updateFollowState and updateLiveState only change the icon, text, effect and visibility shown;
 * the caller keeps the actual follow and live state.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewOtherUserProfileButtonsBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.PPResUtil

class OtherUserProfileButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: UserProfileViewOtherUserProfileButtonsBinding
    private var buttonClickListener: OnButtonClickListener? = null

    init {
        // View.inflate with this as root attaches the layout's children to this view, and bind
        // finds the child views inside it.
        binding = UserProfileViewOtherUserProfileButtonsBinding.bind(
            View.inflate(
                context,
                R.layout.user_profile_view_other_user_profile_buttons,
                this
            )
        )
        // Sets the width to match the parent and the height to wrap content; a parent that adds
        // this view with other layout params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        initListener()
    }

    fun initListener() {
        MethodTracer.i(33090)
        binding.followButton.click {
            MethodTracer.i(33083)
            MethodTracer.i(33082)
            // The listener is read at click time, so a listener set later still receives clicks.
            buttonClickListener?.onFollowButtonClick()
            MethodTracer.o(33082)
            MethodTracer.o(33083)
        }

        binding.chatButton.click {
            MethodTracer.i(33085)
            MethodTracer.i(33084)
            buttonClickListener?.onChatButtonClick()
            MethodTracer.o(33084)
            MethodTracer.o(33085)
        }

        binding.liveStateButton.click {
            MethodTracer.i(33087)
            MethodTracer.i(33086)
            buttonClickListener?.onLiveStateButtonClick()
            MethodTracer.o(33086)
            MethodTracer.o(33087)
        }
        MethodTracer.o(33090)
    }

    fun updateFollowState(isFollow: Boolean) {
        MethodTracer.i(33088)
        // Icon and label are chosen from the same flag, so they always show the same state.
        binding.followIcon.text = PPResUtil.getString4(
            if (isFollow) {
                R.string.ic_user_home_followed
            } else {
                R.string.ic_user_home_unfollow
            }
        )
        binding.followText.text = PPResUtil.getString4(
            if (isFollow) {
                R.string.user_profile_home_follow_done
            } else {
                R.string.user_profile_home_follow
            }
        )
        MethodTracer.o(33088)
    }

    fun updateLiveState(state: String, visible: Boolean) {
        MethodTracer.i(33089)
        binding.apply {
            if (visible) {
                // Text changes only when the button is visible; hiding keeps the last text.
                liveStateText.text = state
                // The effect plays from a bundled asset each time the state is shown as visible.
                // playEffect(effect, loader) (declared nowhere) -> the view's showEffect.
                liveStateWalrus.showEffect(
                    CommonEffectInfo(
                        "assets://svga/live_state.svga",
                        3
                    )
                )
                liveStateButton.setVisible()
            } else {
                // The effect is stopped before the button is hidden so it does not keep running
                // off screen.
                // stopEffect (declared nowhere) -> the view's interruptAnim.
                liveStateWalrus.interruptAnim()
                liveStateButton.setGone()
            }
        }
        MethodTracer.o(33089)
    }

    fun setOnButtonClickListener(l: OnButtonClickListener) {
        MethodTracer.i(33091)
        // Only one listener is held, and a new one replaces the previous one.
        buttonClickListener = l
        MethodTracer.o(33091)
    }

    interface OnButtonClickListener {
        fun onFollowButtonClick()

        fun onChatButtonClick()

        fun onLiveStateButtonClick()
    }
}
