/*
 * Shows a centered, dimmed dialog with the logged-in user's avatar, an optional winner avatar, and
 * a description in which the winner's name is highlighted. newInstance packs the three strings
 * into the arguments bundle. initData reads them back into fields, using empty strings for missing
 * values. initView then lays out the avatars, builds the text and sends a tracking event, so it
 * relies on the fields that initData sets.
 */
package com.zentezo.zalnera.live.component.roomVote.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentLiveVoteAchievementBinding

class LiveVoteAchievementFragment : BaseDialogFragment() {

    private lateinit var binding: LiveFragmentLiveVoteAchievementBinding

    private var winnerAvatar: String? = null
    private var winnerName: String? = null
    private var content: String? = null

    override fun cancelable(): Boolean = true

    /**
     * The back key can close the dialog, but taps outside it do not, so the button or the back key
     * is needed to leave.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_live_vote_achievement
    }

    override fun parseArguments() {

    }

    override fun bindViews(root: View) {
        super.bindViews(root)
        binding = LiveFragmentLiveVoteAchievementBinding.bind(root)
    }

    override fun initListener() {
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, where a plain dismiss would throw.
        binding.knowButton.click { dismissAllowingStateLoss() }
    }

    /**
     * Both null and "" count as no winner avatar, because newInstance leaves out empty avatars and
     * initData turns a missing one into "".
     */
    private fun isWinnerAvatarEmpty(): Boolean {
        return winnerAvatar.isNullOrEmpty()
    }

    override fun initView(root: View) {
        updateAvatars()
        updateContentText()
        // The tracking type is 1 when a winner avatar is shown and 2 when it is not.
        LiveVoteCobubUtils.trackVoteMvpDialog(
            LivePlayerHelper.getInstance().getLiveId(),
            if (isWinnerAvatarEmpty()) 2 else 1
        )
    }

    private fun updateAvatars() {
        context?.let {
            // Falls back to an empty URL when there is no logged-in user or portrait.
            val myAvatar = LoginUserInfoUtil.getLoginUser()?.portrait?.originUrl ?: ""
            GlideUtils.loadUserCover(it, myAvatar, binding.myAvatar)
        }

        binding.winnerAvatarRing.quickVisible(!isWinnerAvatarEmpty())
        binding.winnerAvatar.quickVisible(!isWinnerAvatarEmpty())

        if (isWinnerAvatarEmpty()) {
            // Without a winner avatar, the own avatar ring moves to the start
            binding.myAvatarRing.run {
                // Reassigning layoutParams makes the view pick up the zeroed start margin.
                layoutParams = (binding.myAvatarRing.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                    it.marginStart = 0
                }
            }
        } else {
            context?.let {
                GlideUtils.loadUserCover(it, winnerAvatar ?: "", binding.winnerAvatar)
            }
        }
    }

    private fun updateContentText() {
        // Highlight the winner's name inside the content text
        val contents = if (winnerName.isNullOrEmpty()) null else content?.split(winnerName!!, limit = 2)
        // Fewer than two parts means the name does not occur, so the plain text is shown; only the
        // first occurrence is highlighted and any later occurrence stays as plain text.
        if (contents.isNullOrEmpty() || contents.size < 2) {
            // For example, an empty winnerName or content "Vote ended" with name "Bob" both land
            // here and show the text unchanged.
            binding.description.text = content ?: ""
            return
        } else {
            // For content "Congrats Bob, you won" and name "Bob", the parts are "Congrats " and ",
            // you won", and "Bob" is inserted between them in the highlight color.
            binding.description.text = SpanUtil.SpanBuilder()
                .appendText(contents[0])
                .appendColor(winnerName.toString(), PPResUtil.getColor2(R.color.color_fcfab6))
                .appendText(contents[1])
                .text

        }
    }

    override fun getContentLayoutId(): Int {
        return defaultContentLayoutId()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Each value falls back to "", so all three fields are non-null once this runs.
        winnerAvatar = arguments?.getString(KEY_WINNER_AVATAR) ?: ""
        winnerName = arguments?.getString(KEY_WINNER_NAME) ?: ""
        content = arguments?.getString(KEY_CONTENT) ?: ""
    }

    companion object {

        private const val KEY_WINNER_AVATAR = "key_winner_avatar"
        private const val KEY_WINNER_NAME = "key_winner_name"
        private const val KEY_CONTENT = "key_content"

        @JvmStatic
        fun newInstance(
            winnerAvatar: String?,
            winnerName: String,
            content: String
        ): LiveVoteAchievementFragment {
            return LiveVoteAchievementFragment().apply {
                arguments = Bundle().apply {
                    // A null or empty avatar is not stored, which initData later reads as "".
                    winnerAvatar?.takeIf { it.isNotEmpty() }?.let {
                        putString(KEY_WINNER_AVATAR, it)
                    }
                    putString(KEY_WINNER_NAME, winnerName)
                    putString(KEY_CONTENT, content)
                }
            }
        }
    }
}
