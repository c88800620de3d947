/*
 * Hosts at most one room game view and swaps it according to the room game type of incoming data.
 * Type 6 builds LiveRoomInteractGameView, type 7 builds LiveRoomPalaceGameView, and a change of
 * type first tears down the current view. updateRoomGameContainer creates the view lazily and
 * forwards each update to it, while reset hides the container and tears the view down. Both pass
 * the parent container through to the game view.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LivePalaceBuryPointUtil
import com.zentezo.zalnera.live.service.roomGame.event.LiveFunModeTypeChaneEvent
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils

import org.greenrobot.eventbus.EventBus

/**
 * 直播游戏的根布局
 * */
class LiveRoomGameContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var gameView: ILiveRoomGameView? = null
    private var gameType: Int = 0
    /**
     * Set by reset and cleared by the next update, so repeated reset calls between updates do
     * nothing after the first.
     */
    private var isResetPending: Boolean = false

    private val TAG = "LiveRoomGameContainerView"

    /**
     * 游戏底座的高度
     */
    fun getGameBgHeight(): Int {
        // Returns 0 when no game view is held.
        MethodTracer.i(3950)
        val height = gameView?.getGameContentHeight() ?: 0
        MethodTracer.o(3950)
        return height
    }

    /**
     * 宫廷游戏的高度
     */
    fun getPalaceGameHeight(): Int {
        MethodTracer.i(3951)
        // Scales a 283 dp height by half the screen width less 7 dp, over 184 dp. For example, at
        // density 3 on a 1080 px screen: 849 × (1059 / 2 / 552) ≈ 814.4, truncated to 814.
        val realH = (ViewUtils.dpToPx(283f) * ((ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(7f)) / 2f / ViewUtils.dpToPx(184f)))
            .toInt()

        MethodTracer.o(3951)
        return realH
    }


    fun reset(container: ILiveRoomGameParentContainer) {
        MethodTracer.i(3953)
        if (isResetPending) {
            MethodTracer.o(3953)
            return
        }
        PPLogUtil.logTagged(TAG, "GameContainerView  reset")
        isResetPending = true

        setGone()


        removeGameView(container)
        // gameType is cleared along with the view, so the next update of any type builds a new
        // one.
        gameType = 0
        MethodTracer.o(3953)
    }

    fun updateRoomGameContainer(
        gameData: ILiveRoomGameData?,
        container: ILiveRoomGameParentContainer
    ) {
        MethodTracer.i(3949)
        if (gameData == null) {
            MethodTracer.o(3949)
            return
        }
        isResetPending = false
        // An update after reset makes the container visible again.
        if (visibility == View.GONE) {
            setVisible()
        }
        // A different type replaces the current view; the same type reuses it and only forwards
        // the data.
        if (!gameView.isNull() && gameType != gameData.roomGameType()) {
            PPLogUtil.logTagged(TAG, "GameContainerView   changeGame")
            removeGameView(container)
        }

        gameType = gameData.roomGameType()
        PPLogUtil.logTaggedArgs(
            TAG,
            "初始化ContainerView roomModeType=%s",
            gameData.roomGameType().toString()
        )
        // Types other than 6 and 7 create no view, so the container stays visible but empty if the
        // previous view was just removed.
        when (gameData.roomGameType()) {
            6 -> {
                if (gameView.isNull()) {
                    gameView = LiveRoomInteractGameView(context)
                    val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    addView(gameView as View,params)

                    PPLogUtil.logTagged(TAG, "初始化卧底大师或者数字炸弹")
                }
                gameView?.updateRoomGameContainer(gameData, container)
            }
            7 -> {
                if (gameView.isNull()) {
                    gameView = LiveRoomPalaceGameView(context).apply { registerGlobalLayoutListener() }
                    addView(
                        gameView as View,
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    )
                    PPLogUtil.logTagged(TAG, "初始化宫廷游戏")
                    // The event and the exposure report fire only when the palace view is created,
                    // not on later updates of the same game; a missing gameId is reported as 0.
                    EventBus.getDefault().post(LiveFunModeTypeChaneEvent())

                    if (gameData is LivePalaceIntrigueInfo) {
                        //曝光埋点
                        LivePalaceBuryPointUtil.trackGamePanelExposure(gameData.gameId ?: 0L)
                    }
                }
                gameView?.updateRoomGameContainer(gameData, container)
            }

        }
        MethodTracer.o(3949)

    }

    private fun removeGameView(container: ILiveRoomGameParentContainer) {
        MethodTracer.i(3952)
        // Lets the game view undo its own state against the parent container before all children
        // are removed and the reference is dropped.
        gameView?.reset(container)

        removeAllViews()
        gameView = null
        MethodTracer.o(3952)
    }

}
