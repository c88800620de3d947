/*
 * Draws one gift product as a list cell: the price or free label, an image or text tag, the name
 * and the cover, plus a highlighted background and a scale animation on the icon when selected.
 * The adapter calls bindProduct on every bind, so each call must undo whatever a recycled view
 * still shows from its previous product. startScaleAnimation waits until the icon has been laid
 * out, builds its AnimatorSet once and reuses it. reset is the shared path back to no background
 * and an unscaled icon, used both on deselection and when the animation is cancelled.
 */
package com.dorvinia.cylavik.livebusiness.graffiti.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGraffitiBinding

class LiveGraffitiViewHolder(val binding: LiveItemviewGraffitiBinding) : RecyclerView.ViewHolder(binding.root) {
    
    private var animatorSet: AnimatorSet? = null
    private var scaleRunnable: Runnable? = null 
    /**
     * This is captured once from the inflated layout, so a recycled holder can restore the normal
     * price colour after it has shown a free gift.
     */
    private val defaultPriceColors = binding.tvPrice.textColors

    private fun bindTag(tagImg: String?, tagTxt: String?) {
        // An image tag takes precedence over a text tag. When neither is given, both views are
        // hidden.
        if (!tagImg.isNullOrEmpty()) {
            binding.tvGiftTag.hide()
            binding.ivGiftTag.show()
            GlideUtils.loadRatioScale(binding.ivGiftTag.context, tagImg, binding.ivGiftTag)
        } else if (!tagTxt.isNullOrEmpty()) {
            binding.tvGiftTag.show()
            binding.ivGiftTag.hide()
            binding.tvGiftTag.text = tagTxt
        } else {
            binding.tvGiftTag.hide()
            binding.ivGiftTag.hide()
        }
    }


    fun bindProduct(giftProduct: LiveGiftProduct) {
        val context = binding.root.context
        // Free gifts show the free-gift text in a highlight colour; other gifts show the price.
        if (giftProduct.isFreeGift) {
            binding.tvPrice.text = "首次免费"
            binding.tvPrice.setTextColor(Color.parseColor("#FFE480"))
        } else {
            binding.tvPrice.text = PPResUtil.getString4(R.string.live_gift_panel_gift_price, giftProduct.pValue.toString())
            binding.tvPrice.setTextColor(defaultPriceColors)
        }
        bindTag(giftProduct.markIcon, giftProduct.tag)
        binding.giftItemName.text = giftProduct.name

        // A null or empty cover sets the default drawable directly, without any image load.
        if (giftProduct.cover.isNullOrEmpty()) {
            binding.ivGiftIcon.setImageResource(R.drawable.img_gift_default)
        } else {
            giftProduct.cover?.let {
                GlideUtils.loadWithPlaceholders(context, it, binding.ivGiftIcon, 0, R.drawable.img_gift_default)
            }
        }

        if (giftProduct.isSelected) {
            binding.root.setBackgroundResource(R.drawable.live_gift_item_select)
            startScaleAnimation()
        } else {
            // The pending layout retry is dropped first. Listeners are removed before cancel so
            // the cancel callback does not fire, and reset is then called directly.
            binding.ivGiftIcon.removeCallbacks((scaleRunnable))
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
            binding.ivGiftIcon.clearAnimation()
            reset()
        }

    }

    private fun startScaleAnimation() {
        // A scale above 1 means the icon is already enlarged or animating, so rebinding the
        // selected row does not restart the animation.
        if (binding.ivGiftIcon.scaleX > 1) {
            return
        }
        // Not laid out yet: retry once the view has been positioned
        if (binding.ivGiftIcon.top == 0) {
            // Dropping the earlier pending retry keeps at most one retry queued.
            binding.ivGiftIcon.removeCallbacks(scaleRunnable)
            val runnable = Runnable {
                startScaleAnimation()
            }
            scaleRunnable = runnable
            binding.ivGiftIcon.post(runnable)
            return
        }
        // The pivot is at the bottom centre, so the icon grows upward from its base.
        binding.ivGiftIcon.pivotX = binding.ivGiftIcon.measuredWidth / 2f
        binding.ivGiftIcon.pivotY = binding.ivGiftIcon.measuredHeight.toFloat()
        if (animatorSet == null) {
            val scaleH = 50.0f
            val scaleW = ViewUtils.dpToPx(scaleH)
            // The end scale adds the icon's top offset to scaleW: with scaleW 150 px and top 30
            // px, scale is 180 / 150 = 1.2. This value is computed only when the set is first
            // built, and later starts reuse it.
            val scale = (scaleW + binding.ivGiftIcon.top).toFloat() / scaleW
            // The keyframes overshoot to 1.5, dip to 1.3 and rise to 1.45 before settling at the
            // computed scale, with X and Y kept equal.
            val scaleX =
                ObjectAnimator.ofFloat(binding.ivGiftIcon, "scaleX", 1f, 1.5f, 1.3f, 1.45f, scale)
            val scaleY =
                ObjectAnimator.ofFloat(binding.ivGiftIcon, "scaleY", 1f, 1.5f, 1.3f, 1.45f, scale)
            animatorSet = AnimatorSet()
            // This is 830 ms with deceleration, so most of the size change happens early.
            animatorSet?.duration = 830
            animatorSet?.interpolator = DecelerateInterpolator()
            animatorSet?.playTogether(scaleX, scaleY)
            animatorSet?.removeAllListeners()
            animatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    reset()
                }
            })
        }
        animatorSet?.start()
    }

    private fun reset() {
        binding.root.setBackgroundResource(0)
        binding.ivGiftIcon.scaleX = 1f
        binding.ivGiftIcon.scaleY = 1f
    }
}
