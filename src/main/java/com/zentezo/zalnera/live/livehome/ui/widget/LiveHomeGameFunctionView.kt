/*
 * Renders one game function entry from a LiveGameFunctionAreaInfo. renderView draws the icon
 * first, then picks a layout by data.type: 1 shows flipping rank avatars, 2 shows a discount tag
 * and 3 shows the name with a new-item tag. It then sets a click handler that opens data.action.
 * Any other type value gets only the icon and the click handler, and tvName is left unchanged. The
 * binding is inflated on first use and reset piece by piece on each render, so the same view can
 * be bound again.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveGameFunctionAreaInfo
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeGameFunctionViewBinding
import java.util.Locale

class LiveHomeGameFunctionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflation happens on the first read of mBinding, not at construction; attachToParent true
     * adds the inflated layout as a child of this view.
     */
    private val bindingLazy = lazy {
        MethodTracer.i(11116)
        val binding = LiveHomeGameFunctionViewBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(11116)
        binding
    }
    private val mBinding: LiveHomeGameFunctionViewBinding
        get() {
            MethodTracer.i(11120)
            val value = bindingLazy.value
            MethodTracer.o(11120)
            return value
        }

    /**
     * Shows at most one of the effect view and the image view and clears the other, so content
     * from an earlier bind does not stay; a null icon hides and clears both.
     */
    private fun renderIcon(data: LiveGameFunctionAreaInfo) {
        MethodTracer.i(11122)
        val icon = data.icon
        if (icon != null) {
            // type 1 is a static image, anything else plays as an effect
            if (icon.type != 1) {
                mBinding.evIcon.setVisible()
                mBinding.ivIcon.setInVisible()
                mBinding.evIcon.loadEffectInfo(icon)
                mBinding.ivIcon.setImageDrawable(null)
            } else {
                mBinding.evIcon.setInVisible()
                mBinding.ivIcon.setVisible()
                mBinding.evIcon.clearEffect()
                // A null url is passed to the loader as an empty string.
                LZImageLoader.getInstance().displayImage(icon.url ?: "", mBinding.ivIcon)
            }
        } else {
            mBinding.evIcon.setInVisible()
            mBinding.ivIcon.setInVisible()
            mBinding.evIcon.clearEffect()
            mBinding.ivIcon.setImageDrawable(null)
        }
        MethodTracer.o(11122)
    }

    private fun renderRank(data: LiveGameFunctionAreaInfo) {
        MethodTracer.i(11123)
        // The flipper is stopped and emptied before rebuilding, otherwise avatars from earlier
        // data would pile up.
        mBinding.vfRank.stopFlipping()
        mBinding.vfRank.removeAllViews()
        data.topRankUsers?.forEach { item ->
            val view = AppCompatImageView(context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // -1 is MATCH_PARENT for both sizes, so each avatar fills the flipper.
            mBinding.vfRank.addView(view, FrameLayout.LayoutParams(-1, -1))
            val context = mBinding.root.context
            val image = item.topUserInfo?.image ?: ""
            GlideUtils.loadUserCover(context, image, view)
        }
        // Flipping starts only with two or more avatars; one avatar stays still.
        if (!mBinding.vfRank.isFlipping && mBinding.vfRank.childCount > 1) {
            mBinding.vfRank.startFlipping()
        }
        // The rank tag shows only for a non-empty list; a null or empty list hides it.
        mBinding.ivRankTag.quickVisible(if (data.topRankUsers?.any() == true) {
            true
        } else {
            false
        })
        mBinding.tvName.text = data.name.orEmpty()
        MethodTracer.o(11123)
    }

    private fun renderDiscount(data: LiveGameFunctionAreaInfo) {
        MethodTracer.i(11124)
        // The tag shows only for a discount below 1; null or a value of 1 or more hides it, though
        // its text is still set.
        val needDiscountDisplay = data.discount != null && data.discount!! < 1
        mBinding.ivPlayCardTagBg.quickVisible(needDiscountDisplay)
        mBinding.tvPlayCardTag.quickVisible(needDiscountDisplay)
        // Converts a fraction to a tenths figure: 0.5 gives 5.0 and prints "5", 0.75 gives 7.5 and
        // prints "7.5", and null gives 10.
        val discount = (data.discount ?: 1.0) * 10
        // Locale.CHINA keeps the decimal separator a dot whatever the device locale is.
        val discountStr = String.format(Locale.CHINA, if (discount % 1.0 == 0.0) "%.0f" else "%.1f", discount)
        mBinding.tvPlayCardTag.text = PPResUtil.getString4(R.string.live_play_card_discount_format, discountStr)
        mBinding.tvName.text = data.name.orEmpty()
        MethodTracer.o(11124)
    }

    private fun renderNameTag(data: LiveGameFunctionAreaInfo) {
        MethodTracer.i(11125)
        mBinding.tvName.text = data.name.orEmpty()
        // A missing timestamp counts as 0; key 2 here must match the one passed to tryMarkRead in
        // the click handler.
        val showNewTag = LiveControlMoreRedTipFlowManager.mineItemRedDot.isNewer(2, data.lastUpdateTimeStamp ?: 0L)
        mBinding.ivMallNewTag.quickVisible(showNewTag)
        MethodTracer.o(11125)
    }

    
    fun renderView(data: LiveGameFunctionAreaInfo) {
        MethodTracer.i(11121)
        renderIcon(data)
        when (data.type) {
            1 -> renderRank(data)
            2 -> renderDiscount(data)
            3 -> renderNameTag(data)
        }
        // The handler captures this call's data, including its type, timestamp and action.
        this.click(1000) {
            MethodTracer.i(11118)
            // opening a type 3 entry marks its red dot as read
            if (data.type == 3 && LiveControlMoreRedTipFlowManager.mineItemRedDot.tryMarkRead(2, data.lastUpdateTimeStamp
                            ?: 0L)) {
                // The tag is hidden only when tryMarkRead returns true, while the jump below runs
                // in every case.
                mBinding.ivMallNewTag.quickVisible(false)
            }
            // A missing action is passed as an empty string.
            ActionJumpUtils.openActionWithParams(context, data.action ?: "")
            MethodTracer.o(11118)
        }
        MethodTracer.o(11121)
    }
}
