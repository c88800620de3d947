/*
 * Shows a mini-game call panel with two users: the target's avatar, name and follow button, and
 * the local user's avatar with a fixed label, plus a duration text and a mute indicator. The host
 * pushes state in through the setters and gets taps back through the two callbacks given to
 * setOnClickListeners. Click handlers are attached once in init but read the stored users and
 * callbacks only when tapped, so setUserInfo and setOnClickListeners can come in any order and can
 * be called again.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.voicecall.R
import com.zalnera.voicecall.databinding.VoicecallViewMiniGameUserInfoBinding
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class VoiceCallMiniGameUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this view as parent places the layout's views inside this ConstraintLayout;
     * as a property initializer declared above init, it runs first, so binding is ready when
     * initStyle and initClickListeners use it.
     */
    private val binding =
        VoicecallViewMiniGameUserInfoBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    /**
     * Both callbacks start null and are replaced together by setOnClickListeners; a tap while the
     * matching one is null does nothing.
     */
    private var avatarClickListener: ((userId: Long?) -> Unit)? = null
    private var followClickListener: ((userId: Long?, view: View) -> Unit)? = null

    /**
     * Kept from the last setUserInfo call and read when an avatar or the follow button is tapped;
     * while one is null, taps on that user's views are ignored.
     */
    private var targetUserInfo: SimpleUser? = null
    private var myUserInfo: SimpleUser? = null


    init {
        initStyle()
        initClickListeners()
    }

    private fun initClickListeners() {
        MethodTracer.i(31024)
        binding.ivTargetAvatar.click {
            MethodTracer.i(31017)
            targetUserInfo?.run {
                avatarClickListener?.invoke(userId)
            }
            MethodTracer.o(31017)
        }
        binding.ivMytAvatar.click {
            MethodTracer.i(31019)
            myUserInfo?.run {
                avatarClickListener?.invoke(userId)
            }
            MethodTracer.o(31019)
        }
        binding.llTargetFollow.click {
            MethodTracer.i(31021)
            targetUserInfo?.run {
                // The follow tap hands back the follow view itself along with the target's id.
                followClickListener?.invoke(userId, binding.llTargetFollow)
            }
            MethodTracer.o(31021)
        }
        MethodTracer.o(31024)
    }

    private fun initStyle() {
        MethodTracer.i(31023)
        ShapeUtils
            .of(0)
            .cornerRadius(14f)
            .solidColor(R.color.nb_white_20)
            .into(binding.tvDuration)
        binding.tvMuteState.setEnableTouchEvent(false)
        MethodTracer.o(31023)
    }

    fun setUserInfo(targetUserInfo: SimpleUser?, myUserInfo: SimpleUser?) {
        MethodTracer.i(31026)
        this.targetUserInfo = targetUserInfo
        this.myUserInfo = myUserInfo

        // A null user skips its whole block, so an avatar and name set by an earlier call stay on
        // screen.
        targetUserInfo?.run {
            GlideUtils.loadWithDefault(
                context,
                portrait?.originUrl ?: "",
                binding.ivTargetAvatar
            )
            binding.tvTargetUserName.text = name ?: ""
            // Any gender other than GENDER_MALE, including null, picks the female background.
            binding.llTargetFollow.setBackgroundResource(
                if (gender == SimpleUser.GENDER_MALE)
                    R.drawable.voicecall_bg_follow_male
                else
                    R.drawable.voicecall_bg_follow_female
            )
        }
        myUserInfo?.run {
            GlideUtils.loadWithDefault(
                context,
                portrait?.originUrl ?: "",
                binding.ivMytAvatar
            )
            // The local user's own name is not shown; the label always comes from a string
            // resource.
            binding.tvMyUserName.text = resources.getString(R.string.voicecall_mine)
        }
        MethodTracer.o(31026)
    }

    fun setOnClickListeners(
        onAvatarClick: ((userId: Long?) -> Unit)?,
        onFollowClick: ((userId: Long?, view: View) -> Unit)?
    ) {
        avatarClickListener = onAvatarClick
        followClickListener = onFollowClick
    }

    fun setDuration(duration: String) {
        MethodTracer.i(31028)
        binding.tvDuration.text = duration
        MethodTracer.o(31028)
    }

    fun setMuteStateVisible(isMuteMode: Boolean) {
        MethodTracer.i(31029)
        binding.tvMuteState.quickVisible(isMuteMode)
        MethodTracer.o(31029)
    }

    fun setFollowState(isFollow: Boolean) {
        MethodTracer.i(31027)
        // The flag is inverted: true hides the follow button and false shows it, unlike
        // setMuteStateVisible, which passes its flag straight through.
        binding.llTargetFollow.quickVisible(!isFollow)
        MethodTracer.o(31027)
    }
}
