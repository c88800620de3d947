/*
 * Shows one call participant's tile: avatar, display name, mute badge and follow button. Each
 * constructor runs initView, which inflates the layout into this view and wires click handlers
 * that forward the stored user's id, or 0 when none is stored, to callbacks set through
 * setClickListeners. setUserInfo stores the user and fills avatar, name and gender, while the
 * other setters each change visibility or name styling on their own.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.voicecall.R
import com.zalnera.voicecall.databinding.VoicecallViewCallAvatarBinding
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class VoiceCallAvatarView : ConstraintLayout {

    private lateinit var binding: VoicecallViewCallAvatarBinding
    /**
     * Read by the click handlers at click time, so clicks always report the most recently set
     * user.
     */
    private var userInfo : SimpleUser? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        binding = VoicecallViewCallAvatarBinding.inflate(LayoutInflater.from(context), this)
        // Handlers look up the listener fields only when clicked, so setClickListeners can be
        // called before or after inflation; the avatar and the mute badge both trigger the same
        // avatar callback.
        binding.ivAvatar.click {
            avatarClickListener?.invoke(userInfo?.userId ?:0)
        }
        binding.btnMuteState.click {
            avatarClickListener?.invoke(userInfo?.userId ?:0)
        }
        binding.btnFollow.click {
            // The button itself is passed so the caller can update its state after a follow
            // request.
            followClickListener?.invoke(userInfo?.userId ?:0,binding.btnFollow)
        }
    }

    private var avatarClickListener: ((Long) -> Unit)? = null
    private var followClickListener: ((Long, VoiceCallFollowButton) -> Unit)? = null

    /**
     * Replaces both callbacks at once; an omitted argument defaults to null and clears the earlier
     * callback.
     */
    fun setClickListeners(
        onAvatarClick: ((Long) -> Unit)? = null,
        onFollowClick: ((Long, VoiceCallFollowButton) -> Unit)? = null
    ) {
        this.avatarClickListener = onAvatarClick
        this.followClickListener = onFollowClick
    }

    /**
     * Used when a parent adds this view without explicit params, giving a 120dp by 129dp tile.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        val params = super.generateDefaultLayoutParams() as LayoutParams
        params.width = ViewUtils.dpToPx(120f)
        params.height = ViewUtils.dpToPx(129f)
        return params
    }

    fun bindAvatarAndName(userId:Long,portrait: String, userName: String) {
        GlideUtils.loadWithDefault(context, portrait, binding.ivAvatar)
        // The signed-in user's own tile shows the localized "mine" string instead of userName.
        binding.tvUserName.text =  if (LoginUserInfoUtil.isCurrentUser(userId)) resources.getString(R.string.voicecall_mine) else userName
    }

    fun setWhiteRingVisible(show: Boolean) {
        // The white ring and the plain border are shown one at a time, never together.
        binding.rivAvatarWhiteRing.quickVisible(show)
        binding.ivAvatarBorder.quickVisible(!show)
    }

    fun setMuteStateVisible(isMute: Boolean) {
        if (isMute) {
            binding.btnMuteState.setVisible()
        } else {
            binding.btnMuteState.setGone()
        }
    }

    fun setFollowState(isFollow: Boolean) {
        if (isFollow) {
            binding.btnFollow.setGone()
        } else {
            binding.btnFollow.setVisible()
        }
    }

    fun setGender(gender: Int){
        binding.btnFollow.setGender(gender)
    }

    fun setNameTextMode(isLight : Boolean){
        if (isLight){
            binding.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.white_90))
            binding.tvUserName.paint.setFakeBoldText(true)
            // Light mode uses bold 16sp text; otherwise regular 12sp.
            binding.tvUserName.textSize = 16f
        }else{
            binding.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.white_70))
            binding.tvUserName.paint.setFakeBoldText(false)
            binding.tvUserName.textSize = 12f
        }
    }

    /**
     * 根据用户信息更新UI，并保存用户对象
     */
    fun setUserInfo(userInfo: SimpleUser?) {
        this.userInfo = userInfo
        // A null user is still stored, so later clicks report 0, but the previously bound avatar
        // and name stay on screen.
        if (userInfo == null) return
        // A missing portrait or name is passed on as an empty string.
        bindAvatarAndName(userInfo.userId,userInfo.portrait?.originUrl ?: "",userInfo.name ?: "")
        setGender(userInfo.gender)
    }
}
