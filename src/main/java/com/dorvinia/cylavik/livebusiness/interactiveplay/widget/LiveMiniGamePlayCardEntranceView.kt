/*
 * A ConstraintLayout card that shows a mini-game entry, filled from a LiveGamePlayCardEntranceInfo
 * and opening its jump action when clicked. It starts hidden, and bindData shows it for non-null
 * info, then sets the title, subtitle, description block, icons and button. bindData also starts
 * or stops two effects. One is a scale pulse on the button, run by one reused AnimatorSet that
 * restarts itself from onAnimationEnd while the animating flag is true. The other is a looping PAG
 * resource looked up by key. startLightEffectAnim, cancelLightEffectAnim and release all share the
 * animating flag, and release stops both effects.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.color
import com.zalnera.base.ext.drawable
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.setCornerRadius
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewMiniGamePlayCardEntranceBinding
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveGamePlayCardEntranceInfo
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 小游戏弹窗入口卡片
 */
class LiveMiniGamePlayCardEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Key handed to PPResxManager.queryResource to look up the PAG file for the light effect.
         */
        private const val AN_KEY_LIVE_MINI_GAME_PLAY_CARD_ENTRANCE = "key_live_mini_game_play_card_entrance"
    }

    /**
     * 点击回调
     */
    var onClickListener: (() -> Unit)? = null

    /**
     * Inflated into this view as parent; setupViews reads it from init, so the layout is built
     * during construction.
     */
    private val mBinding by lazy {
        LiveViewMiniGamePlayCardEntranceBinding.inflate(LayoutInflater.from(context), this)
    }
    /**
     * One set is reused across binds, and its child animators are attached only on the first
     * start.
     */
    private val mAnimatorSet by lazy {
        AnimatorSet()
    }
    /**
     * Read by the set's onAnimationEnd to decide whether to restart, so clearing it before a
     * cancel ends the loop.
     */
    private var animating = true
    /**
     * Stays empty until a bind supplies an action; while empty, a click does nothing and the
     * callback is not invoked.
     */
    private var jumpAction = ""

    init {
        setupViews()
        initClickListener()
    }

    private fun initClickListener() {
        onClick {
            // The external callback runs only after the action has been opened, never for an empty
            // action.
            if (jumpAction.isNotEmpty()) {
                ActionJumpUtils.openActionWithParams(context, jumpAction)
                onClickListener?.invoke()
            }
        }
    }

    private fun setupViews() {
        setCornerRadius(dp2px(16))
        // The card stays hidden until bindData receives non-null info.
        visibleOrGone(false)
        mBinding.playCardAnim.background = drawable(R.drawable.live_ic_game_play_card_bg)
        // 设置按钮背景
        ShapeUtils.of(0)
            .solidColor(R.color.live_color_3A6660)
            .cornerRadius(23f).into(mBinding.openText)
        IconFontUtil.applyBrandFont(mBinding.title)
    }

    private fun loadLightEffectAnim() {
        // The PAG starts only if the lookup delivers a file.
        PPResxManager.queryResource(AN_KEY_LIVE_MINI_GAME_PLAY_CARD_ENTRANCE) { file ->
            if (file != null) {
                // A loop value of -1 makes the PAG play loop. If the resource file is null,
                // nothing plays and no error is logged.
                mBinding.playCardAnim.playAnim(
                    WalrusAnimType.TYPE_PAG,
                    WalrusAnimParams(file).apply { loop = -1 }
                )
            }
        }
    }

    /**
     * 开始光效动画
     */
    private fun startLightEffectAnim() {
        // A running set is cancelled before it is reused, with animating cleared so its end
        // callback does not restart it; the hardware layer is set after the cancel has dropped
        // the old one.
        animating = false
        if (mAnimatorSet.isRunning) {
            mAnimatorSet.cancel()
        }
        // Set back to true before start, so each natural end of the pair restarts the set.
        animating = true
        // 开启硬件加速
        mBinding.openText.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // 放大效果动画
        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1200
            addUpdateListener { applyScaleAnimation(it) }
        }
        // 定义暂停 Animator，1000ms 空闲状态
        val pauseAnimator = ValueAnimator.ofInt(1, 1).apply {
            duration = 1000
        }
        // 组合动画，按顺序播放
        mAnimatorSet.apply {
            // The set holds just one pair, scaling for 1200 ms and then idling for 1000 ms, so
            // one loop lasts 2200 ms; the pair is added only once.
            if (childAnimations.isEmpty()) playSequentially(scaleAnimator, pauseAnimator)
            // The previous listener is removed, so onAnimationEnd runs once per loop.
            removeAllListeners()
            // Replaces any earlier listener, so each set has exactly one end handler.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                // Reached from cancelLightEffectAnim, from release, and when startLightEffectAnim
                // restarts a running set.
                override fun onAnimationCancel(animation: Animator) {
                    // 关闭硬件加速
                    mBinding.openText.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                // Android calls onAnimationEnd after onAnimationCancel as well, and the flag is
                // false on every cancel path, so a cancel does not loop.
                override fun onAnimationEnd(animation: Animator) {
                    if (animating) {
                        start()
                    }
                }
            })
            start()
        }
    }

    /**
     * 应用缩放动画
     */
    private fun applyScaleAnimation(animator: ValueAnimator) {
        // The cast holds because the only updating animator is built with ofFloat.
        val scale = animator.animatedValue as Float
        mBinding.openText.scaleX = scale
        mBinding.openText.scaleY = scale
    }

    /**
     * 取消光效动画
     */
    private fun cancelLightEffectAnim() {
        // Cleared before the cancel so that the end callback it triggers sees false.
        animating = false
        if (mAnimatorSet.isRunning) {
            mAnimatorSet.cancel()
        }
    }

    /**
     * 停止光效 PAG 动画
     */
    private fun stopWalrusAnim() {
        mBinding.playCardAnim.stopAnim()
    }

    fun release() {
        animating = false
        // Cancels even when the set is not running; unlike cancelLightEffectAnim, it also clears
        // the view animation on the PAG holder.
        mAnimatorSet.cancel()
        mBinding.playCardAnim.run {
            stopAnim()
            clearAnimation()
        }
    }

    fun bindData(gamePlayCardEntranceInfo: LiveGamePlayCardEntranceInfo?) {
        // Null info only hides the card; the fields and effects set by an earlier bind are left as
        // they were.
        visibleOrGone(gamePlayCardEntranceInfo != null)
        gamePlayCardEntranceInfo?.run info@{
            // Fires a tracking event on every bind with non-null info, including rebinds.
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackPlayCardEntry("房间游戏弹窗")
            val subTitle = this.subTitle.orEmpty()
            mBinding.title.run {
                text = this@info.title
                (layoutParams as ViewGroup.MarginLayoutParams).also {
                    if (subTitle.isNotEmpty()) {
                        it.topMargin = dp2px(20)
                        textSize = 16f
                    } else {
                        it.topMargin = dp2px(22)
                        textSize = 18f
                    }
                    layoutParams = it
                }
            }
            mBinding.subTitle.run {
                visibleOrGone(subTitle.isNotEmpty())
                text = subTitle
            }
            val remainTimeDesc = this.remainTimeDesc.orEmpty()
            val benefitDesc = this.benefitDesc.orEmpty()
            // Shown when either text is present; if both are, only the remaining time is
            // displayed.
            mBinding.gameDescLayout.visibleOrGone(remainTimeDesc.isNotEmpty() || benefitDesc.isNotEmpty())
            if (remainTimeDesc.isNotEmpty()) {
                // 展示剩余时间
                ShapeUtils.of(0)
                    .solidColor(R.color.live_color_1F6756_10)
                    .cornerRadius(9f)
                    .into(mBinding.gameDescLayout)
                mBinding.gameDesc.run {
                    text = remainTimeDesc
                    setTextColor(color(R.color.live_color_205F05))
                }
                // The arrow is hidden for remaining time and shown only in the benefit branch
                // below.
                mBinding.rightArrow.visibleOrGone(false)
            } else if (benefitDesc.isNotEmpty()) {
                // 展示福利提示
                ShapeUtils.of(0)
                    .solidColor(R.color.live_color_FFCB5A_35)
                    .cornerRadius(9f)
                    .into(mBinding.gameDescLayout)
                mBinding.gameDesc.run {
                    text = benefitDesc
                    setTextColor(color(R.color.live_color_E75B04))
                }
                mBinding.rightArrow.visibleOrGone(true)
            } else {
                // With no description text the desc block stays hidden; a later bind with text
                // shows it again before these branches run.
                mBinding.gameDescLayout.visibleOrGone(false)
            }
            // A null showEffectiveIcon counts as false.
            mBinding.gameAuthIcon.visibleOrGone(this.showEffectiveIcon ?: false)
            // Only true starts both effects; null or false cancels the pulse and stops the PAG.
            if (this.showLightEffect == true) {
                startLightEffectAnim()
                loadLightEffectAnim()
            } else {
                cancelLightEffectAnim()
                stopWalrusAnim()
            }
            mBinding.openText.run {
                text = this@info.buttonText.orEmpty()
                // The button is shown only when its text is non-empty; null text becomes empty.
                visibleOrGone(this@info.buttonText.orEmpty().isNotEmpty())
            }
            // 首充优惠图标
            val discountImage = this.discountImage
            // A null or empty URL hides the icon and skips the load.
            if (discountImage.isNullOrEmpty()) {
                mBinding.firstRechargeIcon.visibleOrGone(false)
            } else {
                mBinding.firstRechargeIcon.visibleOrGone(true)
                LZImageLoader.getInstance().loadImage(
                    context,
                    this.discountImage,
                    object : ImageLoadingListener {
                        override fun onException(s: String?, view: View?, exception: Exception?) {
                            // A failed load is only logged, and the icon stays visible without a
                            // new bitmap.
                            Logz.tag("LiveMiniGamePlayCardEntranceView").e("load first recharge image failed: $exception")
                        }

                        override fun onResourceReady(
                            s: String?,
                            view: View?,
                            loadedBitmap: Bitmap?
                        ) {
                            // A null bitmap or a view no longer attached leaves the icon
                            // unchanged.
                            if (loadedBitmap == null) return
                            if (!isAttachedToWindow) return
                            mBinding.firstRechargeIcon.run {
                                // The icon is sized to the bitmap's pixel dimensions, so a 60×30
                                // bitmap gives a 60×30 px view.
                                layoutParams.width = loadedBitmap.width
                                layoutParams.height = loadedBitmap.height
                                setImageBitmap(loadedBitmap)
                            }
                        }
                    }
                )
            }
            // Assigned last, so a click only uses the action from the latest non-null bind; null
            // becomes empty and disables the click.
            this@LiveMiniGamePlayCardEntranceView.jumpAction = this.jumpAction.orEmpty()
        }
    }
}
