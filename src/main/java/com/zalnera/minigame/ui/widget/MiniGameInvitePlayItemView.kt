package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalnera.base.ext.click
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameInvitePlayInfo
import com.zalnera.minigame.databinding.MinigameViewGameInvitePlayBinding
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * A row of the invite-to-play list: the user's avatar, name and badges, and the invite button,
 * which turns to "invited" once the user is invited; a tap on it hands the row to the callback.
 */
class MiniGameInvitePlayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: MinigameViewGameInvitePlayBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = MinigameViewGameInvitePlayBinding.inflate(LayoutInflater.from(context), this)
        // the merge layout gives the button first: it goes to the row's end
        removeView(binding.btnInvite)
        addView(binding.btnInvite)
    }

    fun renderData(data: MiniGameInvitePlayInfo, onInviteCallback: (MiniGameInvitePlayInfo) -> Unit) {
        val user = data.simpleUser
        binding.tvNickname.text = user?.name.orEmpty()
        val avatar = user?.portrait?.getThumbUrl()
        if (avatar.isNullOrEmpty()) {
            binding.ivAvatar.setImageDrawable(null)
        } else {
            LZImageLoader.getInstance().displayImage(avatar, binding.ivAvatar)
        }
        binding.medalLayout.setIconList(data.iconList)
        binding.btnInvite.setTextStyle {
            setText(context.getString(if (data.isInvitePlay) R.string.minigame_invite_play_invited else R.string.minigame_invite_play_invite))
        }
        binding.btnInvite.isEnabled = !data.isInvitePlay
        binding.btnInvite.click {
            if (!data.isInvitePlay) onInviteCallback(data)
        }
    }
}
