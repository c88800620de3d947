/*
 * Shows a two-sided room battle panel, with the own room on the left and the opponent on the
 * right, plus scores, top contributors, a stage view and end-of-match badges. bindPkInfo is the
 * single entry point that fans one LiveCrossRoomPKInfo out to every child view, and null input
 * goes to resetPanel instead. The opponent's info is cached in a field so that a later tap on the
 * right avatar can open an operate sheet, whose callback refreshes the voice label. Taps on the
 * left side only post an event and open nothing.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zentezo.zalnera.live.component.roomPk.utils.LiveCrossRoomPKRoomAvatarOperateHelper
import com.zentezo.zalnera.live.service.common.event.LiveUserHeadClickEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKPlayerInfo
import com.zentezo.zalnera.live.service.roomPk.bean.opponentRoomInfo
import com.zentezo.zalnera.live.service.roomPk.bean.selfRoomInfo
import com.zentezo.zalnera.live.service.roomPk.bean.isEndedOrSettling
import com.zentezo.zalnera.live.service.roomPk.bean.isInPk
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findFragmentActivity
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkPanelBinding
import org.greenrobot.eventbus.EventBus

/**
 * 跨房PK面板组件。
 */
class LiveCrossRoomPKPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is already inflated when initListener reaches the
     * child views.
     */
    private val binding = LiveViewCrossRoomPkPanelBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Written only by bindPkInfo and read by showRoomAvatarOperateSheet. While it is null, taps on
     * the right avatar do nothing.
     */
    private var opponentRoomInfo: LiveCrossRoomPKPlayerInfo? = null

    init {
        // Lets child views draw beyond their own bounds instead of being cut off at the panel
        // edges.
        clipChildren = false
        initListener()
    }

    private fun initListener() {
        // The name and level views on each side forward their taps to that side's avatar, so each
        // side has a single handler.
        binding.leftRoomName.click {
            binding.leftRoomAvatar.performClick()
        }
        binding.leftRoomLevel.click {
            binding.leftRoomAvatar.performClick()
        }
        binding.leftRoomAvatar.click {
            // Carries the player's current online count together with a fixed 0.
            EventBus.getDefault().post(
                LiveUserHeadClickEvent(
                    LivePlayerHelper.getInstance().onlineCount,
                    0
                )
            )
        }
        binding.rightRoomName.click {
            binding.rightRoomAvatar.performClick()
        }
        binding.rightRoomLevel.click {
            binding.rightRoomAvatar.performClick()
        }
        // Unlike the left avatar, the right avatar opens the operate sheet for the opponent room.
        binding.rightRoomAvatar.click(::showRoomAvatarOperateSheet)
    }

    fun setLiveId(liveId: Long) {
        binding.pkStageView.setLiveId(liveId)
    }

    fun bindPkInfo(pkInfo: LiveCrossRoomPKInfo?) {
        // Clearing the cached opponent first means a tap on the right avatar after a reset returns
        // without opening anything.
        if (pkInfo == null) {
            opponentRoomInfo = null
            resetPanel()
            return
        }
        val selfRoomInfo = pkInfo.selfRoomInfo
        val opponentRoomInfo = pkInfo.opponentRoomInfo
        this.opponentRoomInfo = opponentRoomInfo
        bindPlayerInfo(isLeft = true, info = selfRoomInfo)
        bindPlayerInfo(isLeft = false, info = opponentRoomInfo)
        // A missing side counts as score 0. For example, self 120 against a null opponent gives
        // setScores(120, 0).
        binding.pkProgressBar.setScores(selfRoomInfo?.score?.toLong() ?: 0L, opponentRoomInfo?.score?.toLong() ?: 0L)
        binding.pkProgressBar.setInPKState(pkInfo.isInPk)
        // At most three contributors are shown per side, and a shorter list is passed through
        // whole.
        binding.leftContributors.bindContributors((selfRoomInfo?.contributors.orEmpty()).take(3))
        binding.rightContributors.bindContributors((opponentRoomInfo?.contributors.orEmpty()).take(3))
        binding.pkStageView.setPkInfo(pkInfo)
        // Result badges appear only once the match has ended or is settling.
        updatePkResult(pkInfo.isEndedOrSettling, selfRoomInfo, opponentRoomInfo)
    }

    private fun resetPanel() {
        bindPlayerInfo(isLeft = true, info = null)
        bindPlayerInfo(isLeft = false, info = null)
        binding.pkProgressBar.setScores(0L, 0L)
        binding.leftContributors.bindContributors(emptyList())
        binding.rightContributors.bindContributors(emptyList())
        binding.pkStageView.setPkInfo(null)
    }

    private fun updatePkResult(
        isPkEnd: Boolean,
        selfRoomInfo: LiveCrossRoomPKPlayerInfo?,
        opponentRoomInfo: LiveCrossRoomPKPlayerInfo?,
    ) {
        // While the match is running, both badges stay hidden whatever matchResult holds.
        if (!isPkEnd) {
            binding.pkResult.quickVisible(false)
            binding.pkOpponentResult.quickVisible(false)
            return
        }
        // matchResult: -1 hides the badge, 2 is a loss, 3 is a draw, anything else a win
        val selfResult = selfRoomInfo?.matchResult
        // For example, selfResult 3 shows the self draw icon. The opponent block below applies the
        // same codes but uses its own opponent_ drawables.
        if (selfResult == -1) {
            binding.pkResult.quickVisible(false)
        } else {
            binding.pkResult.quickVisible(true)
            binding.pkResult.setImageResource(
                when (selfResult) {
                    2 -> R.drawable.live_ic_cross_room_pk_result_lose
                    3 -> R.drawable.live_ic_cross_room_pk_result_draw
                    else -> R.drawable.live_ic_cross_room_pk_result_win
                }
            )
        }
        val opponentResult = opponentRoomInfo?.matchResult
        if (opponentResult == -1) {
            binding.pkOpponentResult.quickVisible(false)
        } else {
            binding.pkOpponentResult.quickVisible(true)
            binding.pkOpponentResult.setImageResource(
                when (opponentResult) {
                    2 -> R.drawable.live_ic_cross_room_pk_result_opponent_lose
                    3 -> R.drawable.live_ic_cross_room_pk_result_opponent_draw
                    else -> R.drawable.live_ic_cross_room_pk_result_opponent_win
                }
            )
        }
    }

    private fun bindPlayerInfo(isLeft: Boolean, info: LiveCrossRoomPKPlayerInfo?) {
        // A null info or null fields become empty strings, so a reset clears the name and hides
        // the level icon.
        val avatarUrl = info?.liveInfo?.cover.orEmpty()
        val roomName = info?.liveInfo?.name.orEmpty()
        val levelIconUrl = info?.rankInfo?.rankIcon.orEmpty()
        // The left branch returns early, so the voice label only ever follows the right-side,
        // opponent room.
        if (isLeft) {
            GlideUtils.loadWithDefault(context, avatarUrl, binding.leftCover)
            GlideUtils.loadWithDefault(context, avatarUrl, binding.leftRoomAvatar)
            binding.leftRoomName.text = roomName
            loadRankIcon(binding.leftRoomLevel, levelIconUrl)
            return
        }
        GlideUtils.loadWithDefault(context, avatarUrl, binding.rightCover)
        GlideUtils.loadWithDefault(context, avatarUrl, binding.rightRoomAvatar)
        binding.rightRoomName.text = roomName
        loadRankIcon(binding.rightRoomLevel, levelIconUrl)
        // A missing wheatStatus becomes 0, which selects the voice-open text.
        updateVoiceText(info?.wheatStatus ?: 0)
    }

    private fun loadRankIcon(imageView: ImageView, iconUrl: String) {
        // iconUrl is already non-null, so this only tests for an empty string. An empty URL hides
        // the view instead of loading it.
        if (iconUrl.isNullOrEmpty()) {
            imageView.isVisible = false
            return
        }
        imageView.isVisible = true
        GlideUtils.loadWithDefault(context, iconUrl, imageView)
    }

    private fun updateVoiceText(wheatStatus: Int) {
        // Only status 2 selects the voice-close string, and every other value, including 0,
        // selects voice-open.
        binding.voiceMutedText.text = getString(
            if (wheatStatus == 2) R.string.live_live_home_ic_voice_close else R.string.live_live_home_ic_voice_open
        )
    }

    private fun showRoomAvatarOperateSheet() {
        // Returns without showing anything if no opponent is bound or if the context has no
        // FragmentActivity.
        val opponentRoomInfo = this.opponentRoomInfo ?: return
        val activity = context.findFragmentActivity() ?: return
        // A missing liveId is passed as 0. The trailing callback receives the new wheatStatus and
        // rewrites the voice label directly.
        LiveCrossRoomPKRoomAvatarOperateHelper.showOperateDialog(
            activity.supportFragmentManager,
            opponentRoomInfo.liveInfo?.liveId ?: 0L,
            opponentRoomInfo.wheatStatus,
            this
        ) { wheatStatus ->
            updateVoiceText(wheatStatus)
        }
    }
}
