/*
 * Drives the animation state of one relation card: it fades the drag icon in and out and starts or
 * stops the avatar and card background effects. Visibility callbacks from the holder's base class
 * play the effects when the card is shown and stop them when it is hidden. The effect views read
 * their settings from the bound data bean.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.animation.ObjectAnimator
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zalnera.base.ext.isNull
import com.zalnera.common.widget.effect.CommonAnimEffectView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder

class UserProfileRelationListViewHolder(
    view: View,
    private val provider: UserProfileRelationListViewProvider
) : DevViewHolder<UserProfileUserRelationCardBean>(view) {

    /**
     * Each view may be null if the layout lacks the id, so every use goes through a safe call.
     */
    private var iconView: AppCompatImageView? = view.findViewById(R.id.ivDragIcon)
    private var avatarEffectView: CommonAnimEffectView? = view.findViewById(R.id.caeAvatarBg)
    private var cardEffectView: CommonAnimEffectView? = view.findViewById(R.id.caeCardBg)

    /**
     * The two animators are created on first use and then reused; each stays null while iconView
     * is null.
     */
    private var fadeOutAnimator: ObjectAnimator? = null
    private var fadeInAnimator: ObjectAnimator? = null

    fun fadeIn() {
        MethodTracer.i(31424)
        // If iconView is missing, nothing is built and the next call tries again.
        if (fadeInAnimator.isNull()) {
            fadeInAnimator = iconView?.let {
                ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                    duration = 200
                }
            }
        }

        // Cancelling before start makes a repeated call restart the 200 ms fade from alpha 0.
        fadeInAnimator?.cancel()
        fadeInAnimator?.start()
        MethodTracer.o(31424)
    }

    fun cancelFadeIn() {
        MethodTracer.i(31425)
        fadeInAnimator?.cancel()
        MethodTracer.o(31425)
    }

    fun fadeOut() {
        MethodTracer.i(31426)
        if (fadeOutAnimator.isNull()) {
            fadeOutAnimator = iconView?.let {
                ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
                    duration = 200
                }
            }
        }

        // As in fadeIn, a repeated call restarts the fade from alpha 1.
        fadeOutAnimator?.cancel()
        fadeOutAnimator?.start()
        MethodTracer.o(31426)
    }

    fun cancelFadeOut() {
        MethodTracer.i(31427)
        fadeOutAnimator?.cancel()
        MethodTracer.o(31427)
    }

    /**
     * Only effects whose type is not 1 are stopped. For example, with a header type of 1 and a
     * background type of 2, only the card effect stops. Nothing happens when no data is bound.
     */
    fun stopEffects() {
        MethodTracer.i(31428)
        data?.let { dataBean ->
            if (dataBean.headerEffectInfo.type != 1) {
                avatarEffectView?.stopEffect()
            }

            if (dataBean.bgEffectInfo.type != 1) {
                cardEffectView?.stopEffect()
            }
        }
        MethodTracer.o(31428)
    }

    /**
     * Unlike stopEffects, this stops both views whatever their type and needs no bound data.
     */
    fun stopAllEffects() {
        MethodTracer.i(31430)
        avatarEffectView?.stopEffect()
        cardEffectView?.stopEffect()
        MethodTracer.o(31430)
    }

    /**
     * A running effect is replayed and not reloaded. An idle view loads its effect info from the
     * bound bean.
     */
    fun playEffects() {
        MethodTracer.i(31429)
        data?.let { dataBean ->
            avatarEffectView?.apply {
                if (isRunning()) {
                    replayEffect()
                } else {
                    loadEffectInfo(dataBean.headerEffectInfo)
                }
            }

            cardEffectView?.apply {
                if (isRunning()) {
                    replayEffect()
                } else {
                    loadEffectInfo(dataBean.bgEffectInfo)
                }
            }
        }
        MethodTracer.o(31429)
    }

    override fun onViewVisible() {
        MethodTracer.i(31431)
        super.onViewVisible()
        playEffects()
        MethodTracer.o(31431)
    }

    override fun onViewInvisible() {
        MethodTracer.i(31432)
        super.onViewInvisible()
        stopEffects()
        MethodTracer.o(31432)
    }
}
