/*
 * Shows a forwarded trend card with expandable text, a three-column grid of at most three photos,
 * and a voice bar that appears only when the trend has audio. bind fills the text, then the photo
 * grid, then the audio, all from one TrendInfo. Tapping a photo opens an image viewer dialog that
 * is reused while open. The dialog gets the voice bar's audio controller, and the voice bar's
 * listener passes playback events to the dialog while it is showing. Detaching from the window
 * stops playback.
 */
package com.zentezo.zalnera.trend.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.ItemTrendVoicePhotosBinding
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

class TrendForwardCardAudioPhotosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated into this LinearLayout the first time any member reads vb.
     */
    private val vb by lazy {
        MethodTracer.i(96201)
        ItemTrendVoicePhotosBinding.inflate(LayoutInflater.from(context), this, true).apply {
            MethodTracer.o(96201)
        }
    }
    /**
     * Eight dp in pixels; the decoration divides it across the columns.
     */
    private val spacing = dp2px(8)

    private var imageAdapter: TrendImageAdapter? = null
    /**
     * Created on the first photo click and set back to null on dismiss. The audio listener only
     * forwards events while this is non-null and showing.
     */
    private var imageViewerDialog: DraggedImageViewerDialog? = null

    /**
     * Worked example: with 3 columns and spacing 24px, spacing / 3 = 8. The first column gets left
     * 0 and right 16, the last gets 16 and 0, and the middle gets 8 and 8. Each cell loses 16px in
     * total, so all three cells keep the same width. Integer division drops any remainder.
     */
    private val mDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            MethodTracer.i(96164)
            parent.layoutManager?.let {
                if (it is GridLayoutManager) {
                    // Falls back to 3 so the modulo below never divides by zero.
                    val spanCount = if (it.spanCount <= 0) 3 else it.spanCount
                    // A view with no adapter position (-1) gives -1 here and takes the else
                    // branch.
                    val position = parent.getChildAdapterPosition(view) % spanCount
                    when (position) {
                        0 -> {
                            // 第一列不需要占位
                            outRect.left = 0
                            outRect.right = (spacing / spanCount) * 2
                        }

                        spanCount - 1 -> {
                            outRect.left = (spacing / spanCount) * 2
                            outRect.right = 0
                        }

                        else -> {
                            outRect.left = spacing / spanCount
                            outRect.right = spacing / spanCount
                        }
                    }
                }
            }
            MethodTracer.o(96164)
        }
    }

    /**
     * Holds the whole trend, not just the three grid images, so clicks can read the author, the
     * full image list and the audio.
     */
    inner class TrendImageAdapter(private val data: TrendInfo) :
        BaseQuickAdapter<DetailImage, LzViewHolder<DetailImage>>(R.layout.trend_view_nine_grid_photo_count_item) {

        override fun convert(helper: LzViewHolder<DetailImage>, item: DetailImage) {
            MethodTracer.i(96111)
            // Subtracting headers makes this index match trendImages.
            val position = (helper.layoutPosition - headerLayoutCount)
            GlideUtils.loadRounded(this@TrendForwardCardAudioPhotosView.context, item.url, helper.getView(R.id.nine_grid_image) as ImageView, 8)
            // With more than three images, the third cell shows the total count as an overlay;
            // with 5 images, the text is formatted with 5. The else branch hides the overlay,
            // because recycled holders may still show it.
            if ((data.trendImages?.size ?: 0) > 3 && position == 2) {
                helper.setVisible(R.id.tvImagesCount, true)
                helper.setText(
                    R.id.tvImagesCount,
                    ResUtil.getString6(
                        R.string.trend_images_count_tips,
                        data.trendImages?.size ?: 0
                    )
                )
            } else {
                helper.setVisible(R.id.tvImagesCount, false)
            }
            // The listener captures the position computed during this bind.
            helper.setOnClickListener(R.id.nine_grid_image) { v ->
                onPhotoClick(
                    position,
                    v
                )
            }
            MethodTracer.o(96111)
        }

        /**
         * Only opens the viewer when both the author and the image list are present. It passes the
         * full image list, so the viewer can page past the three images in the grid.
         */
        private fun onPhotoClick(
            position: Int,
            v: View
        ) {
            MethodTracer.i(96115)
            CobraClickReport.startTrace(v)
            val author = data.author
            val trendImages = data.trendImages
            if (author != null && trendImages != null) {
                // Zero when the trend has no audio.
                val audioDuration = data.trendAudio?.duration ?: 0
                if (imageViewerDialog == null) {
                    imageViewerDialog = DraggedImageViewerDialog()
                }
                imageViewerDialog?.run {
                    setCallback {
                        // A userId of 0 skips opening the author's social page.
                        if (author.userId != 0L) {
                            ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(
                                context,
                                author.userId
                            )
                        }
                    }
                    // The dialog gets the voice bar's audio controller, so both use the same
                    // playback. The owner flag is true when the logged-in user is the author. The
                    // clicked cell's width and height are passed last.
                    show(
                        trendImages, position,
                        author.image ?: "",
                        author.name ?: "",
                        this@TrendImageAdapter.data.content?.toString() ?: "",
                        audioDuration,
                        author.userId,
                        LoginUserInfoUtil.getUserId() == (author.userId),
                        this@TrendForwardCardAudioPhotosView.vb.trendVoiceBarView.getAudioController(),
                        v.width,
                        v.height
                    )
                    // Clearing the reference lets the next click build a new dialog and stops the
                    // audio listener forwarding to a dismissed one.
                    setOnDismissListener {
                        imageViewerDialog = null
                    }
                }
            }
            // Runs whether or not the dialog opened, closing the trace started at the top of this
            // method.
            CobraClickReport.reportSafely(0)
            MethodTracer.o(96115)
        }
    }

    // Only the first three images are shown in the grid
    private fun limitImages(originalImages: List<DetailImage>?): List<DetailImage> {
        MethodTracer.i(96213)
        val data = if (originalImages == null) {
            mutableListOf()
        } else if (originalImages.size >= 3) {
            originalImages.subList(0, 3)
        } else {
            originalImages
        }
        MethodTracer.o(96213)
        return data
    }

    /**
     * also returns its non-null receiver, so the run branch below only runs when trendAudio is
     * null.
     */
    private fun bindAudio(originalTrend: TrendInfo) {
        MethodTracer.i(96216)
        originalTrend.trendAudio?.also {
            vb.trendVoiceBarView.setVisible()
            vb.trendVoiceBarView.setAudio(it.url, it.duration)
            // Each callback passes the same event to the viewer dialog, but only while that dialog
            // is showing.
            vb.trendVoiceBarView.setOnOuterMediaListener(object : SimpleMediaListener() {
                override fun onStart() {
                    MethodTracer.i(96176)
                    super.onStart()
                    imageViewerDialog?.takeIf { it.isDialogShowing }?.let {
                        it.getMediaListener().onStart()
                    }
                    MethodTracer.o(96176)
                }

                override fun onAutoCompletion() {
                    MethodTracer.i(96177)
                    super.onAutoCompletion()
                    imageViewerDialog?.takeIf { it.isDialogShowing }?.let {
                        it.getMediaListener().onAutoCompletion()
                    }
                    MethodTracer.o(96177)
                }

                override fun onReset() {
                    MethodTracer.i(96178)
                    super.onReset()
                    imageViewerDialog?.takeIf { it.isDialogShowing }?.let {
                        it.getMediaListener().onReset()
                    }
                    MethodTracer.o(96178)
                }

                override fun onProgress(progress: Int, position: Long, duration: Long) {
                    MethodTracer.i(96179)
                    super.onProgress(progress, position, duration)
                    imageViewerDialog?.takeIf { it.isDialogShowing }?.let {
                        it.getMediaListener().onProgress(progress, position, duration)
                    }
                    MethodTracer.o(96179)
                }
            })
        } ?: run {
            // Hidden with no audio, so a voice bar from an earlier trend does not stay visible.
            vb.trendVoiceBarView.setGone()
        }
        MethodTracer.o(96216)
    }

    private fun bindContent(originalTrend: TrendInfo) {
        MethodTracer.i(96214)
        // The text size is fixed at 14sp before the helper sets the text; null content becomes an
        // empty string.
        vb.socialTrendCardImageAndTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        TrendViewHelper.setTrendExpandableContentView(
            vb.tvExpand,
            vb.socialTrendCardImageAndTextContent,
            originalTrend.content ?: ""
        )
        MethodTracer.o(96214)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun renderPhotosList(originalTrend: TrendInfo) {
        MethodTracer.i(96215)
        val images = limitImages(originalTrend.trendImages)
        // A new adapter is made on every bind, so clicks read the trend bound most recently.
        imageAdapter = TrendImageAdapter(originalTrend)
        val layoutParams = vb.recyclerview.layoutParams
        (layoutParams as? LinearLayout.LayoutParams)?.topMargin = dp2px(8)
        vb.recyclerview.layoutParams = layoutParams
        vb.recyclerview.layoutManager = GridLayoutManager(vb.root.context, 3)
        // Removing the decoration before adding it keeps repeated binds from stacking the offsets.
        vb.recyclerview.removeItemDecoration(mDecoration)
        vb.recyclerview.addItemDecoration(mDecoration)
        vb.recyclerview.adapter = imageAdapter
        // Clicks on the grid outside the images act as a click on the whole card
        TrendViewHelper.setOnBlankClickListener(vb.recyclerview) {
            MethodTracer.i(96195)
            performClick()
            MethodTracer.o(96195)
        }
        // Data is set after the adapter is attached to the RecyclerView.
        imageAdapter?.setNewData(images)
        MethodTracer.o(96215)
    }

    /**
     * Text, then grid, then audio. Each step reads the trend separately, and vb is inflated on the
     * first of them.
     */
    fun bind(originalTrend: TrendInfo) {
        MethodTracer.i(96212)
        bindContent(originalTrend)
        renderPhotosList(originalTrend)
        bindAudio(originalTrend)
        MethodTracer.o(96212)
    }

    /**
     * Stops voice bar playback; onDetachedFromWindow also calls this.
     */
    fun release() {
        MethodTracer.i(96217)
        vb.trendVoiceBarView.stopPlayback()
        MethodTracer.o(96217)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(96218)
        super.onDetachedFromWindow()
        release()
        MethodTracer.o(96218)
    }

}
