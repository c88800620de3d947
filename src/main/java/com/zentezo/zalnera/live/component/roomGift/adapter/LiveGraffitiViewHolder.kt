/*
 * Binds one gift cell: the price text and colour, a tag shown as an image or as text, the name,
 * the cover image and the selected state. A selected cell gets a highlighted background and plays
 * a one-time scale animation of the icon. The icon grows from its bottom centre and settles at a
 * size that depends on how far the icon sits from the cell top. A deselected cell drops any queued
 * or running animation and returns to scale 1. The holder keeps the queued Runnable and the
 * AnimatorSet so that a later bind can cancel them. The AnimatorSet is built once per holder and
 * reused on later selections.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGraffitiBinding

class LiveGraffitiViewHolder(val binding: LiveItemviewGraffitiBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * An image tag wins over a text tag. When both are null or empty, both tag views are hidden,
     * so a recycled cell never keeps the previous gift's tag.
     */
    private fun bindTag(tagImg: String?, tagTxt: String?) {
        MethodTracer.i(4155)
        if (!tagImg.isNullOrEmpty()) {
            binding.tvGiftTag.setGone()
            binding.ivGiftTag.setVisible()
            GlideUtils.loadRatioScale(binding.ivGiftTag.context, tagImg, binding.ivGiftTag)
        } else if (!tagTxt.isNullOrEmpty()) {
            binding.tvGiftTag.setVisible()
            binding.ivGiftTag.setGone()
            binding.tvGiftTag.text = tagTxt
        } else {
            binding.tvGiftTag.setGone()
            binding.ivGiftTag.setGone()
        }
        MethodTracer.o(4155)
    }

    private var pendingAnimation: Runnable? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Captured once, when the holder is built, before any bind can tint the view. A recycled cell
     * that showed a free gift can then get its original colours back for a priced gift.
     */
    private val defaultPriceColors = binding.tvPrice.textColors
    private fun playScaleAnimation() {
        MethodTracer.i(4154)
        // A scale above 1 means the animation already ran or is running for this selection,
        // because the final scale is above 1 whenever the icon's top is above 0. Returning here
        // keeps repeated binds of a selected item from replaying it.
        if (binding.ivGiftIcon.scaleX > 1) {
            MethodTracer.o(4154)
            return
        }

        // A top of 0 is taken to mean the icon has no layout yet. The final scale needs the real
        // top, so the call is retried later.
        if (binding.ivGiftIcon.top == 0) {
            //尚未完成布局时，延后到下一帧再执行
            binding.ivGiftIcon.removeCallbacks(pendingAnimation)
            // Posting a new retry removes the previous one first, so only one retry is queued at a
            // time. The Runnable is stored so that deselection can remove it before it runs.
            val runnable = Runnable { playScaleAnimationLater(this) }
            pendingAnimation = runnable
            binding.ivGiftIcon.post(runnable)
            MethodTracer.o(4154)
            return
        }
        // With the pivot at the bottom centre, the icon grows upward and outward while its bottom
        // edge stays put.
        binding.ivGiftIcon.pivotX = binding.ivGiftIcon.measuredWidth / 2f
        binding.ivGiftIcon.pivotY = binding.ivGiftIcon.measuredHeight.toFloat()
        // The target scale is computed only when the set is first built, so it uses the icon top
        // from that moment on every later run.
        if (animatorSet == null) {
            val baseHeight = ViewUtils.dpToPx(50f)
            // For example, if 50dp is 150px and the icon top is 15px, then to = (150 + 15) / 150 =
            // 1.1.
            val to = (baseHeight + binding.ivGiftIcon.top).toFloat() / baseHeight
            val name = "scaleX"
            val objectAnimator =
                ObjectAnimator.ofFloat(binding.ivGiftIcon, name, 1f, 1.5f, 1.3f, 1.45f, to)

            val objectAnimator2 =
                ObjectAnimator.ofFloat(binding.ivGiftIcon, "scaleY", 1f, 1.5f, 1.3f, 1.45f, to)
            animatorSet = AnimatorSet()
            animatorSet?.duration = 830
            animatorSet?.interpolator = DecelerateInterpolator()
            animatorSet?.playTogether(objectAnimator, objectAnimator2)

            // On cancel, the listener clears the background and the scale.
            animatorSet?.removeAllListeners()
            animatorSet?.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationCancel(animation: Animator) {
                    MethodTracer.i(4152)
                    super.onAnimationCancel(animation)
                    resetView(this@LiveGraffitiViewHolder)
                    MethodTracer.o(4152)
                }
            })
        }
        animatorSet?.start()
        MethodTracer.o(4154)
    }
    /**
     * Passing resource 0 removes the selection background. Setting both scales back to 1 lets the
     * guard in playScaleAnimation allow the next selection to animate.
     */
    private fun resetScale() {
        MethodTracer.i(4156)
        binding.root.setBackgroundResource(0)
        binding.ivGiftIcon.scaleX = 1f
        binding.ivGiftIcon.scaleY = 1f
        MethodTracer.o(4156)
    }

    companion object {
        private fun playScaleAnimationLater(holder: LiveGraffitiViewHolder) {
            MethodTracer.i(4157)
            holder.playScaleAnimation()
            MethodTracer.o(4157)
        }

        fun resetView(holder: LiveGraffitiViewHolder) {
            MethodTracer.i(4158)
            holder.resetScale()
            MethodTracer.o(4158)
        }
    }

    /**
     * Each field is set in both branches because this view may be recycled from another gift.
     */
    fun bindGift(giftProduct: LiveGiftProduct) {
        MethodTracer.i(4153)
        val context = binding.root.context

        // Free gifts show the free-gift text in a highlight colour; other gifts show the price.
        if (giftProduct.isFreeGift) {
            binding.tvPrice.text = "首次免费"
            binding.tvPrice.setTextColor(Color.parseColor("#FFE480"))
        } else {
            binding.tvPrice.text = PPResUtil.getString4(R.string.live_gift_panel_gift_price,
                giftProduct.pValue.toString()
            )
            binding.tvPrice.setTextColor(defaultPriceColors)
        }
        bindTag(giftProduct.markIcon, giftProduct.tag)
        binding.giftItemName.text = giftProduct.name
        // A null or empty cover shows the default drawable directly. In the other branch the cover
        // is never null, so the "" fallback there only satisfies the nullable type.
        if (giftProduct.cover.isNullOrEmpty()) {
            binding.ivGiftIcon.setImageResource(R.drawable.img_gift_default)
        } else {
            GlideUtils.loadWithPlaceholders(context,
                giftProduct.cover ?: "",
                binding.ivGiftIcon,
                0,
                R.drawable.img_gift_default
            )
        }

        if (giftProduct.isSelected) {
            binding.root.setBackgroundResource(R.drawable.live_gift_item_select)
            playScaleAnimation()

        } else {
            // The listeners are removed before cancel, so the cancel callback does not reset the
            // view. resetScale below does that explicitly.
            binding.ivGiftIcon.removeCallbacks(pendingAnimation)
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
            binding.ivGiftIcon.clearAnimation()
            resetScale()
        }
        MethodTracer.o(4153)
    }
}
