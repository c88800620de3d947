/*
 * Builds and runs the PK panel's entrance, exit and result animations as AnimatorSets of
 * ObjectAnimators that change alpha, translation and scale on views taken from the
 * LiveSinglePlayerPKPanel passed in. Apart from the early returns in showSeatViewAnim, each public
 * show method follows the same order: resetAnimatorSet detaches and ends the previous set, config*
 * helpers fill a new set, the single shared listener is pointed at a fresh end callback, and the
 * set is started and kept in lastAnimatorSet. Every child is added through playTogether, so all
 * children begin when the set starts and are offset only by their own start delay. When a set
 * ends, its callback removes that set's listeners, runs the caller's block and clears
 * lastAnimatorSet if it still holds that set.
 */
package com.zentezo.zalnera.live.component.roomPk.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import com.zentezo.zalnera.live.component.roomPk.widget.LiveSinglePlayerPKPanel
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.zalnera.module.common.log.util.PkLogUtil
import com.zentezo.zalnera.module.room.mode.LogSwitchManager
import com.zentezo.zalnera.module.room.mode.event.PkPanelShowEvent
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.greenrobot.eventbus.EventBus

/**
 * PK 场，动画执行辅助类
 */
class LiveSinglePlayerPkAnimHelper(private val pkPanel: LiveSinglePlayerPKPanel) {

    /**
     * Holds the set most recently started by this helper, or null once its end callback has run or
     * resetAnimatorSet has cleared it. The next show call reads it to detach and end that set, so
     * one set at a time is meant to drive these views.
     */
    var lastAnimatorSet: AnimatorSet? = null

    /**
     * Read once when the helper is built. The half-width and quarter-width offsets for the avatar,
     * rank, other player and tie icon come from this value, so this instance does not pick up a
     * later change in screen width.
     */
    private val screenWidth: Int = ScreenUtil.getScreenWidth(ApplicationUtils.getAppContext())

    /**
     * The listener is created on first use. The delegate object itself is kept apart from the
     * by-property below.
     */
    private val animListenerDelegate = lazy {
        CallBackAnimatorListener()
    }

    /**
     * One listener instance is shared by every set this helper starts, and its callBack field is
     * overwritten on each show call. If an old set still had this listener attached when it ended,
     * it would run the newest callback instead of its own.
     */
    private val animListener by animListenerDelegate

    /**
     * 显示或者隐藏 座位面板
     */
    fun showSeatViewAnim(isShowPannel: Boolean = true, onAnimOverBlock: (() -> Unit)? = null) {
        //如果为空 直接结束
        val srcTargetView = pkPanel.srcTargetView
        // With no seat view there is nothing to fade. The block runs at once and the previous set
        // is left as it is, because resetAnimatorSet is not reached.
        if (srcTargetView == null) {
            onAnimOverBlock?.invoke()
            return
        } // 如果要展示 PK 面板，且座位面板透明度已为 0f，则不执行动画
        else if (isShowPannel && srcTargetView.alpha == 0f) {
            // A zero alpha means the seat view is already faded out, so a request to show the PK
            // panel, which fades the seat view out, has nothing left to do. The opposite request
            // has no such shortcut and always builds a set.
            onAnimOverBlock?.invoke()
            return
        }

        // Must run before animListener.callBack is replaced. It detaches the shared listener from
        // the old set so that ending the old set fires no callback, which means the old set's
        // block is never invoked.
        resetAnimatorSet()

        val set = AnimatorSet()
        // In special mode this adds no child animator, so the set starts empty and only the end
        // callback's work remains.
        configSeatViewAnim(set, isShowPannel)
        // SeatViewEndCallback takes its arguments in a different order from the other callbacks:
        // flag, helper, set, block.
        animListener.callBack = SeatViewEndCallback(isShowPannel, this, set, onAnimOverBlock)
        set.addListener(animListener)
        set.start()
        // Recorded only after start(), and only if the set did not already end inside start();
        // the end callback sets this back to null, so a non-null value means a set started by
        // this helper has not yet ended.
        if (set.isStarted) {
            lastAnimatorSet = set
        }
    }

    /**
     * 隐藏或者展示 PK 面板
     *
     * @param isOpenPanel 是否显示
     * @param isTieResult 是否显示平局
     * @param isHasOtherGrade 是否有对方等级
     * @param isShowPrgress 是否显示进度条
     * @param isShowWinResult 是否显示 PK 胜负结果
     * @param onAnimOverBlock 动画结束后回调
     */
    fun showPKPanelAnim(
        isOpenPanel: Boolean = true,
        isTieResult: Boolean = false,
        isHasOtherGrade: Boolean = false,
        isShowPrgress: Boolean = false,
        isShowWinResult: Boolean = false,
        onAnimOverBlock: (() -> Unit)? = null,
    ) {
        // Ends any set that is still running before this one is built. Ending it jumps that set's
        // views straight to their end values.
        resetAnimatorSet()

        val set = AnimatorSet()
        //等待提示 动画
        configTipsAnim(set, isOpenPanel)
        //pk 初始 vs 图标动画
        configPkInitVsIconAnim(set, isOpenPanel)
        //pk 顶部面板动画
        configPkTopPanelAnim(set, isOpenPanel)
        // 左侧玩家位置
        configMinePlayerGradeAnim(set, isOpenPanel)
        configMineAvatarAnim(set, isOpenPanel)
        configMinePlayerRankAnim(set, isOpenPanel)
        //右侧 玩家位置
        configOtherPlayerAnim(set, isOpenPanel)
        // The four optional parts below only ever hide their views, whatever isOpenPanel is. Each
        // flag only decides whether that view is faded out together with the panel.
        if (isHasOtherGrade) {
            configOhterPlayerGradeAnim(set, false)
        }
        // 进度条隐藏动画
        if (isShowPrgress) {
            // Hides the progress bar, if it exists, and its fire index. This reverses what
            // showMatchingSuccessPalyerAnim shows.
            configProgressAnim(set, false)
            configProgressIndexAnim(set, false)
        }
        // 胜负结果隐藏
        if (isShowWinResult) {
            // These children start 200ms after the set and last 300ms, so the result icons finish
            // leaving at 500ms.
            configPkResult200msDelayedAnim(set)
        }

        // With a 300ms delay and a 300ms duration this ends at 600ms, the latest of any child when
        // closing. When opening, the tips animators (400ms delay plus 300ms) end last at 700ms,
        // and that is when PkPanelEndCallback runs.
        configRuleAnim(set, isOpenPanel)
        // 背景动画
        configBgAnim(set, isOpenPanel)
        //平局图标隐藏
        if (isTieResult) {
            configPkTieResultAnim(set, false)
        }

        // Assigned after the reset, so only the end of this set reaches PkPanelEndCallback.
        animListener.callBack = PkPanelEndCallback(set, onAnimOverBlock, this)
        set.addListener(animListener)
        set.start()

        // In special mode the log state and PkPanelShowEvent are sent right after start, not when
        // the animation ends. Listeners therefore learn the new panel state before the fade
        // finishes.
        if (LiveModeManager.isSpecialMode()) {
            if (isOpenPanel) {
                LogSwitchManager.updateState(LogSwitchManager.showState())
                EventBus.getDefault().post(PkPanelShowEvent(true))
            } else {
                LogSwitchManager.updateState(LogSwitchManager.hideState())
                EventBus.getDefault().post(PkPanelShowEvent(false))
            }
        }
        // Kept so that the next show call can detach and end this set.
        lastAnimatorSet = set
    }

    /**
     * PK 胜负结果动画
     */
    fun showWinResultAnim(onAnimOverBlock: (() -> Unit)? = null) {
        resetAnimatorSet()

        val set = AnimatorSet()
        // The result icons slide in from 79.dp on either side with a bounce, and the two avatar
        // frames fade in, all from 200 to 500ms. configPkVsFlagAnim shrinks and fades the vs icon
        // from 0 to 300ms, so the icons start entering while the vs icon is still going. The set
        // ends at 500ms.
        configWinResultAnim(set)
        configPkVsFlagAnim(set)
        animListener.callBack = PkResultEndCallback(set, onAnimOverBlock, this)
        set.addListener(animListener)
        set.start()
        lastAnimatorSet = set
    }

    /**
     * 平局 Vs 结果 动画
     */
    fun showTieResultAnim(onAnimOverBlock: (() -> Unit)? = null) {
        resetAnimatorSet()

        val set = AnimatorSet()
        // Uses the default isShow=true. The tie icon slides in from half the screen width on the
        // left (200 to 500ms) while the vs icon shrinks away (0 to 300ms).
        configPkTieResultAnim(set)
        configPkVsFlagAnim(set)
        animListener.callBack = TieResultEndCallback(set, onAnimOverBlock, this)
        set.addListener(animListener)
        set.start()
        lastAnimatorSet = set
    }

    /**
     * 加欢乐值提示 动画
     */
    fun showSendGiftNumAnim(onAnimOverBlock: (() -> Unit)? = null) {
        resetAnimatorSet()

        val set = AnimatorSet()
        // Both parts act on the same text view. The show part fades it in and moves it from -23.dp
        // to 0 between 0 and 300ms. The hide part then fades it out and lifts it to -14.dp between
        // 1000 and 1300ms. The set and its callback therefore end about 1.3s after start.
        configHideSendGiftNumAnim(set)
        configShowSendGiftNumAnim(set)
        animListener.callBack = ProgressAddCharmEndCallback(set, onAnimOverBlock, this)
        set.addListener(animListener)
        set.start()
        lastAnimatorSet = set
    }

    /**
     * 匹配成功 玩家数据展示动画 以及进度条外观展示&进度条指示虚拟头像展示
     */
    fun showMatchingSuccessPalyerAnim(isShowOtherGradeAnim: Boolean, onAnimOverBlock: (() -> Unit)? = null) {
        resetAnimatorSet()

        val set = AnimatorSet()
        // 等待中，pk 状态图标 透明度 1f -> 0f 持续 300ms 无 延时缩放 false
        configMatchingSuccessTipsAnim(set)
        // pk进度条 透明度 0f -> 1f 持续 300ms 无 延时 缩放 false
        // pk进度条 位移 y 轴 10dp -> 0dp， 持续 300ms 无延时 回弹 false
        configProgressAnim(set, true)
        // The other player's grade slides in from 79.dp only when asked. The fire index always
        // appears from 100 to 400ms, which is when this set ends.
        if (isShowOtherGradeAnim) {
            configOhterPlayerGradeAnim(set, true)
        }
        //显示 进度条指示虚拟头像
        configProgressIndexAnim(set, true)
        animListener.callBack = MatchingSuccessEndCallback(set, onAnimOverBlock, this)
        set.addListener(animListener)
        set.start()
        lastAnimatorSet = set
    }

    /**
     * Only fades the waiting-state view out over 300ms. Unlike the hide branch of configTipsAnim,
     * it leaves translationY alone.
     */
    private fun configMatchingSuccessTipsAnim(set: AnimatorSet) {
        set.playTogether(
                //等待中的状态
                createAlphaAnimator(pkPanel.mPkWatingStateMv, 1f, 0f, 0L, 300L)
        )
    }

    // 等待中的状态 位移 y 轴 + 透明度
    private fun configTipsAnim(set: AnimatorSet, isShow: Boolean) {
        // Showing is delayed by 400ms, so it starts after the panel's other parts have begun,
        // while hiding starts at once. Both branches move the view between -10.dp and 0 on Y.
        if (isShow) {
            // y 轴 -10dp -> 0dp，透明度 0f -> 1f，延时 400ms，持续 300ms
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mPkWatingStateMv, -10.dp.toFloat(), 0f, 400L, 300L),
                    createAlphaAnimator(pkPanel.mPkWatingStateMv, 0f, 1f, 400L, 300L)
            )
        } else {
            // y 轴 0dp -> -10dp，透明度 1f -> 0f，无延时，持续 300ms
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mPkWatingStateMv, 0f, -10.dp.toFloat(), 0L, 300L),
                    createAlphaAnimator(pkPanel.mPkWatingStateMv, 1f, 0f, 0L, 300L)
            )
        }
    }

    // 座位面板 透明度动画
    private fun configSeatViewAnim(set: AnimatorSet, isShow: Boolean) {
        // isShow refers to the PK panel. Showing the panel fades the seat view from 1 to 0, and
        // hiding the panel fades it back from 0 to 1. In special mode neither branch adds a child,
        // and SeatViewEndCallback also leaves visibility unchanged there.
        pkPanel.srcTargetView?.let { view ->
            if (isShow) {
                if (!LiveModeManager.isSpecialMode()) {
                    set.playTogether(createAlphaAnimator(view, 1f, 0f, 0L, 300L))
                }
            } else if (!LiveModeManager.isSpecialMode()) {
                set.playTogether(createAlphaAnimator(view, 0f, 1f, 0L, 300L))
            }
        }
    }

    // pk 胜负结果 icon 入场动画
    private fun configWinResultAnim(set: AnimatorSet) {
        // pk 左侧胜负平局动画 文字 x = -79dp -> 0dp
        //透明度 0f-> 1f
        set.playTogether(
                createAlphaAnimator(pkPanel.mLeftPkResultIv, 0f, 1f, 200L, 300L),
                createTranslationXAnimator(pkPanel.mLeftPkResultIv, -79.dp.toFloat(), 0f, 200L, 300L, true)
        )
        // pk 右侧胜负平局动画 x = 79 -> 0dp 透明度 0f->1f
        set.playTogether(
                createAlphaAnimator(pkPanel.mRightPkResultIv, 0f, 1f, 200L, 300L),
                createTranslationXAnimator(pkPanel.mRightPkResultIv, 79.dp.toFloat(), 0f, 200L, 300L, true)
        )
        // pk 头相框位置入场动画
        set.playTogether(
                createAlphaAnimator(pkPanel.mMineAvatarFrameV, 0f, 1f, 200L, 300L)
        )
        set.playTogether(
                createAlphaAnimator(pkPanel.mOtherAvatarFrameV, 0f, 1f, 200L, 300L)
        )
    }

    // pk 胜负结果 icon 延时 200ms 退场动画
    private fun configPkResult200msDelayedAnim(set: AnimatorSet) {
        // pk 左侧胜负平局动画 文字 x = 0dp -> -79dp
        //透明度 1f -> 0f
        set.playTogether(
                createAlphaAnimator(pkPanel.mLeftPkResultIv, 1f, 0f, 200L, 300L),
                createTranslationXAnimator(pkPanel.mLeftPkResultIv, 0f, -79.dp.toFloat(), 200L, 300L)
        )
        // pk 右侧胜负平局动画 x = 0 -> 79dp 透明度 1f->0f
        set.playTogether(
                createAlphaAnimator(pkPanel.mRightPkResultIv, 1f, 0f, 200L, 300L),
                createTranslationXAnimator(pkPanel.mRightPkResultIv, 0f, 79.dp.toFloat(), 200L, 300L)
        )
    }

    //pk vs 图标隐藏动画
    private fun configPkVsFlagAnim(set: AnimatorSet) {
        //透明度 1f->0f
        set.playTogether(
                createAlphaAnimator(pkPanel.mPkInitStateIv, 1f, 0f, 0L, 300L),
                //缩放大小 1f -> 0f
                createScaleXAnimator(pkPanel.mPkInitStateIv, 1f, 0f, 0L, 300L),
                createScaleYAnimator(pkPanel.mPkInitStateIv, 1f, 0f, 0L, 300L)
        )
    }

    //pk 初始 vs 图标动画
    private fun configPkInitVsIconAnim(set: AnimatorSet, isShow: Boolean) {
        // BounceInterpolator is applied to the scale in both directions. On hide, the bouncing
        // therefore happens as the size approaches 0, while the alpha fades on the default
        // interpolator.
        if (isShow) {
            // y 轴 20dp -> 0dp，缩放 0f -> 1f 回弹，透明度 0f -> 1f，延时 100ms，持续 300ms
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mPkInitStateIv, 20.dp.toFloat(), 0f, 100L, 300L),
                    createScaleXAnimator(pkPanel.mPkInitStateIv, 0f, 1f, 100L, 300L, true),
                    createScaleYAnimator(pkPanel.mPkInitStateIv, 0f, 1f, 100L, 300L, true),
                    createAlphaAnimator(pkPanel.mPkInitStateIv, 0f, 1f, 100L, 300L)
            )
        } else {
            // y 轴 0dp -> 20dp，缩放 1f -> 0f 回弹，透明度 1f -> 0f，延时 100ms，持续 300ms
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mPkInitStateIv, 0f, 20.dp.toFloat(), 100L, 300L),
                    createScaleXAnimator(pkPanel.mPkInitStateIv, 1f, 0f, 100L, 300L, true),
                    createScaleYAnimator(pkPanel.mPkInitStateIv, 1f, 0f, 100L, 300L, true),
                    createAlphaAnimator(pkPanel.mPkInitStateIv, 1f, 0f, 100L, 300L)
            )
        }
    }

    //平局图标动画
    private fun configPkTieResultAnim(set: AnimatorSet, isShow: Boolean = true) {
        // x 轴偏移距离，屏幕宽度的一半
        val translateX = (screenWidth / 2)
        // Example: a screenWidth of 1080 gives a translateX of 540, and 1081 also gives 540
        // because of integer division. On show, the icon bounces in from -540 to 0 between 200 and
        // 500ms. The two scale animators have zero delay and zero duration, so the scale is set to
        // 1 when the set starts rather than animated. Hide leaves translationX unchanged and only
        // fades and shrinks the icon.
        if (isShow) {
            //如果显示，展示出来
            set.playTogether(
                    createAlphaAnimator(pkPanel.mPkTieResultIv, 0f, 1f, 200L, 300L),
                    //x 滑动 位移
                    createTranslationXAnimator(pkPanel.mPkTieResultIv, -translateX.toFloat(), 0f, 200L, 300L, true),
                    //缩放大小 0f->1f
                    createScaleXAnimator(pkPanel.mPkTieResultIv, 0f, 1f, 0L, 0L),
                    createScaleYAnimator(pkPanel.mPkTieResultIv, 0f, 1f, 0L, 0L)
            )
        } else {
            // 隐藏平局图标
            set.playTogether(
                    // 透明度 1f -> 0f
                    createAlphaAnimator(pkPanel.mPkTieResultIv, 1f, 0f, 200L, 300L),
                    //缩放大小 1f -> 0f
                    createScaleXAnimator(pkPanel.mPkTieResultIv, 1f, 0f, 200L, 300L),
                    createScaleYAnimator(pkPanel.mPkTieResultIv, 1f, 0f, 200L, 300L)
            )
        }
    }

    //pk 顶部面板
    private fun configPkTopPanelAnim(set: AnimatorSet, isShow: Boolean) {
        // Only the top panel and the background use the bounce on translation, and they use it in
        // both directions.
        if (isShow) {
            //若要顯示
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mPkTopPanelLl, -10.dp.toFloat(), 0f, 0L, 300L, true),
                    createAlphaAnimator(pkPanel.mPkTopPanelLl, 0f, 1f, 0L, 300L)
            )

        } else { //否则要隐藏的话
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mPkTopPanelLl, 0f, -10.dp.toFloat(), 0L, 300L, true),
                    createAlphaAnimator(pkPanel.mPkTopPanelLl, 1f, 0f, 0L, 300L)
            )
        }
    }

    // 规则 位移 -10dp -> 0dp，透明度 0f -> 1f，持续 300ms，延时 300ms，不回弹
    private fun configRuleAnim(set: AnimatorSet, isShow: Boolean) {
        // The 300ms delay also applies on hide, so when closing, the rule view is the last part to
        // start moving.
        if (isShow) {
            //若要顯示
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mRuleLl, -10.dp.toFloat(), 0f, 300L, 300L),
                    //透明度 0f -> 1f 持续 300ms 不回弹
                    createAlphaAnimator(pkPanel.mRuleLl, 0f, 1f, 300L, 300L)
            )

        } else { //否则要隐藏的话
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mRuleLl, 0f, -10.dp.toFloat(), 300L, 300L),
                    //透明度 1f -> 0f 持续 300ms 不回弹
                    createAlphaAnimator(pkPanel.mRuleLl, 1f, 0f, 300L, 300L)
            )
        }
    }

    // 左侧玩家等级位置
    private fun configMinePlayerGradeAnim(set: AnimatorSet, isShow: Boolean) {
        // The grade moves by a fixed 79.dp from the left after a 100ms delay. The avatar and rank
        // below move by amounts derived from screenWidth, with no delay.
        if (isShow) {
            // 左侧玩家等级位置,X 轴位移 -79dp -> 0dp 持续 300ms，透明度 0 -> 1
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mMinePkGradeV, -79.dp.toFloat(), 0f, 100L, 300L),
                    createAlphaAnimator(pkPanel.mMinePkGradeV, 0f, 1f, 100L, 300L)
            )
        } else {
            //隐藏时，往左移 79dp 300ms
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mMinePkGradeV, 0f, -79.dp.toFloat(), 100L, 300L),
                    createAlphaAnimator(pkPanel.mMinePkGradeV, 1f, 0f, 100L, 300L)
            )
        }
    }

    // 左侧玩家头像位置
    private fun configMineAvatarAnim(set: AnimatorSet, isShow: Boolean) {
        // 屏幕宽度的 1/4
        val translateX = (screenWidth / 4)
        // Unlike the grade, the avatar enters from the right. With a screenWidth of 1080,
        // translateX is 270 and the view slides from +270 to 0.
        if (isShow) {
            // 左侧玩家头像位置,从 translateX 处移回原位 300ms，透明度 0 -> 1
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mMinePlayerAvatarV, translateX.toFloat(), 0f, 0L, 300L),
                    createAlphaAnimator(pkPanel.mMinePlayerAvatarV, 0f, 1f, 0L, 300L)
            )
        } else {
            //隐藏时，往右移 translateX 300ms
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mMinePlayerAvatarV, 0f, translateX.toFloat(), 0L, 300L),
                    createAlphaAnimator(pkPanel.mMinePlayerAvatarV, 1f, 0f, 0L, 300L)
            )
        }
    }

    // 左侧玩家排名位置
    private fun configMinePlayerRankAnim(set: AnimatorSet, isShow: Boolean) {
        // 屏幕一半 - 排名图标起始位置
        val translateX = (screenWidth / 2) - pkPanel.mMinePlayerRankAndTipV.x

        // View.x is left plus the current translationX, so the offset depends on where the rank
        // view sits when this runs. Example: a screenWidth of 1080 and an x of 100 give 440, so on
        // show the view slides from +440 to 0. If the view is already shifted when this is called,
        // x and therefore the distance differ.
        if (isShow) {
            // 左侧玩家排名位置,从 translateX 处移回原位 300ms，透明度 0 -> 1
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mMinePlayerRankAndTipV, translateX, 0f, 0L, 300L),
                    createAlphaAnimator(pkPanel.mMinePlayerRankAndTipV, 0f, 1f, 0L, 300L)
            )
        } else {
            //隐藏时，移动到 translateX 处 300ms
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mMinePlayerRankAndTipV, 0f, translateX, 0L, 300L),
                    createAlphaAnimator(pkPanel.mMinePlayerRankAndTipV, 1f, 0f, 0L, 300L)
            )
        }
    }

    // 右侧玩家位置
    private fun configOtherPlayerAnim(set: AnimatorSet, isShow: Boolean) {
        // 屏幕一半 / 2
        val translateX = (screenWidth / 4).toFloat()
        // The other player's group enters from the left of its resting place. A screenWidth of
        // 1080 gives a move from -270 to 0 on show and from 0 to -270 on hide.
        if (isShow) {
            // 右侧玩家位置,X 轴位移 -translateX dp -> 0dp 持续 300ms，透明度 0 -> 1
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mOtherPlayerAvatarAndRankVg, -translateX, 0f, 0L, 300L),
                    createAlphaAnimator(pkPanel.mOtherPlayerAvatarAndRankVg, 0f, 1f, 0L, 300L)
            )
        } else {
            //隐藏时，往左移 translateX 300ms
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mOtherPlayerAvatarAndRankVg, 0f, -translateX, 0L, 300L),
                    createAlphaAnimator(pkPanel.mOtherPlayerAvatarAndRankVg, 1f, 0f, 0L, 300L)
            )
        }
    }

    // 右侧玩家等级位置
    private fun configOhterPlayerGradeAnim(set: AnimatorSet, isShow: Boolean = true) {
        // The default isShow=true is used by the matching-success animation, while showPKPanelAnim
        // passes false to hide the grade.
        if (isShow) {
            // 右侧玩家等级位置,X 轴位移 79dp -> 0dp 持续 300ms，透明度 0 -> 1
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mOtherPkGradeV, 79.dp.toFloat(), 0f, 100L, 300L),
                    createAlphaAnimator(pkPanel.mOtherPkGradeV, 0f, 1f, 100L, 300L)
            )
        } else {
            //隐藏时，往右移 79dp 300ms
            set.playTogether(
                    createTranslationXAnimator(pkPanel.mOtherPkGradeV, 0f, 79.dp.toFloat(), 100L, 300L),
                    createAlphaAnimator(pkPanel.mOtherPkGradeV, 1f, 0f, 100L, 300L)
            )
        }
    }

    // 背景动画
    private fun configBgAnim(set: AnimatorSet, isShow: Boolean) {
        if (isShow) {
            // 背景图 Y轴 位移 -10dp -> 0dp 持续 300ms 回弹 100ms延时，透明度 0 -> 1
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mBgView, -10.dp.toFloat(), 0f, 100L, 300L, true),
                    createAlphaAnimator(pkPanel.mBgView, 0f, 1f, 100L, 300L)
            )
        } else {
            // 背景图 Y轴 初始位置 -> -10dp 持续 300ms 回弹 100ms延时，透明度 1f -> 0f
            set.playTogether(
                    createTranslationYAnimator(pkPanel.mBgView, 0f, -10.dp.toFloat(), 100L, 300L, true),
                    createAlphaAnimator(pkPanel.mBgView, 1f, 0f, 100L, 300L)
            )
        }
    }

    // pk进度条
    private fun configProgressAnim(set: AnimatorSet, isShow: Boolean = false) {
        // If mPkProgressRl is null, no child is added and the rest of the set runs as usual.
        pkPanel.mPkProgressRl?.let { view ->
            if (isShow) {
                set.playTogether(
                        // pk进度条-透明度 0f -> 1f
                        createAlphaAnimator(view, 0f, 1f, 0L, 300L),
                        // pk进度条，y 轴平移 10dp -> 0dp
                        createTranslationYAnimator(view, 10.dp.toFloat(), 0f, 0L, 300L)
                )
            } else {
                set.playTogether(
                        // pk进度条-透明度 1f -> 0f
                        createAlphaAnimator(view, 1f, 0f, 0L, 300L),
                        // pk进度条，y 轴平移 初始位置 -> 10dp
                        createTranslationYAnimator(view, 0f, 10.dp.toFloat(), 0L, 300L)
                )
            }
        }
    }

    // pk进度条 火焰指示 显示：位移 y 轴 -10dp -> 0dp，透明度 0f -> 1f，缩放 0f -> 1f 回弹，均持续 300ms 延时 100ms
    private fun configProgressIndexAnim(set: AnimatorSet, isShow: Boolean = true) {
        // Translation and alpha use the animator's default interpolator, while both scales bounce.
        // All four animators run from 100 to 400ms.
        pkPanel.mPkProgressFireIndexSvga.let { view ->
            if (isShow) {
                set.playTogether(
                        // 火焰指示，y 轴平移 -10dp -> 0dp
                        createTranslationYAnimator(view, -10.dp.toFloat(), 0f, 100L, 300L),
                        // 火焰指示，透明度 0 -> 1
                        createAlphaAnimator(view, 0f, 1f, 100L, 300L),
                        // 火焰指示，x 缩放 0 -> 1
                        createScaleXAnimator(view, 0f, 1f, 100L, 300L, true),
                        // 火焰指示，y 缩放 0 -> 1
                        createScaleYAnimator(view, 0f, 1f, 100L, 300L, true)
                )
            } else {
                set.playTogether(
                        // 火焰指示，y 轴平移 0dp -> -10dp
                        createTranslationYAnimator(view, 0f, -10.dp.toFloat(), 100L, 300L),
                        // 火焰指示，透明度 1f -> 0f
                        createAlphaAnimator(view, 1f, 0f, 100L, 300L),
                        // 火焰指示，x 缩放 1 -> 0
                        createScaleXAnimator(view, 1f, 0f, 100L, 300L, true),
                        // 火焰指示，y 缩放 1 -> 0
                        createScaleYAnimator(view, 1f, 0f, 100L, 300L, true)
                )
            }
        }
    }

    private fun configShowSendGiftNumAnim(set: AnimatorSet) {
        // 加欢乐值提示，透明度 0f -> 1f 无延时，持续 300ms，无回弹
        // Y 轴平移 -23dp -> 0，无延时，持续 300ms，无回弹
        val view = pkPanel.mPkProgressAddCharmTv
        set.playTogether(
                createAlphaAnimator(view, 0f, 1f, 0L, 300L),
                createTranslationYAnimator(view, -23.dp.toFloat(), 0f, 0L, 300L)
        )
    }

    /**
     * The 1000ms delay keeps the value on screen for about 0.7s after configShowSendGiftNumAnim
     * finishes at 300ms.
     */
    private fun configHideSendGiftNumAnim(set: AnimatorSet) {
        // 进度条上方的加欢乐值的显示， pkProgressAddCharmTv
        // 透明度 1f -> 0f 延时 1000ms，持续 300ms，无回弹
        // Y 轴平移 0 -> -14dp，延时 1000ms，持续 300ms，无回弹
        val view = pkPanel.mPkProgressAddCharmTv
        set.playTogether(
                createAlphaAnimator(view, 1f, 0f, 1 * 1000L, 300L),
                createTranslationYAnimator(view, 0f, -14.dp.toFloat(), 1 * 1000L, 300L)
        )
    }

    /**
     * 重置动画执行器
     */
    private fun resetAnimatorSet() {
        PkLogUtil.log("执行清除重置动画！")

        // Listeners are removed before end() so that ending the old set cannot call the shared
        // listener, whose callBack is about to belong to the new set. As a result, the old set's
        // onAnimOverBlock and its lastAnimatorSet clean-up are skipped.
        lastAnimatorSet?.removeAllListeners()
        // Calling end() on a running set moves its animators to their end values at once, leaving
        // the views where that set was heading. A set that has already finished is left as it is.
        if (lastAnimatorSet?.isRunning == true) {
            lastAnimatorSet?.end()
        }
        lastAnimatorSet = null
    }

    /**
     * The create* helpers differ only in the property name they pass on. A zero duration sets the
     * value at once, as the tie icon's scale shows.
     */
    private fun createAlphaAnimator(
            view: View,
            startValue: Float,
            endValue: Float,
            delayed: Long = 0L,
            duration: Long = 0L,
            isSpring: Boolean = false,
    ): ObjectAnimator {
        return createAnimator(view, "alpha", startValue, endValue).also {
            configAnimator(it, delayed, duration, isSpring)
        }
    }

    private fun createTranslationXAnimator(
            view: View,
            startValue: Float,
            endValue: Float,
            delayed: Long = 0L,
            duration: Long = 0L,
            isSpring: Boolean = false,
    ): ObjectAnimator {
        return createAnimator(view, "translationX", startValue, endValue).also {
            configAnimator(it, delayed, duration, isSpring)
        }
    }

    private fun createTranslationYAnimator(
            view: View,
            startValue: Float,
            endValue: Float,
            delayed: Long = 0L,
            duration: Long = 0L,
            isSpring: Boolean = false,
    ): ObjectAnimator {
        return createAnimator(view, "translationY", startValue, endValue).also {
            configAnimator(it, delayed, duration, isSpring)
        }
    }

    private fun createScaleXAnimator(
            view: View,
            startValue: Float,
            endValue: Float,
            delayed: Long = 0L,
            duration: Long = 0L,
            isSpring: Boolean = false,
    ): ObjectAnimator {
        return createAnimator(view, "scaleX", startValue, endValue).also {
            configAnimator(it, delayed, duration, isSpring)
        }
    }

    private fun createScaleYAnimator(
            view: View,
            startValue: Float,
            endValue: Float,
            delayed: Long = 0L,
            duration: Long = 0L,
            isSpring: Boolean = false,
    ): ObjectAnimator {
        return createAnimator(view, "scaleY", startValue, endValue).also {
            configAnimator(it, delayed, duration, isSpring)
        }
    }

    private fun createAnimator(view: View, propertyName: String, startValue: Float, endValue: Float): ObjectAnimator {
        // ofFloat animates the named View property through its setter, for example alpha through
        // setAlpha, from startValue to endValue. The name must match a float setter on View.
        return ObjectAnimator.ofFloat(view, propertyName, startValue, endValue)
    }

    private fun configAnimator(
            animator: ObjectAnimator,
            delayed: Long,
            duration: Long,
            isSpring: Boolean = false,
    ) {

        animator.apply {
            setDuration(duration)
            setStartDelay(delayed)
            // Without isSpring, the animator keeps ValueAnimator's default accelerate-decelerate
            // interpolator. With it, BounceInterpolator makes the value bounce as it settles on
            // the end value.
            if (isSpring) {
                interpolator = BounceInterpolator()
            }
        }
    }

    /**
     * Passes only onAnimationEnd on to the current callBack. Start is empty, and cancel and repeat
     * go to a proxy whose handler returns Unit, so they do nothing either. Because
     * AnimatorSet.cancel() reports onAnimationEnd after onAnimationCancel, a cancelled set still
     * runs its callback while this listener is attached.
     */
    private class CallBackAnimatorListener : Animator.AnimatorListener {

        /**
         * Replaced by each show call before its set starts, and null until the first call.
         */
        var callBack: CallBack? = null

        /**
         * Built once per listener instance through java.lang.reflect.Proxy over the
         * AnimatorListener interface.
         */
        private val listenerProxy: Animator.AnimatorListener = Proxy
                .newProxyInstance(
                        Animator.AnimatorListener::class.java.classLoader,
                        arrayOf(Animator.AnimatorListener::class.java),
                        NoOpInvocationHandler
                ) as Animator.AnimatorListener

        override fun onAnimationStart(animator: Animator) {

        }

        /**
         * The callBack read here is whatever the field holds when the set ends, not the one
         * assigned when this set started. This is why resetAnimatorSet detaches old sets first.
         */
        override fun onAnimationEnd(animator: Animator) {
            callBack?.onResult()
        }

        override fun onAnimationCancel(animator: Animator): Unit = listenerProxy.onAnimationCancel(animator)

        override fun onAnimationRepeat(animator: Animator): Unit = listenerProxy.onAnimationRepeat(animator)

        /* do nothing listener proxy */
        private object NoOpInvocationHandler : InvocationHandler {
            // Returns Unit whatever method is called. For the void listener methods routed here,
            // the returned value is ignored.
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any = Unit
        }
    }

    // 加欢乐值提示动画结束回调
    private class ProgressAddCharmEndCallback(
            private val set: AnimatorSet,
            private val onAnimOverBlock: (() -> Unit)?,
            private val helper: LiveSinglePlayerPkAnimHelper
    ) : CallBack {
        /**
         * Removing the listeners first stops a later end() or cancel() on this set from calling
         * back a second time. The block runs before lastAnimatorSet is cleared. If the block
         * starts another animation, lastAnimatorSet then holds that new set, and the identity
         * check keeps it from being wiped.
         */
        override fun onResult() {
            set.removeAllListeners()
            onAnimOverBlock?.invoke()
            // Cleared after the caller's block, only if it still refers to this set.
            if (helper.lastAnimatorSet === set) helper.lastAnimatorSet = null
        }
    }

    // 胜负结果动画结束回调
    private class PkResultEndCallback(
            private val set: AnimatorSet,
            private val onAnimOverBlock: (() -> Unit)?,
            private val helper: LiveSinglePlayerPkAnimHelper
    ) : CallBack {
        /**
         * Same order as ProgressAddCharmEndCallback: detach, run the block, then clear
         * lastAnimatorSet only if no newer set has replaced this one.
         */
        override fun onResult() {
            set.removeAllListeners()
            onAnimOverBlock?.invoke()
            if (helper.lastAnimatorSet === set) helper.lastAnimatorSet = null
        }
    }

    // 平局结果展示后回调
    private class TieResultEndCallback(
            private val set: AnimatorSet,
            private val onAnimOverBlock: (() -> Unit)?,
            private val helper: LiveSinglePlayerPkAnimHelper
    ) : CallBack {
        override fun onResult() {
            set.removeAllListeners()
            onAnimOverBlock?.invoke()
            if (helper.lastAnimatorSet === set) helper.lastAnimatorSet = null
        }
    }

    // 匹配成功，状态隐藏、进度条展示回调
    class MatchingSuccessEndCallback(
            private val set: AnimatorSet,
            private val onAnimOverBlock: (() -> Unit)?,
            private val helper: LiveSinglePlayerPkAnimHelper
    ) : CallBack {
        /**
         * Runs once the progress bar and fire index have appeared, at about 400ms after start.
         */
        override fun onResult() {
            set.removeAllListeners()
            onAnimOverBlock?.invoke()

            if (helper.lastAnimatorSet === set) helper.lastAnimatorSet = null
        }

    }

    // PK窗口隐藏、或显示后的回调
    private class PkPanelEndCallback(
            private val set: AnimatorSet,
            private val onAnimOverBlock: (() -> Unit)?,
            private val helper: LiveSinglePlayerPkAnimHelper
    ) : CallBack {
        /**
         * Runs after the panel's show or hide has finished. In special mode, the event was already
         * sent when the set started.
         */
        override fun onResult() {
            set.removeAllListeners()
            onAnimOverBlock?.invoke()
            if (helper.lastAnimatorSet === set) helper.lastAnimatorSet = null
        }
    }

    /**
     * 座位面板动画结束回调
     */
    private class SeatViewEndCallback(
            private val isShowPannel: Boolean,
            private val helper: LiveSinglePlayerPkAnimHelper,
            private val set: AnimatorSet,
            private val onAnimOverBlock: (() -> Unit)?,
    ) : CallBack {
        /**
         * When isShowPannel is true the PK panel was shown, so the log reads 隐藏 and the seat view
         * is hidden. When it is false, the log reads 展示 and the seat view is shown.
         */
        override fun onResult() {
            PkLogUtil.log("坐席面板动画播放完毕：执行${if (isShowPannel) "隐藏" else "展示"}！")
            //非特殊模式下才切换座位面板可见性
            if (LiveModeManager.isSpecialMode().not()) {
                // INVISIBLE rather than GONE keeps the seat view's layout space while it is
                // hidden.
                helper.pkPanel.srcTargetView?.let { view ->
                    // 需要隐藏时不可见，需要展示时可见
                    view.visibility = if (isShowPannel) View.INVISIBLE else View.VISIBLE
                }
            }
            //清空监听
            set.removeAllListeners()
            // 回调
            onAnimOverBlock?.invoke()
            // 最后再赋空值
            if (helper.lastAnimatorSet === set) helper.lastAnimatorSet = null
        }
    }
}
