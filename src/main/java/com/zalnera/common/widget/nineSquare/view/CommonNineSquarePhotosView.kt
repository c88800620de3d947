/*
 * Shows a list of DetailImage photos in one of three ways. An empty or null list hides the view,
 * one photo is shown in a sized frame, and more than one go to the rvPhotosList grid. setImages is
 * the only entry point. It sets the visibility of the frame and the grid, then renders whichever
 * one is shown. The binding is inflated lazily on first use.
 */
package com.zalnera.common.widget.nineSquare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.widget.nineSquare.provider.mImageOptions
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.databinding.CommonNineSquarePhotosViewBinding
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.math.max

class CommonNineSquarePhotosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout as a child the first time mVb is
     * read.
     */
    private val mVb by lazy { CommonNineSquarePhotosViewBinding.inflate(LayoutInflater.from(context), this) }

    // Single photo fits in a square of 68% of the usable width; the short side never drops below half of it
    private fun calculateSize(aspect: Float): Pair<Int, Int> {
        MethodTracer.i(49374)
        // For example, if the screen width minus 82.getDp() is 1000, size is 680 and minWidth is
        // 340.
        val size =
            ((ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 82.getDp()) * 0.68f).toInt()
        val minWidth = size / 2
        // An aspect of 0 gives a 680×680 square. Aspect 0.3 gives 680 wide and 204 tall, and the
        // height is raised to 340. Aspect 2 gives 340 wide and 680 tall.
        val sizes = if (aspect == 0f) {
            Pair(size, size)
        } else if (aspect <= 1) {
            Pair(size, max((size * aspect).toInt(), minWidth))
        } else {
            Pair(max((size / aspect).toInt(), minWidth), size)
        }
        MethodTracer.o(49374)
        return sizes
    }

    private fun renderMultiPhotos(
        images: List<DetailImage>,
        callback: ((Int, DetailImage) -> Unit)?
    ) {
        MethodTracer.i(49372)
        mVb.rvPhotosList.setImages(images, callback)
        MethodTracer.o(49372)
    }

    private fun renderSinglePhoto(detailImage: DetailImage, callback: ((Int, DetailImage) -> Unit)?) {
        MethodTracer.i(49370)
        val sizes = calculateSize(detailImage.aspect)
        // LayoutParams here is FrameLayout.LayoutParams, so flPhoto's parent must be a
        // FrameLayout.
        mVb.flPhoto.layoutParams = (mVb.flPhoto.layoutParams as LayoutParams).also {
            it.width = sizes.first
            it.height = sizes.second
        }
        // Replaces the click handler on each call. A single photo always reports index 0.
        mVb.flPhoto.click {
            callback?.invoke(0, detailImage)
        }
        LZImageLoader.getInstance().displayImage(
            detailImage.url ?: "",
            mVb.ivPhoto,
            mImageOptions
        )
        MethodTracer.o(49370)
    }

    /**
     * A null callback leaves photos clickable, but the clicks do nothing.
     */
    fun setImages(images: List<DetailImage>?, callback: ((Int, DetailImage) -> Unit)?) {
        MethodTracer.i(49368)
        if (images.isNullOrEmpty()) {
            quickVisible(false)
        } else {
            quickVisible(true)
            // Exactly one of the frame and the grid is visible, matching the branch rendered
            // below.
            mVb.flPhoto.quickVisible(images.size == 1)
            mVb.rvPhotosList.quickVisible(images.size > 1)
            if (images.size == 1) {
                renderSinglePhoto(images.first(), callback)
            } else {
                renderMultiPhotos(images, callback)
            }
        }
        MethodTracer.o(49368)
    }
}
