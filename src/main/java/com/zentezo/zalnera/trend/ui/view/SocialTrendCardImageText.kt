/*
 * Card view that shows a trend's text and either one image or a grid of images. setData resets the
 * view, then waits for layout and collapses text longer than three lines behind an expand toggle,
 * which onExpandClick flips between three lines and unlimited. One image goes into ivPic with an
 * aspect ratio, and any other count fills recyclerView through NiceGridLayoutAdapter. Both image
 * paths forward clicks to the listener stored by setOnImageItemClickListener, and clicks made
 * before it is set are dropped.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.ViewSocialTrendCardBinding
import com.zentezo.zalnera.trend.ui.adapter.NiceGridLayoutAdapter
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter

class SocialTrendCardImageText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ISocialTrendCardImageText {

    /**
     * Gap between grid cells, converted once from 2dp to pixels and handed to the shared
     * SpaceItemDecoration.
     */
    private val spacing = ViewUtils.dpToPx(2f)
    private lateinit var binding: ViewSocialTrendCardBinding
    private var trendInfo: TrendInfo? = null

    /**
     * Created on the first grid bind and then reused, so a rebind removes and re-adds the same
     * instance instead of stacking decorations.
     */
    private var itemDecoration: SpaceItemDecoration? = null
    /**
     * Null until setOnImageItemClickListener is called; both click paths use safe calls, so
     * earlier clicks do nothing.
     */
    private var imageClickListener: ((View, Int) -> Unit)? =
        null

    init {
        inflateBinding()
        initViews()
    }

    private fun inflateBinding() {
        MethodTracer.i(95624)
        binding = ViewSocialTrendCardBinding.inflate(LayoutInflater.from(context),this, true)
        MethodTracer.o(95624)
    }

    /**
     * A positive aspect is kept as is. For zero or a negative value it falls back to the view's
     * height divided by its width when both are laid out, and to 1 otherwise. Example: aspect 0 on
     * a view 300 px wide and 600 px tall gives 600/300 = 2.0, while before layout (width 0) it
     * gives 1.
     */
    private fun resolveAspect(aspect: Float): Float {
        MethodTracer.i(95626)
        var result = aspect
        if (result <= 0f) {
            result = if (width > 0 && height > 0) {
                height.toFloat() / width.toFloat()
            } else {
                1f
            }
        }
        MethodTracer.o(95626)
        return result
    }


    /**
     * One image gets a single column and any other count gets three. setData only calls this when
     * the size is not 1, except for a null list, whose ?: 1 fallback gives one column; an empty
     * list gives 3.
     */
    private fun spanCountFor(count: Int): Int {
        return if (count == 1) {
            1
        } else {
            3
        }
    }

    private fun initViews() {
    }

    /**
     * The toggle relies on the collapsed state being exactly 3 lines, as set in setData. Any other
     * maxLines, including the unlimited value set by reset, counts as expanded and collapses to 3.
     */
    private fun onExpandClick(view: View) {
        MethodTracer.i(95628)
        CobraClickReport.startTrace(view)
        val tv = binding.tvContent
        if (tv.maxLines == 3) {
            tv.maxLines = Integer.MAX_VALUE
            binding.tvExpand.setText(R.string.str_collapse)
        } else {
            tv.maxLines = 3
            binding.tvExpand.setText(R.string.str_expand)
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(95628)
    }

    /**
     * The single-image view always reports position 0, the same index the first grid cell would
     * report.
     */
    private fun onImageClick(view: View) {
        MethodTracer.i(95629)
        CobraClickReport.startTrace(view)
        imageClickListener?.invoke(view, 0)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(95629)
    }

    /**
     * Forwards the adapter position of the tapped cell, so the listener gets the index into
     * trendImages.
     */
    private fun onGridItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        MethodTracer.i(95630)
        imageClickListener?.invoke(view, position)
        MethodTracer.o(95630)
    }

    /**
     * Can be called again on a reused view: both image containers are hidden first, and only the
     * one that matches the image count is shown again.
     */
    override fun setData(trendInfo: TrendInfo) {
        MethodTracer.i(95625)
        this.trendInfo = trendInfo
        binding.tvContent.text = trendInfo.content
        binding.ivPic.setGone()
        binding.recyclerView.setGone()

        // reset expand state
        fun reset() {
            MethodTracer.i(95533)
            binding.tvExpand.setGone()
            binding.tvContent.maxLines = Integer.MAX_VALUE
            binding.tvExpand.setText(R.string.str_expand)
            var lp = binding.ivPic.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = ViewUtils.dpToPx(12f)
            lp = binding.recyclerView.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = ViewUtils.dpToPx(12f)
            MethodTracer.o(95533)
        }
        reset()

        // measure lines after layout
        binding.tvContent.let { tv ->
            val dNLinesScale = 3
            if (TrendUtil.isTrendDetailPage(tv)) {
                TrendUtil.isTrendDetailPage(tv)
            } else {
                // lineCount is only known once the text has been laid out, so the check is posted
                // to run after the current layout pass. When the text runs past three lines, it is
                // cut to three, the toggle is shown and both image top margins drop to 0.
                tv.post {
                    MethodTracer.i(95532)
                    val lines = tv.lineCount
                    if (lines > dNLinesScale) {
                        binding.tvExpand.setVisible()
                        binding.tvContent.maxLines = dNLinesScale
                        var lp = binding.ivPic.layoutParams as LinearLayout.LayoutParams
                        lp.topMargin = ViewUtils.dpToPx(0f)
                        lp = binding.recyclerView.layoutParams as LinearLayout.LayoutParams
                        lp.topMargin = ViewUtils.dpToPx(0f)
                    } else {
                        reset()
                    }
                    MethodTracer.o(95532)
                }
            }
        }

        binding.tvExpand.setOnClickListener {
            onExpandClick(it)
        }

        // A null trendImages makes this false, so the grid branch runs and gets a null list.
        if (trendInfo.trendImages?.size == 1) {
            binding.ivPic.setVisible()
            binding.ivPic.resetAspect()
            // The resolved aspect is written back into the image bean, so a later bind of the same
            // data reuses it instead of measuring again.
            trendInfo.trendImages?.get(0)?.let { image ->
                image.aspect = resolveAspect(image.aspect)
                binding.ivPic.setAspect(image.aspect)
                trendInfo.trendImages?.get(0)?.let { firstImage ->
                    GlideUtils.loadSimple(context, firstImage.url, binding.ivPic)
                    binding.ivPic.setOnClickListener {
                        onImageClick(it)
                    }
                }
            }
        } else {
            binding.recyclerView.setVisible()
            // A new adapter is built on every bind from the current list.
            val adapter = NiceGridLayoutAdapter(trendInfo.trendImages)
            adapter.setOnItemClickListener { adapter, view, position ->
                onGridItemClick(adapter, view, position)
            }

            // Example: 4 images give spanCountFor(4) = 3 columns.
            val spanScale = spanCountFor(trendInfo.trendImages?.size ?: 1)
            val layoutManager =
                GridLayoutManager(context, spanScale, GridLayoutManager.VERTICAL, false)

            val currentItemDecoration = itemDecoration ?: SpaceItemDecoration(context).also {
                it.setSpace(spacing)
                itemDecoration = it
            }
            // Removing before adding keeps exactly one copy of the decoration on the RecyclerView
            // across repeated setData calls.
            binding.recyclerView.removeItemDecoration(currentItemDecoration)
            binding.recyclerView.addItemDecoration(currentItemDecoration)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
        }
        MethodTracer.o(95625)
    }


    /**
     * Replaces any earlier listener; the same listener serves both the single-image view and the
     * grid cells.
     */
    override fun setOnImageItemClickListener(listener: (View, Int) -> Unit) {
        MethodTracer.i(95627)
        this.imageClickListener = listener
        MethodTracer.o(95627)
    }
}
