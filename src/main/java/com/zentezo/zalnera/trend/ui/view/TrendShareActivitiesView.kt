/*
 * A rounded, dark-filled horizontal bar that shows one shared activity's title and image, and an
 * optional close button. setData hides the bar when there is no activity and otherwise fills the
 * text and starts an async image load with shared loader options. The close button's tap is wired
 * once, at inflation, to a listener that can be set later.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.databinding.TrendViewShareActivitiesBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation

class TrendShareActivitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Built on first use and reused by every setData call: RGB_565 decoding, an 8dp radius on all
     * corners, and gray 8dp placeholder and fallback drawables.
     */
    private val mLoaderOptions: ImageLoaderOptions by lazy {
        ImageLoaderOptions.Builder()
            .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .setRounded()
            .setPlaceholderRes(R.anim.anim_load_img)
            .setFallbackDrawable(placeHolderGrayDrawable(8f))
            .setPlaceholder(placeHolderGrayDrawable(8f))
            .setCornerRadius(RoundedCornersTransformation.CornerType.ALL, ViewUtils.dpToPx(8f))
            .build()
    }

    private val binding: TrendViewShareActivitiesBinding

    /**
     * The background shape, orientation, gravity and padding are set before the child layout is
     * inflated into this view.
     */
    init {
        ShapeUtils.of(0)
            .solidColor(R.color.nb_black_3)
            .cornerRadius(8f)
            .into(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(ViewUtils.dpToPx(8f), 0, ViewUtils.dpToPx(12f), 0)
        binding = TrendViewShareActivitiesBinding.inflate(LayoutInflater.from(context), this).apply {
            // The tap reads closeClickListener when it happens, so a listener set after
            // construction still works, and a tap with no listener does nothing.
            closeButton.click {
                closeClickListener?.invoke()
            }
        }
    }

    /**
     * Children added without their own params fill the width and are 56dp tall.
     */
    override fun generateDefaultLayoutParams(): LinearLayoutCompat.LayoutParams {
        return super.generateDefaultLayoutParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewUtils.dpToPx(56f)
        }
    }

    private var bean: TrendShareActivitiesBean? = null
    private var closeClickListener: (() -> Unit)? = null

    fun setData(shareActivitiesBean: TrendShareActivitiesBean?) {
        // An activityId of 0 is treated like a null bean, so the bar is hidden and the earlier
        // bean, text and image stay as they were.
        if (shareActivitiesBean == null || shareActivitiesBean.activityId == 0L) {
            setGone()
            return
        }
        setVisible()
        this.bean = shareActivitiesBean
        binding.describeText.text = shareActivitiesBean.title
        // A null imageUrl is passed as an empty string, so the options' placeholder and fallback
        // drawables decide what is shown.
        LZImageLoader.getInstance().displayImage(
            shareActivitiesBean.imageUrl ?: "",
            binding.icon,
            mLoaderOptions
        )
    }

    /**
     * The close button is made visible only here, so it appears once a listener has been given.
     */
    fun setOnCloseButtonClickListener(l: () -> Unit) {
        binding.closeButton.setVisible()
        this.closeClickListener = l
    }
}
