/*
 * Lays out an optional text label and then badge images in wrapping rows, showing at most maxRows
 * rows and hiding whatever does not fit. buildMedalViews discards and recreates every child.
 * onMeasure walks the children left to right with itemSpacing and lineSpacing, records each row's
 * size in rowInfos and marks overflow children GONE. onLayout repeats the same wrapping walk and
 * uses rowInfos to centre each child in its row according to its gravity. Layout therefore relies
 * on the rowInfos and maxLineWidth from the latest measure.
 */
package com.zalnera.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage
import com.dorvinia.cylavik.common.base.models.bean.RowInfo
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.R
import kotlin.math.max
import kotlin.math.roundToInt

class CommonMedalLayout : FrameLayout {

    private var iconList = ArrayList<BadgeImage>()

    /**
     * Rows are counted from 1, so any child that would open row 3 is hidden, along with every
     * child after it.
     */
    private var maxRows = 2
    /**
     * Set by onMeasure: the spec width minus paddingRight, or Int.MAX_VALUE minus paddingRight
     * when the width is unspecified.
     */
    private var maxLineWidth: Int = 0
    /**
     * A value of 0 or less falls back to defaultIconHeight. It is read in dp only while badges are
     * built, so a change affects only later rebuilds.
     */
    private var iconHeight: Float = 0f
    private val defaultIconHeight: Float = 12f  // 默认勋章高度12 dp
    private var lineSpacing = ViewUtils.dpToPx(4f)
    private var itemSpacing = ViewUtils.dpToPx(4f)
    /**
     * width is the right edge of the row's last child, including paddingLeft. height runs from the
     * row top to the bottom of its tallest child.
     */
    private var rowInfos = HashMap<Int, RowInfo>()  // 存储每一行的数据，key: rowIndex, value: RowInfo
    /**
     * Checked once at construction. Labels include font padding only on these devices.
     */
    private var isSamsung =  getManufacturer().lowercase().contains("samsung")

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    fun setIconHeight(height: Float) {
        iconHeight = height
    }

    fun setIconList(list: List<BadgeImage>?) {
        MethodTracer.i(48862)
        buildMedalViews(list, null, null, Gravity.CENTER_VERTICAL)
        MethodTracer.o(48862)
    }

    fun setIconListWithGravity(list: List<BadgeImage>?, gravity: Int) {
        MethodTracer.i(48865)
        buildMedalViews(list, null, null, gravity)
        MethodTracer.o(48865)
    }

    /**
     * 构建状态标签
     *
     * @param list 徽章列表
     * @param text 文本
     * @param nameTextConfig 文本渐变色配置
     * @param gravity 对齐方式
     */
    @SuppressLint("CheckResult")
    fun buildMedalViews(
        list: List<BadgeImage>?,
        text: String? = null,
        nameTextConfig: LiveIconText?,
        gravity: Int = Gravity.CENTER_VERTICAL,
        userId: Long = 0L
    ) {
        MethodTracer.i(48866)
        // Each call starts from an empty layout, so the label always comes first and is followed
        // by one ImageView per badge that has a URL.
        removeAllViews()
        iconList.clear()

        // 1. 创建文本标签引用
        var tag: DynamicGradientTextView? = null
        if (!text.isNullOrEmpty()) {
            tag = DynamicGradientTextView(context).apply {
                setTextSize(12f) // 12sp 标签字号
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                UserNoteManager.setNoteNameText(this, userId, text)
                setGravity(gravity)
                includeFontPadding = isSamsung

                // 渐变色文本
                nameTextConfig?.textColors?.takeIf { it.isNotEmpty() }?.let {
                    // Reached only for a non-empty colour list. A null config, a null list or an
                    // empty list takes the run branch and uses plain white_50.
                    setGradientColorList(it)
                } ?: (run {
                    setTextColor(
                        ContextCompat.getColor(getContext(), R.color.white_50)
                    )
                })

                // 设置标签高度
                val height =
                    paint.fontMetrics.run { bottom - top }.toInt()
                // The height is the font's full top-to-bottom extent, so it does not vary with the
                // label's characters. Without badges, the label's width also fills the row.
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    height
                ).apply {
                    this.gravity = gravity
                    // 如果没有图标，标签占满整行
                    if (list.isNullOrEmpty()) {
                        width = LayoutParams.MATCH_PARENT
                    }
                }

                // With badges present, the label is capped at the width of the sample string as
                // measured by its own paint. Longer names end in an ellipsis.
                if (!list.isNullOrEmpty()) { // 名称宽度最大限制
                    // 文本最大长度限制 "模拟八个中文长度"
                    val mustStatusMaxTextWidth =
                        paint.measureText("模拟八个中文长度")
                            .roundToInt()
                    maxWidth = mustStatusMaxTextWidth
                }
            }
            addView(tag)
        }

        // 2. 添加徽章图标
        if (list.isNullOrEmpty()) {
            MethodTracer.o(48866)
            return
        }

        // Badges with a null or empty URL are skipped and leave no gap.
        iconList.addAll(list)

        iconList.forEach { icon ->
            if (icon.badgeUrl.isNullOrEmpty()) return@forEach

            val iconView = ImageView(context).apply {
                // Width is height divided by aspect. With the default height of 12 and an aspect
                // of 2, the badge is 6 x 12 dp. An aspect of 0 or less is treated as 1, which
                // gives a square.
                val badgeAspect = if (icon.badgeAspect > 0) icon.badgeAspect else 1f
                // 确定高度（dp）
                val height = if (iconHeight > 0) iconHeight else defaultIconHeight

                // 根据宽高比计算宽度：宽度 = 高度 / aspect
                val width = height / badgeAspect // dp

                layoutParams = LayoutParams(
                    ViewUtils.dpToPx(width),
                    ViewUtils.dpToPx(height)
                ).apply {
                    this.gravity = gravity
                }
            }
            addView(iconView)
            val url = icon.badgeUrl

            // The view already has an exact size from its layout params, so the loaded image does
            // not change the measured layout.
            GlideUtils.loadWithPlaceholders(
                context = context,
                url = url,
                imageView = iconView,
                placeholder = 0,
                errorHolder = 0
            )

        }
        MethodTracer.o(48866)
    }

    fun populateMedals(list: List<BadgeImage>?, text: String?, nameTextConfig: LiveIconText?, userId: Long) {
        MethodTracer.i(48863)
        buildMedalViews(list, text, nameTextConfig, Gravity.CENTER_VERTICAL, userId)
        MethodTracer.o(48863)
    }

    private fun getManufacturer(): String {
        MethodTracer.i(48873)
        return (Build.MANUFACTURER ?: "").trim().also { MethodTracer.o(48873) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 清空行视图信息
        MethodTracer.i(48868)
        // Children hidden by an earlier pass are shown again first, because they may fit now.
        rowInfos.clear()

        // 显示所有子视图
        showAllChildren()

        val specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // 计算最大行宽
        maxLineWidth =
            (if ((specWidthMode == AT_MOST || specWidthMode == EXACTLY)) specWidthSize else Int.MAX_VALUE) - paddingRight

        // Rows start at paddingLeft, which is why maxLineWidth subtracts only paddingRight.
        // Example: EXACTLY 300 with paddingRight 10 gives a limit of 290.
        var currentRowLeft = paddingLeft
        var currentRowTop = paddingTop
        var currentRowBottom = paddingTop
        var currentRowRight = 0
        val maxLineWidth = maxLineWidth
        var currentDrawingRow = 1

        val childCount = childCount
        var overflowIndex = -1  // 记录从哪个索引开始超出行数

        // 遍历所有子视图并计算位置
        for (index in 0 until childCount) {
            val child = getChildAt(index)

            // 测量子视图
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            // 检查是否需要换行
            if ((currentRowLeft + child.measuredWidth > maxLineWidth)) {
                // A child wraps when its right edge would pass maxLineWidth. If that opens a row
                // beyond maxRows, the walk stops and records this index as the first one to hide.
                currentRowLeft = paddingLeft
                currentRowTop = currentRowBottom + lineSpacing
                currentDrawingRow++
                if (currentDrawingRow > maxRows) {
                    // 计数已经满行，记录当前索引，后续的子视图将被隐藏
                    overflowIndex = index
                    break
                }
            }

            // 更新右边界和底部边界
            val right = currentRowLeft + child.measuredWidth
            val bottom = currentRowTop + child.measuredHeight
            currentRowBottom = max(currentRowBottom, bottom)
            currentRowRight = max(currentRowRight, right)
            // Spacing is added only after a child, so a row's recorded width ends at its last
            // child. Example: paddingLeft 0, children of 40 and 30 px and spacing 4 put the second
            // child at 44–74, giving a row width of 74.
            currentRowLeft += child.measuredWidth + itemSpacing

            // 存储当前行的高度和宽度信息
            rowInfos[currentDrawingRow] =
                RowInfo(width = right, height = currentRowBottom - currentRowTop)
        }

        // 如果有超出行数的部分，隐藏后续的子视图
        if (overflowIndex >= 0) {
            hideChildrenFrom(overflowIndex)
        }

        // 计算最终的宽度和高度
        val requestedWidth = currentRowRight + paddingRight
        // The size covers only the rows that are kept, because the walk stops at the first
        // overflow child.
        var finalHeight = currentRowBottom + paddingBottom

        // 根据测量模式确定最终的宽高
        val widthSize = resolveSize(specWidthSize, specWidthMode, requestedWidth)
        val heightSize = resolveSize(specHeightSize, specHeightMode, finalHeight)

        setMeasuredDimension(widthSize, heightSize)
        MethodTracer.o(48868)
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps the content size at the spec, and UNSPECIFIED uses
     * the content size. Example: AT_MOST 100 with content 140 gives 100.
     */
    private fun resolveSize(specSize: Int, measureMode: Int, childrenEdge: Int): Int {
        MethodTracer.i(48869)
        val size = when (measureMode) {
            EXACTLY -> specSize
            AT_MOST -> childrenEdge.coerceAtMost(specSize)
            else -> childrenEdge
        }
        MethodTracer.o(48869)
        return size
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(48870)
        if (childCount == 0) {
            MethodTracer.o(48870)
            return
        }

        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        var currentRowLeft = paddingLeft
        var currentRowTop = paddingTop
        var currentRowBottom = paddingTop
        // When measure left no positive limit, this falls back to the frame's width minus
        // paddingRight.
        val maxLineWidth = if (this.maxLineWidth > 0) this.maxLineWidth else right - left - paddingRight
        var currentRow = 1

        val childCount = childCount

        // 定义每个子视图的布局
        fun layoutChild(
            child: View,
            childRowTop: Int,
            childRowBottom: Int,
            currentRowLeft: Int,
            currentRowRight: Int
        ) {
            val lp = child.layoutParams as LayoutParams
            val gravity = lp.gravity
            var horizontalOffset = 0
            var verticalOffset = 0

            // 根据水平gravity计算偏移
            if (gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER) {
                // Only an exact CENTER_HORIZONTAL or CENTER is centred. currentRow here is the
                // enclosing loop's row for this child. Example: availableWidth 200 and rowWidth
                // 120 shift every child in that row right by 40. The default CENTER_VERTICAL gets
                // no horizontal shift.
                val rowWidth = rowInfos.get(currentRow)?.width ?: 0  // 获取当前行的总宽度
                val availableWidth =
                    measuredWidth - lp.marginStart - lp.marginEnd - paddingLeft - paddingRight
                if (rowWidth < availableWidth) {
                    horizontalOffset =
                            (availableWidth - rowWidth) / 2
                }
            }

            // 根据垂直gravity计算偏移
            var newRowTop = childRowTop
            var newRowBottom = childRowBottom
            // A child shorter than its row moves down by half the difference. Example: a row
            // height of 20 and a child height of 12 give an offset of 4, so the child spans 4–16
            // below the row top.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                val rowHeight = rowInfos.get(currentRow)?.height ?: 0  // 获取当前行的总高度
                val dynamicHeight = childRowBottom - childRowTop  // 当前行的实际高度

                // 重新计算偏移和布局
                if (rowHeight > dynamicHeight) {
                    verticalOffset = (rowHeight - dynamicHeight) / 2
                    newRowTop = childRowTop + verticalOffset
                    newRowBottom = newRowTop + child.measuredHeight // 重置底部
                }
            }

            // 应用偏移到布局坐标
            val finalRowLeft = currentRowLeft + horizontalOffset
            val finalRowTop = newRowTop
            val finalRowRight = currentRowRight + horizontalOffset

            child.layout(finalRowLeft, finalRowTop, finalRowRight, newRowBottom)
        }

        // This walk uses the same wrapping rule as onMeasure so that row numbers match rowInfos.
        // GONE children, including those hidden by measure, take no space.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            val lp = child.layoutParams as LayoutParams

            // 检查是否需要换行
            if ((currentRowLeft + child.measuredWidth > maxLineWidth)) {
                // If a child would still open a row beyond maxRows, it and every child after it
                // are hidden.
                currentRowLeft = paddingLeft
                currentRowTop = currentRowBottom + lineSpacing
                currentRow++
                // 如果超出最大行数，隐藏剩余内容
                if (currentRow > maxRows) {
                    hideChildrenFrom(i)
                    break
                }
            }

            // 计算当前子视图的位置坐标
            val currentRowRight = currentRowLeft + child.measuredWidth
            val childRowBottom = currentRowTop + child.measuredHeight
            currentRowBottom = max(currentRowBottom, childRowBottom)

            // 布局当前子视图
            layoutChild(child, currentRowTop, childRowBottom, currentRowLeft, currentRowRight)

            // 更新下一个子视图的起始位置
            currentRowLeft += child.measuredWidth + itemSpacing
        }
        MethodTracer.o(48870)
    }

    // 隐藏从 startIndex 开始的所有子视图
    private fun hideChildrenFrom(startIndex: Int) {
        MethodTracer.i(48872)
        val childCount = childCount
        for (i in startIndex until childCount) {
            getChildAt(i).visibility = GONE
        }
        MethodTracer.o(48872)
    }

    // 显示所有子视图
    private fun showAllChildren() {
        MethodTracer.i(48871)
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).visibility = VISIBLE
        }
        MethodTracer.o(48871)
    }

}
