/*
 * Shows a list of lyric lines, highlights the line that matches the playback position and scrolls
 * that line into place. It uses a RecyclerView that users cannot touch. After a view model is
 * bound, two coroutines collect its style flow and its effect flow. Style updates set the line
 * spacing, fading edges, scroll animation and measured height, while effects replace the lines,
 * move the progress or clear everything. The view holds the lines, the current index and the play
 * time itself, and the adapter reads the style and play time through lambdas. After layout, the
 * bottom padding is set to the list's own height, and detaching unbinds the view model and removes
 * the layout listener.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricAlignmentMode
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricScrollPreset
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData
import com.zentezo.bizarch.dolphin.commonui.lyric.widget.DolphinCustomLyricLayoutManager
import com.zentezo.bizarch.dolphin.commonui.lyric.widget.DolphinLyricAdapter
import com.zentezo.bizarch.dolphin.commonui.lyric.widget.DolphinLyricItemDecoration
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 歌词视图。
 */
class DolphinLyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {
    /**
     * Collectors run on the main thread, and SupervisorJob keeps one failed child coroutine from
     * cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Parent job of both flow collectors, so cancelling it stops style and effect collection
     * together.
     */
    private var collectJob: Job? = null
    private var viewModel: DolphinLyricViewModel? = null

    /**
     * The view's own copy of the lyric state: the shown lines, the index of the highlighted line
     * and the last known play position.
     */
    private var lines: List<DolphinCommonUILyricLineData> = emptyList()
    private var currentLineIndex: Int = 0
    private var playTimeMs: Long = 0L
    private var styleConfig = DolphinLyricStyleConfig()

    /**
     * A value of -1 means no pending seek, and it is set back to -1 whenever the data is replaced
     * or reset.
     */
    private var pendingSeekTimeMs: Long = -1

    private val layoutManager = DolphinCustomLyricLayoutManager(context)
    // 初始为0，后续动态更新
    private val itemDecoration = DolphinLyricItemDecoration(0f)
    /**
     * Guard that keeps only one bottom-spacing pass queued at a time, and it is cleared again once
     * the padding has been set.
     */
    private var bottomSpacingApplied = false
    /**
     * Created once and reused, and it is registered on the RecyclerView's observer while the list
     * still has zero height.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // 标记是否需要在布局完成后滚动到当前行
    private var pendingScrollToCurrent: Boolean = false

    // 等待滚动停止后执行缩放动画的监听器
    private var pendingScaleScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * 歌词数据替换后的回调。
     */
    var onLyricDataChanged: (() -> Unit)? = null

    /**
     * The adapter calls this with a line position, and the scale animation runs only when the
     * style enables it.
     */
    private val currentLineCallback = object : DolphinLyricAdapter.CurrentLineAnimationCallback {
        override fun onCurrentLineChanged(position: Int) {
            if (styleConfig.scaleAnimationEnabled) triggerCurrentLineScaleAnimation(position)
        }
    }

    /**
     * The lambdas let the adapter always read the latest styleConfig and playTimeMs without being
     * given them again.
     */
    private val adapter = DolphinLyricAdapter(
        styleProvider = { styleConfig },
        playTimeProvider = { playTimeMs },
        animationCallback = currentLineCallback,
    )

    /**
     * Top fade strength is 0, so only the bottom edge fades, and onTouchEvent consumes every touch
     * without scrolling, so users cannot drag the lyrics.
     */
    private val recyclerView = object : RecyclerView(context) {
        override fun getTopFadingEdgeStrength(): Float = 0f
        override fun onTouchEvent(e: MotionEvent): Boolean = true // 禁止触摸
    }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // A null animator stops the frequent notifyDataSetChanged calls from running change
        // animations on rows.
        recyclerView.itemAnimator = null
        // 关闭越界滚动效果
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        // 设置固定的垂直内边距（根据行间距计算）
        recyclerView.addItemDecoration(itemDecoration)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // 初始化底部间距（延迟到布局完成后）
        applyBottomSpacing()
    }

    /**
     * 绑定 ViewModel。
     */
    fun bindLyricViewModel(viewModel: DolphinLyricViewModel) {
        // Binding the same instance again is ignored, because unbindViewModel would otherwise
        // clear the model that is about to be used.
        if (this.viewModel === viewModel) return

        // Cancels the previous collectors and clears the outgoing view model before the new one is
        // stored.
        unbindViewModel()
        DLog.i(
            TAG,
            DLog.format(
                message = "bind lyric viewModel",
                metadata = mapOf(
                    "viewModel" to viewModel::class.simpleName,
                ),
            ),
        )

        this.viewModel = viewModel
        startCollecting(viewModel)
    }

    override fun bindViewModel(model: IDolphinViewModel) {
        // Any model that is not a DolphinLyricViewModel makes this cast throw ClassCastException.
        bindLyricViewModel(model as DolphinLyricViewModel)
    }

    override fun unbindViewModel() {
        DLog.i(
            TAG,
            DLog.format(
                message = "unbind lyric viewModel",
                metadata = mapOf(
                    "hasCollector" to (collectJob != null),
                    "hasViewModel" to (viewModel != null),
                ),
            ),
        )
        collectJob?.cancel()
        collectJob = null
        // The outgoing view model is cleared as well as dropped, so a view model must not be
        // shared with another view that still uses it.
        viewModel?.clear()
        viewModel = null
    }

    /**
     * Stops flow collection and removes the pending layout listener, so neither outlives the
     * window attachment.
     */
    override fun onDetachedFromWindow() {
        unbindViewModel()
        removeBottomSpacingListener()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // In single-line mode the height is forced to exactly one line at the current-line text
        // size. For example, an ascent of -30 and a descent of 8 give 8 - (-30) + 4 = 42 px,
        // whatever height the parent offers.
        if (styleConfig.singleLineMode) {
            val dm = resources.displayMetrics
            val paint = TextPaint().apply {
                this.isAntiAlias = true
                textSize = styleConfig.getCurrentLineTextSizePx(dm)
                typeface = Typeface.create(
                    Typeface.DEFAULT,
                    if (styleConfig.currentLineFontWeight >= 600) Typeface.BOLD else Typeface.NORMAL,
                )
            }
            val fm = paint.fontMetrics
            val singleHeight = (fm.descent - fm.ascent + 4f).toInt()
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(singleHeight, MeasureSpec.EXACTLY),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun startCollecting(viewModel: DolphinLyricViewModel) {
        // One parent job with two children: style updates use collectLatest, so a newer config
        // replaces one still being applied, while effects are handled one at a time, in order.
        collectJob = scope.launch {
            launch {
                viewModel.styleFlow.collectLatest { config ->
                    applyStyleConfig(config)
                }
            }
            launch {
                viewModel.effectFlow.collect { effect -> handleUiEffect(effect) }
            }
        }

        // 同步首帧，避免等待下一次 Flow 回调
        applyStyleConfig(viewModel.styleFlow.value)
        // Takes the play position at once, so the adapter's playTimeProvider is correct before the
        // first progress effect arrives.
        playTimeMs = viewModel.playPositionMs
    }

    private fun applyStyleConfig(config: DolphinLyricStyleConfig) {
        // The old values are read before styleConfig is overwritten, so that changes needing extra
        // work can be detected below.
        val oldSingleLineMode = styleConfig.singleLineMode
        val oldIndicatorPag = styleConfig.indicatorPag
        styleConfig = config

        val dm = context.resources.displayMetrics
        // 单行模式下行间距为 0
        val lineSpacing = if (styleConfig.singleLineMode) 0f else styleConfig.getLineSpacingPx(dm)
        itemDecoration.setLineSpacingPx(lineSpacing)

        // 应用滚动边缘渐隐配置
        recyclerView.isVerticalFadingEdgeEnabled = styleConfig.lyricFadingEdgeEnabled
        // The fade length is always applied, even when fading is off, so turning fading on later
        // uses the current length.
        recyclerView.setFadingEdgeLength(styleConfig.getFadingEdgeLengthPx(dm).toInt())

        // 应用滚动预设
        applyScrollPreset(config)

        // onMeasure's height depends on singleLineMode, so a change must request a new layout or
        // the old height stays.
        if (oldSingleLineMode != styleConfig.singleLineMode) {
            DLog.i(
                TAG,
                DLog.format(
                    message = "lyric single-line mode changed",
                    metadata = mapOf(
                        "from" to oldSingleLineMode,
                        "to" to styleConfig.singleLineMode,
                    ),
                ),
            )
            // 测量相关配置变化，触发重新测量
            requestLayout()
        }

        if (oldIndicatorPag != styleConfig.indicatorPag) {
            DLog.i(
                TAG,
                DLog.format(
                    message = "lyric indicator pag synced to view",
                    metadata = mapOf(
                        "oldPag" to oldIndicatorPag,
                        "newPag" to styleConfig.indicatorPag,
                    ),
                ),
            )
            // 指示器 PAG 引用已通过 styleConfig 传递到 adapter
        }

        // Every style change rebinds all rows and re-runs the decorations, so fonts, colours and
        // spacing update together.
        recyclerView.invalidateItemDecorations()
        adapter.notifyDataSetChanged()
    }

    private fun handleUiEffect(effect: DolphinLyricUiEffect) {
        when (effect) {
            is DolphinLyricUiEffect.SetLyricData -> setLyricData(effect.lines, effect.maintainProgress)
            is DolphinLyricUiEffect.UpdateProgress -> updateProgress(effect.playTimeMs)
            DolphinLyricUiEffect.Reset -> resetLyric()
        }
    }

    /**
     * There are two paths. maintainProgress keeps the current index and position, and otherwise
     * the list jumps to the top and then moves to the line found for the play time.
     */
    private fun setLyricData(lines: List<DolphinCommonUILyricLineData>, maintainProgress: Boolean) {
        val oldLines = this.lines
        val oldLineIndex = currentLineIndex

        pendingSeekTimeMs = -1

        this.lines = lines
        DLog.i(
            TAG,
            DLog.format(
                message = "apply lyric dataset",
                metadata = mapOf(
                    "lineCount" to lines.size,
                    "maintainProgress" to maintainProgress,
                    "playTimeMs" to playTimeMs,
                ),
            ),
        )

        if (maintainProgress) {
            // 静默切换模式：先更新 adapter 数据，然后根据 currentIndex 重新定位到正确位置
            adapter.updateLines(lines, maintainCurrentState = true)

            // 如果索引越界，重置到最后一行
            if (currentLineIndex >= lines.size) {
                currentLineIndex = (lines.size - 1).coerceAtLeast(0)
                if (currentLineIndex >= 0) {
                    scrollToCurrentIndex()
                }
            } else {
                // If the line at the same index now starts at a different time, the index is found
                // again from playTimeMs, and the list scrolls only when that index actually
                // changes.
                val oldLine = oldLines.getOrNull(oldLineIndex)
                val newLine = lines.getOrNull(currentLineIndex)
                if (newLine != null && oldLine != null && newLine.beginTime != oldLine.beginTime) {
                    val newIndex = findLineIndexAt(lines, playTimeMs)
                    if (newIndex != currentLineIndex) {
                        currentLineIndex = newIndex
                        scrollToCurrentIndex()
                    }
                }
            }
        } else {
            // 非静默切换：重置到顶部
            playTimeMs = viewModel?.playPositionMs ?: 0L
            // The current line is computed from the view model's play position, not from the old
            // index.
            currentLineIndex = findLineIndexAt(lines, playTimeMs)

            // 先滚动到顶部
            recyclerView.scrollToPosition(0)

            // 先更新 adapter 数据（此时还在顶部，holder 一致）
            adapter.setLines(lines)

            // 然后设置当前行，触发目标位置的动画
            if (currentLineIndex > 0) {
                // Offset is time into the current line: a play time of 65000 with a beginTime of
                // 63500 gives 1500.
                val currentLine = lines.getOrNull(currentLineIndex)
                val offsetMs = if (currentLine != null) playTimeMs - currentLine.beginTime else 0L
                adapter.setCurrentLine(currentLineIndex, offsetMs)
                // 标记需要在布局完成后滚动到当前行
                pendingScrollToCurrent = true
                // 延迟到布局完成后再滚动
                recyclerView.post {
                    scrollToPendingLine()
                }
            }
        }
        // Queues another bottom-padding pass in case the height changed, then notifies listeners
        // once the new lines are in place.
        applyBottomSpacing()
        requestLayout()
        onLyricDataChanged?.invoke()
    }

    /**
     * With no lines, progress is ignored entirely, and even playTimeMs is left as it was.
     */
    private fun updateProgress(positionMs: Long) {
        if (lines.isEmpty()) return
        playTimeMs = positionMs

        val newIndex = findLineIndexAt(lines, positionMs)
        val currentLine = lines.getOrNull(newIndex)
        val offsetMs = currentLine?.let { positionMs - it.beginTime } ?: 0L

        val oldIndex = currentLineIndex

        if (newIndex != currentLineIndex) {
            // 当前行已变化，取消待处理的滚动
            pendingScrollToCurrent = false
            currentLineIndex = newIndex
            // 对于大跳转（索引差超过10，或从首行跳过5行以上），直接滚动到目标位置
            if (abs(newIndex - oldIndex) > 10 || (oldIndex == 0 && newIndex > 5)) {
                layoutManager.scrollToPositionWithOffset(newIndex, 0)
            } else {
                scrollToLineIndex(newIndex)
            }
            // The highlight is set after the scroll has started, so the adapter animates the line
            // at its target position.
            adapter.setCurrentLine(currentLineIndex, offsetMs)
        } else {
            // 索引没变时只更新偏移量
            adapter.updateOffset(offsetMs)
        }
    }

    /**
     * 重置歌词视图的所有状态。
     */
    private fun resetLyric() {
        DLog.i(
            TAG,
            DLog.format(
                message = "reset lyric view",
                metadata = mapOf(
                    "previousLineCount" to lines.size,
                    "previousLineIndex" to currentLineIndex,
                ),
            ),
        )
        // Bottom spacing and the layout listener are left alone, because they depend on the view's
        // height rather than on the lyrics.
        lines = emptyList()
        currentLineIndex = 0
        playTimeMs = 0L
        pendingSeekTimeMs = -1
        pendingScrollToCurrent = false
        // Scrolls to the top before clearing the adapter, the same order used when new data is set
        // without keeping progress.
        recyclerView.scrollToPosition(0)
        adapter.setLines(emptyList())
    }

    /**
     * 根据当前行索引重新滚动到正确位置。
     */
    private fun scrollToCurrentIndex() {
        // The bounds are checked against the adapter's item count, not lines.size, so a stale
        // index cannot reach the layout manager.
        val itemCount = adapter.itemCount
        val currentIdx = currentLineIndex
        if (currentIdx >= 0 && currentIdx < itemCount) {
            scrollToLineIndex(currentIdx)
            val offsetMs = lines.getOrNull(currentIdx)?.let { playTimeMs - it.beginTime } ?: 0L
            adapter.setCurrentLine(currentIdx, offsetMs)
        }
    }

    /**
     * 应用底部间距配置。
     *
     * 通过 post 延迟执行，以获取 recyclerView 的实际高度。
     */
    private fun applyBottomSpacing() {
        // The post defers the height read until after layout. If the height is still 0, the
        // global-layout listener tries again on each layout until a real height appears, then
        // removes itself.
        if (bottomSpacingApplied) return
        bottomSpacingApplied = true
        recyclerView.post {
            val viewHeight = recyclerView.height.toFloat()
            if (viewHeight > 0f) {
                // 根据实际高度计算 bottomPadding
                itemDecoration.setBottomPaddingPx(viewHeight)
                recyclerView.invalidateItemDecorations()
                // 重置标记，允许重新计算
                bottomSpacingApplied = false
            } else {
                // 高度不可用时，通过全局布局监听器在布局完成后重新应用
                if (globalLayoutListener == null) {
                    DLog.w(
                        TAG,
                        DLog.format(
                            message = "postpone bottom spacing until layout ready",
                        ),
                    )
                    globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        val height = recyclerView.height.toFloat()
                        if (height > 0f) {
                            itemDecoration.setBottomPaddingPx(height)
                            recyclerView.invalidateItemDecorations()
                            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                            bottomSpacingApplied = false
                        }
                    }
                }
                // It is added on each zero-height pass, even when the listener object already
                // exists.
                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    /**
     * 移除底部间距监听器，防止内存泄漏。
     */
    private fun removeBottomSpacingListener() {
        // 取消正在进行的滚动动画
        layoutManager.cancelAnimation()
        // Clears the flag so that a later applyBottomSpacing, for example after reattaching, can
        // schedule again.
        if (globalLayoutListener != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListener = null
            bottomSpacingApplied = false
        }
    }

    private fun scrollToLineIndex(lineIndex: Int) {
        // Out-of-range indices are ignored, which makes calls with an empty list safe no-ops.
        if (lineIndex < 0 || lineIndex >= adapter.itemCount) return
        // 使用 DolphinCustomLyricLayoutManager 的平滑滚动
        layoutManager.animateScrollToPosition(recyclerView, lineIndex)
    }

    /**
     * Line i starts where line i-1 ends (beginTime + duration), and the result is the last i whose
     * start lies in 1..timeMs. For example, with ends at 3000 and 5500 and a time of 5000, the
     * result is 1. Times before the first boundary, and boundaries of 0, give 0.
     */
    private fun findLineIndexAt(lines: List<DolphinCommonUILyricLineData>, timeMs: Long): Int {
        // 上一行结束（beginTime + duration）的时间点到达后，即视为进入当前行；
        // 第一行的 start 为 0，不参与判断，默认返回 0。
        var index = 0
        lines.forEachIndexed { i, _ ->
            val start = if (i > 0) {
                val prev = lines[i - 1]
                prev.beginTime + prev.duration
            } else 0L
            if (start in 1..timeMs) {
                index = i
            }
        }
        return index
    }

    /**
     * 触发选中行的动画效果。
     *
     * 如果当前行可见，立即执行动画；否则等待滚动完成后再执行。
     */
    private fun triggerCurrentLineScaleAnimation(oldIndex: Int) {
        // Drops any earlier waiting listener, so only the newest position is animated.
        pendingScaleScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        pendingScaleScrollListener = null
        // The holder is non-null only while that row is laid out. Otherwise the animation waits
        // for scrolling to go idle.
        val holder = recyclerView.findViewHolderForAdapterPosition(oldIndex)
        if (holder != null) {
            animateCurrentLineScale(holder.itemView)
        } else {
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Posted after the scroll goes idle so the final layout is done. The
                        // listener removes itself whether or not the row was found.
                        recyclerView.post {
                            val h = recyclerView.findViewHolderForAdapterPosition(oldIndex)
                            if (h != null) {
                                animateCurrentLineScale(h.itemView)
                            }
                            recyclerView.removeOnScrollListener(this)
                            if (pendingScaleScrollListener === this) pendingScaleScrollListener = null
                        }
                    }
                }
            }
            pendingScaleScrollListener = scrollListener
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    private fun animateCurrentLineScale(itemView: View) {
        val config = styleConfig

        // 根据对齐模式设置缩放原点
        // 居中对齐：使用水平中心，保持居中
        // 左对齐：使用左侧，避免左侧间距
        itemView.pivotX = if (config.alignmentMode == DolphinLyricAlignmentMode.CENTER) {
            itemView.width / 2f
        } else {
            0f
        }
        itemView.pivotY = itemView.height.toFloat()

        // The start scale is set at once and again when the animation begins, so the row never
        // shows a leftover scale from an earlier animation.
        itemView.scaleX = config.scaleAnimationStartScale
        itemView.scaleY = config.scaleAnimationStartScale
        itemView.animate()
            .scaleX(config.scaleAnimationEndScale)
            .scaleY(config.scaleAnimationEndScale)
            .setDuration(config.scaleAnimationDurationMs)
            .withStartAction {
                resetItemScale(itemView, config)
            }
            .start()
    }

    private fun resetItemScale(view: View, config: DolphinLyricStyleConfig) {
        view.scaleX = config.scaleAnimationStartScale
        view.scaleY = config.scaleAnimationStartScale
    }

    /**
     * 根据样式配置中的预设滚动效果应用动画
     */
    private fun applyScrollPreset(config: DolphinLyricStyleConfig) {
        // Each preset sets a fixed duration and interpolator for the layout manager's scroll
        // animation.
        when (config.scrollPreset) {
            DolphinLyricScrollPreset.SMOOTH -> {
                // 平滑：中等时长，标准运动曲线
                layoutManager.setScrollAnimation(
                    durationMs = 800,
                    interpolator = AccelerateDecelerateInterpolator(),
                )
            }
            DolphinLyricScrollPreset.QUICK -> {
                // 快速：短时长，快速响应
                layoutManager.setScrollAnimation(
                    durationMs = 300,
                    interpolator = LinearInterpolator(),
                )
            }
            DolphinLyricScrollPreset.SLOW -> {
                // 缓慢：长时长，从容展示
                layoutManager.setScrollAnimation(
                    durationMs = 2000,
                    interpolator = DecelerateInterpolator(2f),
                )
            }
            DolphinLyricScrollPreset.LINEAR -> {
                // 线性：匀速运动
                layoutManager.setScrollAnimation(
                    durationMs = 600,
                    interpolator = LinearInterpolator(),
                )
            }
            DolphinLyricScrollPreset.BOUNCE -> {
                // 弹跳：中等时长，回弹效果
                layoutManager.setScrollAnimation(
                    durationMs = 1000,
                    interpolator = OvershootInterpolator(1.2f),
                )
            }
            // With no preset, the configured duration is clamped to 100..3000 ms, so 50 becomes
            // 100 and 5000 becomes 3000.
            null -> {
                // 使用自定义配置
                layoutManager.setScrollAnimation(
                    durationMs = config.scrollDurationMs.coerceIn(100, 3000),
                    interpolator = AccelerateDecelerateInterpolator(),
                )
            }
        }
    }

    /**
     * 滚动到待处理的当前行（布局完成后调用）
     */
    private fun scrollToPendingLine() {
        // The flag is consumed first, so a second posted call or a progress change cannot jump
        // twice. The jump uses offset 0 and no animation.
        if (pendingScrollToCurrent) {
            pendingScrollToCurrent = false
            val currentIdx = currentLineIndex
            layoutManager.scrollToPositionWithOffset(currentIdx, 0)
        }
    }

    companion object {
        private const val TAG = "DolphinLyricView"
    }
}
