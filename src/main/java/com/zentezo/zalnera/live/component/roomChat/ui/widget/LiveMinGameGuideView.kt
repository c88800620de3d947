/*
 * A chat-list item view that shows either a game-guide message or a game-invite message taken from
 * a LiveComment, and reacts to taps on it. bindComment has to run first: it stores the comment,
 * sender id, creation time and game id, then sets text, padding, width, background and button
 * visibility by the comment's localType. A tap on a guide opens the interactive play list dialog.
 * For viewers with role type 6 or 1, a tap on an invite either expires it or asks the room game
 * platform service to start the game, and updateButtonState redraws the button from
 * invitedUserStatus.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.component.roomInteractivePlay.dialog.LiveInteractivePlayListDialogFragment
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.contract.IRoomGamePlatformService
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.toDrawable
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewChatListGameGuideViewBinding

class LiveMinGameGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LiveViewChatListGameGuideViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private var userId: Long? = 0
    private var isGameGuide: Boolean = false
    private var gameId: Long = 0
    private var currentComment: LiveComment? = null
    private var platformService: IRoomGamePlatformService? = null
    private var commentCreateTime: Long = 0

    init {
        // The context is cast to FragmentActivity here and again in the click handler, so the view
        // throws ClassCastException if it is inflated with any other context.
        platformService = RoomGamePlatformService.instance
            .getActivityContract(this.context as FragmentActivity) as IRoomGamePlatformService
        click {
            if (isGameGuide) {
                LiveInteractivePlayListDialogFragment.show((context as FragmentActivity).supportFragmentManager)
            } else {
                currentComment?.let { comment ->
                    if (comment.invitedUserStatus == LiveComment.INVITE_STATUS_NORMAL && (MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1())) {
                        // 邀请超过 5 分钟视为失效
                        if (LaunchTimer.getCurrentServerTime() / 1000 - commentCreateTime > 5 * 60) {
                            // Server time is divided by 1000 before it is compared with
                            // createTime, so createTime is treated as seconds. Example:
                            // 1,000,400,000 ms becomes 1,000,400 s, and minus a createTime of
                            // 1,000,000 that is 400, which is more than 300, so the invite is
                            // marked invalid locally.
                            currentComment?.invitedUserStatus = LiveComment.INVITE_STATUS_INVALID
                            ShowUtils.showToastRes(context, R.string.live_game_guide_invited_timeout)
                            updateButtonState()
                        } else {
                            startGame()
                        }
                    }
                }
            }
        }
    }

    private fun startGame() {
        // Passes the live id, online count, own user id, the invite sender's userId and gameId. A
        // true callback marks the comment invited; on false the status and button stay as they
        // were.
        platformService?.startGame(
            LivePlayerHelper.getInstance().liveId,
            LivePlayerHelper.getInstance().onlineCount,
            LoginUserInfoUtil.getUserId(),
            userId,
            gameId,
        ) {
            if (it) {
                currentComment?.invitedUserStatus = LiveComment.INVITE_STATUS_INVITED
                updateButtonState()
            }
        }
    }

    private fun updateButtonState() {
        binding.toSee.apply {
            val status = currentComment?.invitedUserStatus
            if (status == LiveComment.INVITE_STATUS_INVITED) {
                // mutate() gives this drawable its own state, so setting alpha to 127 (about half
                // opacity) does not fade other views that share the same resource.
                background = R.drawable.live_shape_rect_17dp_gradient_c9f2ff_white.toDrawable().mutate().apply {
                    alpha = 127
                }
                text = getString(R.string.live_game_guide_to_game_invited)
            } else if (status == LiveComment.INVITE_STATUS_INVALID) {
                background = R.drawable.live_shape_rect_17dp_gradient_c9f2ff_white.toDrawable().mutate().apply {
                    alpha = 127
                }
                text = getString(R.string.live_game_guide_to_game_invalid)
            } else {
                // Any other status, null included, shows the normal opaque button with the
                // start-game text.
                background = R.drawable.live_shape_rect_17dp_gradient_c9f2ff_white.toDrawable()
                text = getString(R.string.live_game_guide_to_start_game)
            }
        }
    }

    fun bindComment(itemData: LiveComment) {
        currentComment = itemData
        // Only localType 4 takes the guide path; every other value is laid out as an invite.
        isGameGuide = itemData.localType == 4
        // A missing sender becomes 0, which never matches the logged-in id in the visibility check
        // below.
        userId = itemData.user?.id ?: 0
        commentCreateTime = itemData.createTime

        if (isGameGuide) {
            // 游戏引导消息样式
            binding.toSee.isVisible = true
            binding.tip.text = getString(R.string.live_game_guide_tip)
            binding.toSee.text = getString(R.string.live_game_guide_to_see)
            // Restores full opacity on the button background, which may still be faded from an
            // earlier invite binding.
            binding.toSee.background?.alpha = 255
            setBackgroundResource(R.drawable.live_ic_chat_list_game_guide_bg)
            // Writes straight into layoutParams, so the view must already have params, as it does
            // once added to a parent.
            layoutParams.width = 150.dp
            setPadding(12.dp, 12.dp, 16.dp, 12.dp)
            // updateLayoutParams with a ConstraintLayout type would throw on other params, so the
            // type check guards it.
            if (binding.toSee.layoutParams is LayoutParams) {
                binding.toSee.updateLayoutParams<LayoutParams> {
                    topMargin = 8.dp
                }

            }
        } else {
            // gameId is updated only for invites; a guide keeps the old value but never uses it.
            gameId = itemData.gameId
            setPadding(12.dp, 12.dp, 28.dp, 14.dp)
            if (binding.toSee.layoutParams is LayoutParams) {
                binding.toSee.updateLayoutParams<LayoutParams> {
                    topMargin = 6.dp
                }

            }

            // 游戏邀请消息样式
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundResource(R.drawable.live_ic_chat_list_start_game_guide_bg)
            // Falls back to the default tip text when the invite has no content.
            binding.tip.text = itemData.content ?: getString(R.string.live_game_guide_tip)

            // 权限判断：非发送者本人且有权限时展示按钮，否则隐藏
            if ((userId == null || userId != LoginUserInfoUtil.getUserId()) && (MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1())) {
                // The button is shown when the sender is not the current user and the viewer has
                // role type 6 or 1; otherwise it is hidden.
                binding.toSee.isVisible = true
                updateButtonState()
            } else {
                binding.toSee.isVisible = false
            }


        }

    }

    companion object
}
