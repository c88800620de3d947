/*
 * A FrameLayout that hosts one lyric RecyclerView with its own layout manager, item decoration and
 * adapter. Its public style fields are read by the adapter and view holders. When the adapter
 * reports a new current line, the view scales that row up if it is laid out, or else defers the
 * animation to a scroll listener, and in both cases starts the custom scroll to it. The last row's
 * bottom spacing waits for a global layout pass.
 */
package com.zentezo.ktv.lyric.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 歌词列表（唱歌区域的歌词）：LyricRecyclerView 中每行一个 LyricItemView。
 * 行样式由 LyricAdapter 在创建行时读取，当前播放时间由 LyricViewHolder 绑定时读取。
 */
class LyricListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Converted from sp once at construction, so at density 2 and font scale 1 this is 32 px;
     * values assigned later are raw pixels.
     */
    var currentLineTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
    var nextLineTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
    var currentLineUnPlayedColor: Int = Color.parseColor("#B2FFFFFF")
    var currentLinePlayedColor: Int = Color.parseColor("#8dffc8")
    var nextLineTextColor: Int = Color.parseColor("#8B9DC3")
    var currentLineFontWeight: Int = 600
    var nextLineFontWeight: Int = 400
    var internalLineSpacing: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.resources.displayMetrics)

    /** 当前播放时间（毫秒） */
    var currentPlayTime: Long = 0L

    private val recyclerView = LyricRecyclerView(context)
    private val layoutManager = CustomLyricLayoutManager(context)
    /**
     * Gets internalLineSpacing's value at construction; assigning the field later does not reach
     * the decoration.
     */
    private val itemDecoration = LyricItemDecoration(internalLineSpacing)
    private var lastItemSpacingPending = false

    private val adapter = LyricAdapter(this, object : LyricAdapter.CurrentLineAnimationCallback {
        override fun onCurrentLineChanged(position: Int) {
            val target = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            if (target != null) {
                playScaleAnimation(target)
            } else {
                // 目标行尚未布局：滚动停止后再执行动画
                recyclerView.addOnScrollListener(ScrollAnimationListener(position, this@LyricListView))
            }
            // Starts whether or not the row was found, so a deferred animation has a scroll to
            // wait for.
            layoutManager.startCustomScroll(recyclerView, position)
        }
    })

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // With no item animator, rows change without default fades, and only playScaleAnimation
        // animates them.
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        recyclerView.addItemDecoration(itemDecoration)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 容器高度确定后设置最后一行底部间距
        lastItemSpacingPending = true
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(LastItemBottomSpacingListener(this))
    }

    fun getRecyclerView(): LyricRecyclerView = recyclerView

    fun getItemDecoration(): LyricItemDecoration = itemDecoration

    fun setLastItemSpacingPending(pending: Boolean) {
        lastItemSpacingPending = pending
    }

    fun log(message: String) {
        Logz.tag("LyricListView").d(message)
    }

    /** 当前行放大动画：从底部放大到原始大小 */
    fun playScaleAnimation(target: View) {
        // Left alignment pivots on the left edge; with the bottom edge as pivotY, the row grows
        // upward from 90% to full size over 300 ms.
        target.pivotX = if (adapter.alignmentMode == LyricAlignmentMode.CENTER) target.width / 2f else 0f
        target.pivotY = target.height.toFloat()
        target.scaleX = 0.9f
        target.scaleY = 0.9f
        target.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
    }
}
