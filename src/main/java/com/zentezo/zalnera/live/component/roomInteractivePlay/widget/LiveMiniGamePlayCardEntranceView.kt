/*
 * A card that shows an entry point for a mini game and opens a stored jump action when tapped.
 * bind fills the title, subtitle, description row, badge icons, button text and a remote discount
 * image from an entrance info object; a null info hides the card. When showLightEffect is true,
 * bind starts a looping pulse on the button through one reused AnimatorSet and plays a looping PAG
 * resource on the card background; otherwise it stops both. The animating flag is shared by start,
 * stop, reset and the set's end listener, and decides whether a finished cycle starts again.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.widget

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
import androidx.core.view.updateLayoutParams

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveGamePlayCardEntranceInfo
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.base.ext.click
import com.zalnera.base.ext.toDrawable
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewMiniGamePlayCardEntranceBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveMiniGamePlayCardEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated directly into this view as its parent. The delegate is declared
     * before the init block, so it exists when initView first reads it.
     */
    private val mBinding: LiveViewMiniGamePlayCardEntranceBinding by lazy {
        LiveViewMiniGamePlayCardEntranceBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        initView()
        initListener()
    }

    /**
     * Properties declared below the init block are initialized only after initView and
     * initListener have run. Neither of those methods touches them.
     */
    private val mAnimatorSet: AnimatorSet by lazy { AnimatorSet() }

    /**
     * Although this starts true, no cycle runs until startLightEffect. The end listener restarts
     * the set only while this flag is true.
     */
    private var animating = true

    /**
     * While this is empty, a tap does nothing and onClickListener is not called.
     */
    private var jumpAction = ""

    /**
     * This is called only after the jump action has been opened, so it never fires for an empty
     * action.
     */
    var onClickListener: (() -> Unit)? = null

    private fun initListener() {
        MethodTracer.i(5817)
        // The click handler is set on the whole card, not only on the button.
        click {
            MethodTracer.i(5802)
            if (jumpAction.isNotEmpty()) {
                ActionJumpUtils.openActionWithParams(context, jumpAction)
                onClickListener?.invoke()
            }
            MethodTracer.o(5802)
        }
        MethodTracer.o(5817)
    }

    private fun initView() {
        MethodTracer.i(5816)
        // The card starts hidden and becomes visible only when bind receives a non-null info.
        setPaddingBottom(getDp(16f))
        quickVisible(false)
        mBinding.playCardAnim.background = R.drawable.live_ic_game_play_card_bg.toDrawable()
        ShapeUtils
            .of(0)
            .solidColor(R.color.live_color_3A6660)
            .cornerRadius(23f)
            .into(mBinding.openText)
        IconFontUtil.applyAlipuhuitiFont(mBinding.title)
        MethodTracer.o(5816)
    }

    /**
     * 加载卡片特效图
     */
    private fun loadPlayCardLightEffect() {
        MethodTracer.i(5821)
        // If the callback gets a null file, the card keeps its static background drawable with no
        // animation.
        PPResxManager.queryResource("key_live_mini_game_play_card_entrance") { file ->
            MethodTracer.i(5804)
            if (file != null) {
                mBinding.playCardAnim.playAnim(
                    WalrusAnimType.TYPE_PAG,
                    WalrusAnimParams(file).apply { loop = -1 }
                )
            }
            MethodTracer.o(5804)
        }
        MethodTracer.o(5821)
    }

    private fun startLightEffect() {
        MethodTracer.i(5819)
        // Any running cycle is cancelled before the set is reused, so two cycles never drive the
        // button scale at once. animating is cleared first so the end callback does not restart
        // it, and the hardware layer is set after the cancel listener has released the old one.
        animating = false
        mAnimatorSet.takeIf { it.isRunning }?.cancel()
        animating = true
        mBinding.openText.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // One pulse scales the button 1 → 1.05 → 1 over 1200 ms, easing in and out.
        val animRun = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1200L
            addUpdateListener { animator ->
                MethodTracer.i(5824)
                val value = animator.animatedValue as Float
                mBinding.openText.scaleX = value
                mBinding.openText.scaleY = value
                MethodTracer.o(5824)
            }
        }

        // This animator has no update listener, so it only adds a 1000 ms pause after each pulse.
        // Played in sequence, one full cycle takes 1200 + 1000 = 2200 ms.
        val animDelay = ValueAnimator.ofInt(1, 1).apply {
            duration = 1000
        }

        // The set is reused, so its animators are added only once and the previous listener is
        // removed before a new one is added. The listener only restarts the set while animating
        // is true.
        if (mAnimatorSet.childAnimations.isEmpty()) mAnimatorSet.playSequentially(animRun, animDelay)
        mAnimatorSet.removeAllListeners()
        mAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit

            // AnimatorSet also calls this after cancel. That is why every stopping path clears
            // animating before it cancels the set.
            override fun onAnimationEnd(animator: Animator) {
                MethodTracer.i(5812)
                if (animating) {
                    mAnimatorSet.start()
                }
                MethodTracer.o(5812)
            }

            // Only a cancel releases the hardware layer. While the set keeps looping through the
            // end callback, the layer stays on the button.
            override fun onAnimationCancel(animator: Animator) {
                MethodTracer.i(5813)
                mBinding.openText.setLayerType(View.LAYER_TYPE_NONE, null)
                MethodTracer.o(5813)
            }

            override fun onAnimationRepeat(animator: Animator) = Unit
        })
        mAnimatorSet.start()
        MethodTracer.o(5819)
    }

    /**
     * Clearing the flag stops the loop even when the set is between cycles. The set is cancelled
     * only if it is still running.
     */
    private fun stopLightEffect() {
        MethodTracer.i(5820)
        animating = false
        if (mAnimatorSet.isRunning) {
            mAnimatorSet.cancel()
        }
        MethodTracer.o(5820)
    }

    private fun stopAnimView() {
        MethodTracer.i(5822)
        mBinding.playCardAnim.stopAnim()
        MethodTracer.o(5822)
    }

    /**
     * Unlike stopLightEffect, this cancels the set without checking whether it runs, and it also
     * clears any view animation on the card. Visibility, texts and jumpAction are left as they
     * are.
     */
    fun reset() {
        MethodTracer.i(5823)
        animating = false
        mAnimatorSet.cancel()
        mBinding.playCardAnim.stopAnim()
        mBinding.playCardAnim.clearAnimation()
        MethodTracer.o(5823)
    }

    fun bind(gamePlayCardEntranceInfo: LiveGamePlayCardEntranceInfo?) {
        MethodTracer.i(5818)
        // A null info hides the card and skips everything below, so the previous contents and
        // jumpAction stay in place.
        quickVisible(gamePlayCardEntranceInfo != null)
        gamePlayCardEntranceInfo?.apply {
            // The entry is tracked on every bind with a non-null info, so binding the same info
            // twice records it twice.
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackPlayCardEntry("房间游戏弹窗")

            val subTitle = gamePlayCardEntranceInfo.subTitle.orEmpty()
            mBinding.title.apply {
                text = gamePlayCardEntranceInfo.title
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // With a subtitle, the title gets a 20 dp top margin and 16 sp text. Without
                    // one, it gets 22 dp and 18 sp, which fills the space the hidden subtitle
                    // leaves.
                    if (subTitle.isNotEmpty()) {
                        topMargin = getDp(20f)
                        mBinding.title.textSize = 16f
                    } else {
                        topMargin = getDp(22f)
                        mBinding.title.textSize = 18f
                    }
                }
            }

            mBinding.subTitle.apply {
                quickVisible(subTitle.isNotEmpty())
                text = subTitle
            }

            val remainTimeDesc = gamePlayCardEntranceInfo.remainTimeDesc.orEmpty()
            val benefitDesc = gamePlayCardEntranceInfo.benefitDesc.orEmpty()
            // The row is shown when either text is set. remainTimeDesc wins when both are set, so
            // the benefit text and the arrow are then not shown.
            mBinding.gameDescLayout.quickVisible(remainTimeDesc.isNotEmpty() || benefitDesc.isNotEmpty())
            if (remainTimeDesc.isNotEmpty()) {
                ShapeUtils
                    .of(0)
                    .solidColor(R.color.live_color_1F6756_10)
                    .cornerRadius(9f)
                    .into(mBinding.gameDescLayout)
                mBinding.gameDesc.text = remainTimeDesc
                mBinding.gameDesc.setTextColor(getColor(R.color.live_color_205F05))
                mBinding.rightArrow.quickVisible(false)
            } else if (benefitDesc.isNotEmpty()) {
                ShapeUtils
                    .of(0)
                    .solidColor(R.color.live_color_FFCB5A_35)
                    .cornerRadius(9f)
                    .into(mBinding.gameDescLayout)
                mBinding.gameDesc.text = benefitDesc
                mBinding.gameDesc.setTextColor(getColor(R.color.live_color_E75B04))
                mBinding.rightArrow.quickVisible(true)
            } else {
                // With no description text the layout stays hidden; a later bind with text shows
                // it again before these branches run.
                mBinding.gameDescLayout.quickVisible(false)
            }
            // A null showEffectiveIcon is treated as false.
            mBinding.gameAuthIcon.quickVisible(gamePlayCardEntranceInfo.showEffectiveIcon ?: false)

            // Only an explicit true starts the effects. A null or false value stops both the
            // button pulse and the background animation.
            if (gamePlayCardEntranceInfo.showLightEffect == true) {
                startLightEffect()
                loadPlayCardLightEffect()
            } else {
                stopLightEffect()
                stopAnimView()
            }

            mBinding.openText.text = gamePlayCardEntranceInfo.buttonText.orEmpty()
            // The button is hidden when buttonText is null or empty.
            mBinding.openText.quickVisible(!gamePlayCardEntranceInfo.buttonText.isNullOrEmpty())

            val discountImage = gamePlayCardEntranceInfo.discountImage
            if (discountImage.isNullOrEmpty()) {
                mBinding.firstRechargeIcon.quickVisible(false)
            } else {
                mBinding.firstRechargeIcon.quickVisible(true)
                // The image is loaded without a target view. The bitmap is applied by hand in the
                // listener, and a failure only logs and leaves the icon visible.
                LZImageLoader.getInstance().loadImage(
                    context,
                    gamePlayCardEntranceInfo.discountImage,
                    object : ImageLoadingListener {
                        override fun onException(
                            url: String?,
                            view: View?,
                            e: Exception?
                        ) {
                            MethodTracer.i(5810)
                            Logz.tag("LiveMiniGamePlayCardEntranceView")
                                .e("load first recharge image failed: $e")
                            MethodTracer.o(5810)
                        }

                        override fun onResourceReady(
                            url: String?,
                            view: View?,
                            loadedImage: Bitmap?
                        ) {
                            MethodTracer.i(5811)
                            // A null bitmap leaves the icon unchanged.
                            loadedImage ?: run {
                                MethodTracer.o(5811)
                                return
                            }
                            // A result that arrives after the card has been detached is dropped
                            // instead of being applied.
                            if (!isAttachedToWindow) {
                                MethodTracer.o(5811)
                                return
                            }

                            // The icon is sized to the bitmap's pixel dimensions, not to dp
                            // values.
                            mBinding.firstRechargeIcon.layoutParams.apply {
                                width = loadedImage.width
                                height = loadedImage.height
                            }
                            mBinding.firstRechargeIcon.setImageBitmap(loadedImage)
                            MethodTracer.o(5811)
                        }
                    }
                )
            }

            // The outer this is named because inside apply the info object is the receiver, and
            // its jumpAction would otherwise be assigned instead of the view's field.
            this@LiveMiniGamePlayCardEntranceView.jumpAction = gamePlayCardEntranceInfo.jumpAction.orEmpty()
        }
        MethodTracer.o(5818)
    }

    companion object
}
