/*
 * Shows a two-sided palace contest inside a live room: two palace widgets, a contribution-rank
 * entry under each, a shared progress bar and a rule icon. Incoming game data goes through
 * updateRoomGameContainer into updateTeams, which pushes each team's level art, score and gap into
 * its palace and hands the whole data to the progress bar. The view keeps the current status, game
 * id and rank actions, and the click handlers read them later. reset clears that state and any
 * pending layout listener, then posts the room events at once; registerGlobalLayoutListener
 * instead defers those events until the background has been laid out.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent
import com.zentezo.zalnera.live.service.common.event.LiveTopContainerChangEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LivePalaceBuryPointUtil
import com.zentezo.zalnera.live.service.roomGame.event.LiveFunModeTypeChaneEvent
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant
import com.zalnera.base.ext.click
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewRoomPalaceGameBinding
import org.greenrobot.eventbus.EventBus

class LiveRoomPalaceGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ILiveRoomGameView {
    /**
     * Inflated with this view as the parent, so the layout's children are attached directly into
     * this ConstraintLayout.
     */
    private var viewBinding: LiveViewRoomPalaceGameBinding =
        LiveViewRoomPalaceGameBinding.inflate(LayoutInflater.from(context), this)

    private var leftContributeRankAction: String? = null
    private var rightContributeRankAction: String? = null
    private var gameId = 0L

    /**
     * Re-resolved on every access. It requires the view's context to be a FragmentActivity whose
     * contract is a RoomGamePlatformServiceDelegate; otherwise a cast throws.
     */
    private val gamePlatformService
        get() = (RoomGamePlatformService.instance.getActivityContract(context as FragmentActivity) as RoomGamePlatformServiceDelegate)

    private fun getPalaceLevelBg(level: Int) = gamePlatformService.getPalaceLeveLBg(level)

    init {
        initView()
    }

    /**
     * -1 means no status has been seen yet, so the first update carrying any other status counts
     * as a change.
     */
    private var gameStatus = -1

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val scale = LivePalaceConstant.scale
        // Both palaces are scaled, then shifted back towards their original slots
        viewBinding.leftPalace.apply {
            scaleX = scale
            scaleY = scale
            val itemWidth =
                LivePalaceConstant.itemWidth
            val targetHeight = LivePalaceConstant.scaledHeight
            // Half of the leftover width, halved again. For example, at density 2, 184dp is 368px;
            // with an itemWidth of 168px this gives (368 - 168) / 4 = 50px, and adding 2dp (4px)
            // yields a translationX of 54px.
            val offsetWidth = (ViewUtils.dpToPx(184F) - itemWidth) / 4
            // Scaling uses the view's default centre pivot. Shifting up by half the gap between
            // 283dp and the scaled height moves the shrunken content's top toward the view's top
            // when the view is 283dp tall.
            val offsetHeight = ViewUtils.dpToPx(283F) / 2 - targetHeight / 2
            this.translationX = offsetWidth + ViewUtils.dpToPx(2F)
            this.translationY = -offsetHeight
        }
        viewBinding.rightPalace.apply {
            scaleX = scale
            scaleY = scale
            val itemWidth =
                LivePalaceConstant.itemWidth
            val targetHeight = LivePalaceConstant.scaledHeight
            val offsetWidth = (ViewUtils.dpToPx(184F) - itemWidth) / 4
            val offsetHeight = ViewUtils.dpToPx(283F) / 2 - targetHeight / 2
            // Mirrors the left palace: it shifts left instead of right, and uses 1.3dp in place of
            // 2dp.
            this.translationX = -(offsetWidth + ViewUtils.dpToPx(1.3F))
            this.translationY = -offsetHeight
        }
        // Rank entries and the progress bar are pushed down by the scaled palace height so they
        // sit below the shrunken palaces.
        val targetHeight = LivePalaceConstant.scaledHeight.toInt()
        (viewBinding.contributeRankLeft.layoutParams as LayoutParams).topMargin =
            targetHeight
        (viewBinding.contributeRankRight.layoutParams as LayoutParams).topMargin =
            targetHeight
        (viewBinding.againstProgress.layoutParams as LayoutParams).topMargin =
            targetHeight
    }

    override fun onDetachedFromWindow() {
        // Drops the background drawable while the view is off-window.
        viewBinding.backBg.setImageDrawable(null)
        super.onDetachedFromWindow()
    }

    private fun initClickListeners() {
        // Each handler opens whatever action the latest update stored and tracks the click with
        // the current gameId. A null or empty action opens nothing, but the click is still
        // tracked.
        viewBinding.contributeRankLeft.click {
            openClickUrl(leftContributeRankAction)
            LivePalaceBuryPointUtil.trackLeftContributionRankEntry(gameId)
        }
        viewBinding.contributeRankRight.click {
            openClickUrl(rightContributeRankAction)
            LivePalaceBuryPointUtil.trackRightContributionRankEntry(gameId)
        }
        viewBinding.ruleIcon.click {
            openClickUrl(gamePlatformService.getPalaceRuleUrl())
            LivePalaceBuryPointUtil.trackRuleClick(gameId)
        }
    }

    /**
     * Posts the room events once the background has been laid out, then stops listening.
     */
    fun registerGlobalLayoutListener() {
        // The listener is created lazily and reused, so it can later be removed by the same
        // reference.
        if (globalLayoutListener == null) {
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { handleGlobalLayout() }
        }
        viewBinding.backBg.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun handleGlobalLayout() {
        postRoomEvents()
        // Removing itself here means the events are posted on the first layout pass only.
        viewBinding.backBg.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = null
    }

    private fun initView() {
        initClickListeners()
        // Whichever palace reports a new size, both palaces receive the same text size.
        viewBinding.leftPalace.sizeChangeCallBack = this::updateTextSize
        viewBinding.rightPalace.sizeChangeCallBack = this::updateTextSize
    }

    override fun getGameRootView(): View {
        return this
    }

    /**
     * Returns 0 when the background image is not found, and also returns its height of 0 before
     * layout.
     */
    override fun getGameContentHeight(): Int {
        return findViewById<View>(R.id.palceBackBgIv)?.let { backBgIv ->
            return@let backBgIv.height
        } ?: return 0
    }

    override fun reset(container: ILiveRoomGameParentContainer) {
        gameStatus = -1
        leftContributeRankAction = null
        rightContributeRankAction = null
        gameId = 0L
        // A deferred listener is removed first, so a later layout cannot post the room events
        // again after this reset has already posted them.
        globalLayoutListener?.let {
            viewBinding.backBg.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        postRoomEvents()
        EventBus.getDefault().post(LiveFunModeTypeChaneEvent())
    }

    private fun openClickUrl(clickUrl: String?) {
        // Null or empty actions are ignored.
        if (TextUtils.isNullOrEmpty(clickUrl)) return
        ModuleServiceUtil.HostService.actionService
            .action(clickUrl, context, "")
    }

    override fun updateRoomGameContainer(
        gameData: ILiveRoomGameData,
        container: ILiveRoomGameParentContainer
    ) {
        // Data of any other type is ignored.
        if (gameData is LivePalaceIntrigueInfo) {
            gamePlatformService.updatePalaceIntrigueInfo(gameData)
            PPLogUtil.logTagged(
                "LivePalaceIntrigueTag",
                " 宫斗游戏状态 gameStatus=${gameData.gameStatus}"
            )
            // Only a status change records the game id (null becomes 0) and requests the config.
            // Whenever the service calls back with non-null data, that data is applied through
            // updateTeams as well.
            if (gameStatus != gameData.gameStatus) {
                gameStatus = gameData.gameStatus
                gameId = gameData.gameId ?: 0L
                gamePlatformService.requestPalaceIntrigueConfig {
                    it?.let { updateTeams(it) }
                }
            }
            // Runs on every palace update, whether or not the status changed.
            updateTeams(gameData)
        }
    }

    private fun updateTeams(gameData: LivePalaceIntrigueInfo) {
        // Each side is updated only when its team is present. A missing level, score or gap is
        // treated as 0, and 1 and 2 identify the left and right side.
        gameData.leftTeam?.let { team ->
            leftContributeRankAction = team.contributeRankAction
            viewBinding.leftPalace.setPalaceLevels(gamePlatformService.getPalaceLevelList())
                .updatePalace(
                    1,
                    getPalaceLevelBg(team.palaceLevel ?: 0),
                    team.score ?: 0,
                    team.scoreGap ?: 0,
                    gamePlatformService.getPalaceIcon(),
                    gamePlatformService.getPalaceLevelInfo(team.palaceLevel ?: 0)
                )
        }
        gameData.rightTeam?.let { team ->
            rightContributeRankAction = team.contributeRankAction
            viewBinding.rightPalace.setPalaceLevels(gamePlatformService.getPalaceLevelList())
                .updatePalace(
                    2,
                    getPalaceLevelBg(team.palaceLevel ?: 0),
                    team.score ?: 0,
                    team.scoreGap ?: 0,
                    gamePlatformService.getPalaceIcon(),
                    gamePlatformService.getPalaceLevelInfo(team.palaceLevel ?: 0)
                )
        }

        // The progress bar is updated even when both teams are missing.
        viewBinding.againstProgress.updateIntrigueInfo(gameData)
    }

    private fun postRoomEvents() {
        // Announces room type 1 for the current live id.
        EventBus.getDefault().post(
            LiveRoomTypeEvent(
                LivePlayerHelper.getInstance().liveId, 1
            )
        )
        // The event is built with false, and then its visible field is set to true.
        EventBus.getDefault().post(LiveTopContainerChangEvent(false).apply {
            this.visible = true
        })
    }

    private fun updateTextSize(textSize: Float) {
        viewBinding.leftPalace.setPalaceTextSize(textSize)
        viewBinding.rightPalace.setPalaceTextSize(textSize)
    }
}
