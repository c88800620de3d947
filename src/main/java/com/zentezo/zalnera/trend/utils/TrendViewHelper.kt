/*
 * Binding helpers for trend items: a content text folded at 3 lines with an expand/collapse label,
 * size and ratio rules for feed images, and a tap listener for RecyclerView blank space. The fold
 * state lives only in maxLines: binding resets it to unlimited, a posted check folds to 3 when the
 * text is longer, and each label click flips between exactly 3 and unlimited. In the image helpers
 * aspectRatio acts as height divided by width.
 */
package com.zentezo.zalnera.trend.utils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object TrendViewHelper {

    fun setTrendExpandableContentView(tvExpand: TextView, tvContent: TextView, content: CharSequence) {
        MethodTracer.i(39505)
        tvExpand.text = getString(R.string.str_expand)
        // Run before measuring so a recycled view's earlier 3-line limit does not cap the
        // lineCount read after layout.
        val reset = {
            MethodTracer.i(39504)
            MethodTracer.i(39503)
            tvExpand.setGone()
            tvContent.maxLines = Int.MAX_VALUE
            tvExpand.setText(R.string.str_expand)
            MethodTracer.o(39503)
            MethodTracer.o(39504)
        }
        tvContent.text = content
        reset()
        // On the detail page nothing is folded: the text stays unlimited and the label hidden,
        // though the click listener is still set.
        if (TrendUtil.isTrendDetailPage(tvContent)) {
            TrendUtil.isTrendDetailPage(tvContent)
        } else {
            // 内容超过3行时显示展开按钮并折叠到3行，否则重置
            tvContent.post {
                MethodTracer.i(39502)
                if (tvContent.lineCount > 3) {
                    tvExpand.setVisible()
                    tvContent.maxLines = 3
                } else {
                    reset()
                }
                MethodTracer.o(39502)
            }
        }
        // Set on every bind, replacing the earlier listener, so a recycled label toggles the
        // current content.
        tvExpand.setOnClickListener {
            toggleExpand(tvContent, tvExpand,it)
        }
        MethodTracer.o(39505)
    }

    private fun toggleExpand(tvContent: TextView, tvExpand: TextView,view:View) {
        MethodTracer.i(39512)
        CobraClickReport.startTrace(view)
        // Keyed on exactly 3; any other limit, unlimited included, folds to 3.
        if (tvContent.maxLines == 3) {
            tvContent.maxLines = Int.MAX_VALUE // 展开文字全部展示
            tvExpand.setText(R.string.str_collapse)
        } else {
            tvContent.maxLines = 3 // 恢复最多3行
            tvExpand.setText(R.string.str_expand)
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(39512)
    }


    fun setImageAspectRatio(iv: ImageView, aspectRatio: Float) {
        MethodTracer.i(39509)
        val layoutParams = iv.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams == null) {
            MethodTracer.o(39509)
            return
        }

        // aspectRatio 0.5 (wide) gives "4:3", 2.0 (tall) gives "3:4", and 1.0 gives a square;
        // 1.3333334f is the float nearest 4/3.
        if (aspectRatio <= 0.75f) {
            layoutParams.dimensionRatio = "4:3"
        } else if (aspectRatio >= 1.3333334f) {
            layoutParams.dimensionRatio = "3:4"
        } else {
            layoutParams.dimensionRatio = "1:1"
        }

        iv.layoutParams = layoutParams
        MethodTracer.o(39509)
    }

    fun computeFeedSize(aspectRatio: Float): Pair<Int, Int> {
        MethodTracer.i(39510)
        val width = ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - getDp(44)
        // 避免不正确参数
        val ratio = if (aspectRatio > 0) aspectRatio else 1f
        // With a 948 px width, ratio 0.5 gives height 474; zero or negative ratios give a square.
        val height = (width * ratio).toInt()
        MethodTracer.o(39510)
        return Pair(width, height)
    }

    fun computeImageSize(aspectRatio: Float): Pair<Int, Int> {
        MethodTracer.i(39511)
        val width: Int
        val height: Int

        // With a 1080 px screen and getDp(82) at 246 px: 834 × 0.68 = 567.12, truncated to 567, so
        // the floor is 283.
        val newwidth = ((ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - getDp(82)) * 0.68f).toInt()
        val maxHeightWidth = newwidth / 2 // 最小长宽比为2:1

        when {
            aspectRatio == 0f -> {
                width = newwidth
                height = newwidth
            }

            aspectRatio <= 1 -> {
                width = newwidth
                val h = (newwidth * aspectRatio).toInt()
                // Floors very wide images at half the width: ratio 0.3 gives 170, raised to 283;
                // negative ratios also land here and take the floor.
                height = if (h <= maxHeightWidth) {
                    maxHeightWidth
                } else {
                    h
                }
            }

            else -> {
                // Tall images keep full height; ratio 3 gives width 189, raised to 283.
                height = newwidth
                val w = (newwidth / aspectRatio).toInt()
                width = if (w <= maxHeightWidth) {
                    maxHeightWidth
                } else {
                    w
                }
            }
        }
        MethodTracer.o(39511)
        return Pair(width, height)
    }

    /**
     * A tap on [recyclerView] outside its items runs [block]; taps on items and scrolling go on as
     * before. Setting it again replaces the earlier block.
     */
    fun setOnBlankClickListener(recyclerView: RecyclerView, block: () -> Unit) {
        // Runs block only for a single tap with no child under its point; no coordinate conversion
        // is needed because the events come from the RecyclerView itself.
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (recyclerView.findChildViewUnder(e.x, e.y) == null) {
                    block()
                    return true
                }
                return false
            }
        })
        recyclerView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            false
        }
    }
}
