/*
 * Shows one score option as either a looping animation in a lazily added DolphinEffectPlayer or a
 * static image in a full-size ImageView, chosen by whether the view model's imageRes has a URL.
 * bind stores the view model, shows one child and hides the other, and sets a click listener that
 * hands the view model to onScoreSelected. Visibility changes restart or stop the animation from
 * the stored view model.
 */
package com.zentezo.bizarch.dolphin.roundui.scorervote

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerParams
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil

class DolphinRoundScorerVoteScoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }
    private var effectPlayer: DolphinEffectPlayer? = null
    private var viewModel: DolphinRoundScorerVoteScoreItemViewModel? = null

    var onScoreSelected: ((DolphinRoundScorerVoteScoreItemViewModel) -> Unit)? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bind(viewModel: DolphinRoundScorerVoteScoreItemViewModel) {
        this.viewModel = viewModel
        val imageRes = viewModel.imageRes
        if (imageRes.hasUrl()) {
            imageView.visibility = View.GONE
            // Reusing the existing player keeps a rebind from stacking another full-size child
            // over the ImageView.
            val player = effectPlayer ?: DolphinEffectPlayer(context).also {
                effectPlayer = it
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            player.setVisibility(View.VISIBLE)
            player.playAnim(DolphinEffectPlayerParams(imageRes.url!!).apply {
                loopCount = -1
                smallPagAnim = true
            })
        } else {
            // Stopping the player when rebinding to a static image keeps a hidden animation from
            // running.
            effectPlayer?.apply {
                stopAnim()
                setVisibility(View.GONE)
            }
            imageView.visibility = View.VISIBLE
            StyleUtil.applyImage(imageView, imageRes)
        }
        // Replaced on every bind; the lambda captures this bind's view model, so a click reports
        // the latest one.
        setOnClickListener {
            onScoreSelected?.invoke(viewModel)
        }
    }

    override fun bindViewModel(viewModel: IDolphinViewModel) {
        bind(viewModel as DolphinRoundScorerVoteScoreItemViewModel)
    }

    /**
     * Only VISIBLE and GONE act; on VISIBLE the animation restarts from the stored view model, and
     * only if a player already exists.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> {
                val vm = viewModel ?: return
                val imageRes = vm.imageRes
                if (imageRes.hasUrl()) {
                    effectPlayer?.playAnim(DolphinEffectPlayerParams(imageRes.url!!).apply {
                        loopCount = -1
                        smallPagAnim = true
                    })
                }
            }

            View.GONE -> effectPlayer?.stopAnim()
        }
    }

    /**
     * Keeps the stored view model and child visibility, so a later VISIBLE change can still
     * restart the animation.
     */
    override fun unbindViewModel() {
        imageView.setImageDrawable(null)
        effectPlayer?.stopAnim()
        setOnClickListener(null)
    }
}
