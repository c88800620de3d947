/*
 * Shows a tappable button over a live room mini-game that turns the game's hide mode on and off.
 * The button is drawn as a large icon, a small icon, or a large icon that shrinks into the small
 * one. The style comes from a stored state that is read once at construction. After the view first
 * stays visible for a second, applyMode writes the next state back to the store, so the new style
 * only reaches views built later. Visibility and icons follow two view-model LiveData streams
 * observed from onAttachedToWindow, and a click flips hide mode, shows a toast and reports a
 * tracking event.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomSeat.datestore.LiveRoomSeatDataStoreServiceProvider
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.minigame.bean.MiniGameInfo
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveRoomMiniGameCoExView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pending one-second wait that starts when the view turns visible; it is cancelled on every
     * later visibility change, so a quick show then hide does not count.
     */
    private var visibilityJob: Job? = null
    /**
     * Read only here, so later writes to the store by applyMode never change this view's style.
     */
    private val displayMode = LiveRoomSeatDataStoreServiceProvider.get().getHideGameIconState()
    /**
     * True only for TYPE_C until the collapse animation ends; while true, clicks are ignored and
     * the large icon is shown.
     */
    private var collapsible = displayMode == TYPE_C
    /**
     * Lets applyMode run once per view, on the first one-second visible period.
     */
    private var autoCollapse = true
    /**
     * May be null, in which case clicks, observers and visibility updates all do nothing.
     */
    private val viewModel = PPViewModelProviders.withActivityOf(context, FunModeViewModel::class.java)
    /**
     * Created and added only on first use, so a TYPE_B view never builds it; it sits at the
     * bottom, 72dp by 30dp.
     */
    private val largeView by lazy {
        ImageView(context).also {
            addView(it, LayoutParams(largeWidth, smallSize, Gravity.BOTTOM))
        }
    }
    /**
     * Also lazy, so a TYPE_A view never builds it; it is a 30dp square at the right edge, centred
     * vertically.
     */
    private val smallView by lazy {
        ImageView(context).also {
            addView(it, LayoutParams(smallSize, smallSize, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }
    /**
     * Collapse animation while it runs; the animation's end listener clears it.
     */
    private var animator: AnimatorSet? = null

    init {
        setOnClickListener(object : OnLizhiClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val vm = viewModel ?: return
                // Taps do nothing until a TYPE_C view has finished collapsing.
                if (collapsible) return
                // Returns the new hide mode, which picks the toast text and the tracked value.
                val newState = vm.switchGameHideMode()
                val message = if (newState) {
                    getString(R.string.live_game_finish_collapse_tip)
                } else {
                    getString(R.string.live_game_finish_expand_tip)
                }
                ShowUtils.showConfigToast(context, message)
                // Tracking is sent only when the current game data is a MiniGameInfo.
                val miniGameInfo = vm.gameDataLiveData.value as? MiniGameInfo
                if (null != miniGameInfo) {
                    LiveBuriedPointServiceProvider
                        .get().getGameHideModeBuriedPoint()
                        .trackGameHideMode(miniGameInfo.getName(), newState, miniGameInfo.gameId)
                }
            }
        })
        // Starts hidden so that the first visible emission counts as a change.
        visibility = GONE
        // Runs before attach, so if the LiveData has no value yet, hide mode is taken as false.
        refreshImages()
    }

    /**
     * Extension on the owner, so the delayed job runs in that owner's lifecycleScope and is
     * cancelled with it.
     */
    private fun LifecycleOwner.updateVisibility() {
        val vm = viewModel ?: return
        val hideMode = vm.switchGameHideModeLiveData.value ?: false
        val visible = vm.gameHideEnableLiveData.value?.isGameVisible() ?: false
        // For example, hide mode false with a visible game gives VISIBLE, while a missing value on
        // either stream gives GONE.
        val v = if (hideMode || !visible) GONE else VISIBLE
        // Acts only on a real change, so repeated emissions neither restart the wait nor repeat
        // tracking.
        if (v != visibility) {
            visibility = v
            visibilityJob?.cancel()
            if (visibility == VISIBLE) {
                visibilityJob = lifecycleScope.launch {
                    delay(1000)
                    // Visibility is checked again after the 1000 ms wait before anything is
                    // applied or tracked.
                    if (visibility == VISIBLE) {
                        if (autoCollapse) {
                            applyMode()
                            autoCollapse = false
                        }
                        vm.gameDataLiveData.value.run {
                            if (this is MiniGameInfo) {
                                LiveBuriedPointServiceProvider
                                    .get().getGameHideModeBuriedPoint()
                                    .trackGameHideModeEvent(
                                        getName(), vm.switchGameHideModeLiveData.value == true, gameId
                                    )
                            }
                        }
                        LiveRoomLogServiceProvider.hideMode.i("显示展开/收起按钮")
                    }
                }
            }
        }
    }

    // Advances the stored icon state: large -> large with small -> small only
    private fun applyMode() {
        // A TYPE_A view only records TYPE_C for later views; a TYPE_C view starts its shrink
        // animation if it has not yet collapsed, then records TYPE_B; TYPE_B is left as it is.
        when (displayMode) {
            TYPE_A -> LiveRoomSeatDataStoreServiceProvider.get().setHideGameIconState(TYPE_C)
            TYPE_B -> {}
            TYPE_C -> {
                if (collapsible) {
                    collapse()
                }
                LiveRoomSeatDataStoreServiceProvider.get().setHideGameIconState(TYPE_B)
            }
        }
    }

    private fun refreshImages() {
        val vm = viewModel
        val hideMode = vm?.switchGameHideModeLiveData?.value ?: false
        when (displayMode) {
            TYPE_A -> {
                largeView.setImageResource(
                    if (hideMode) R.drawable.live_ic_mini_game_expand_large
                    else R.drawable.live_ic_mini_game_collapse_large
                )
            }

            TYPE_B -> {
                smallView.setImageResource(
                    if (hideMode) R.drawable.live_ic_mini_game_expand_small
                    else R.drawable.live_ic_mini_game_collapse_small
                )
            }

            TYPE_C -> {
                largeView.setImageResource(
                    if (hideMode) R.drawable.live_ic_mini_game_expand_large
                    else R.drawable.live_ic_mini_game_collapse_large
                )
                smallView.setImageResource(
                    if (hideMode) R.drawable.live_ic_mini_game_expand_small
                    else R.drawable.live_ic_mini_game_collapse_small
                )
                if (collapsible) {
                    largeView.setVisible()
                    // A refresh during the collapse animation must not reset the small icon that
                    // the animation is growing.
                    if (animator == null || !animator!!.isRunning) {
                        smallView.alpha = 0f
                        smallView.scaleX = 0f
                        smallView.scaleY = 0f
                    }
                } else {
                    largeView.setGone()
                    smallView.alpha = 1f
                    smallView.scaleX = 1f
                    smallView.scaleY = 1f
                }
            }
        }
    }

    private fun collapse() {
        val animatorSet = AnimatorSet()
        // The small icon starts invisible and at zero scale, so the animation grows it from
        // nothing.
        smallView.alpha = 0f
        smallView.scaleX = 0f
        smallView.scaleY = 0f
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Ending the animation, including through end() on detach, leaves the view collapsed
            // and lets clicks through.
            override fun onAnimationEnd(animation: Animator) {
                animator = null
                largeView.setGone()
                collapsible = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Pivot is placed at the bottom-right corner of this view.
        pivotX = width.toFloat()
        pivotY = height.toFloat()
        // Both 300 ms animators run together: the large icon fades and shrinks while the small one
        // fades and grows in.
        animatorSet.play(
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300
                addUpdateListener {
                    updateLargeView(it)
                }
            },
        ).with(
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    updateSmallView(it)
                }
            },
        )
        animatorSet.start()
        animator = animatorSet
    }

    private fun updateLargeView(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        largeView.alpha = value
        val params = largeView.layoutParams
        // Changes the layout size, not only the drawing; at value 0.5 the icon is 36dp wide and
        // 15dp high.
        params.width = (largeWidth * value).roundToInt()
        params.height = (smallSize * value).roundToInt()
        largeView.layoutParams = params
    }

    private fun updateSmallView(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        smallView.alpha = value
        smallView.scaleX = value
        smallView.scaleY = value
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val vm = viewModel ?: return
        // Returns early if the registry already holds an owner for this view, so reattaching adds
        // no duplicate observers.
        if (LifecycleOwnerRegistry.isAttached(this)) return
        val owner = LifecycleOwnerRegistry.attach(this)
        with(vm) {
            // Hide mode changes only swap the icons; visibility follows the game-visibility stream
            // below.
            switchGameHideModeLiveData.observe(owner) {
                refreshImages()
            }
            gameHideEnableLiveData.observe(owner) {
                owner.updateVisibility()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Jumps the animation to its end, so its listener still applies the collapsed state.
        animator?.end()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Dims the whole button to half opacity while it is pressed.
        alpha = if (pressed) 0.5f else 1f
    }

    companion object {
        /**
         * Large icon width; both icons are 30dp tall.
         */
        private val largeWidth = 72.dp
        private val smallSize = 30.dp

        // Icon states: large only, small only, large collapsing into small
        private const val TYPE_A = 0
        private const val TYPE_B = 2
        private const val TYPE_C = 1
    }

}
