/*
 * A custom View that draws a row of rounded text chips moving right to left and looping back to
 * the first item. onMeasure works out the width, then calls layoutItems to size each item from its
 * text bounds plus padding and to place the row just past the right edge. When the height is not
 * exact, the view takes the item height as its own. Each onDraw moves the items in
 * rangeStart..rangeEnd left by scrollStep, draws the visible ones, and starts the next item at the
 * right edge once a gap opens. Indices wrap modulo items.size. release cancels the animator and
 * also runs on detach.
 */
package com.zalnera.voicecall.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.abs

class AutoScrollView : View {

    /**
     * rangeStart..rangeEnd is the window of item indices that onDraw moves, and it can grow past
     * items.size because each read is taken modulo the size.
     */
    private var rangeStart: Int = 0
    private var rangeEnd: Int = 0

    private val mValueAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f)
    }

    /**
     * The size is 14sp in pixels, and the constructor copies it into paint.
     */
    private var textSize: Int = ViewUtils.spToPx(context, 14f)

    /**
     * Item数据
     */
    private var items: MutableList<ItemData> = mutableListOf() // Item数据

    /**
     * 画笔
     */
    private val paint = Paint()

    /**
     * One rect is reused by layoutItems to measure each item's text.
     */
    private val textBounds = Rect()

    /**
     * The number of pixels each item moves left on every onDraw call.
     */
    private var scrollStep = 4

    /**
     * While negative, every item's baseline comes from getTextBaseline, and a value of zero or
     * more replaces it for all items.
     */
    private var scrollOffset = -1f

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The context!! throws if the view is built with a null context.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint.apply {
            isAntiAlias = true
            textSize = this@AutoScrollView.textSize.toFloat()
            color = ContextCompat.getColor(context!!, R.color.white_70)
        }
    }

    /**
     * Item样式数据
     */
    inner class ItemData {

        private var width = 0       // 当前Item的宽度

        private var height = 0      // 当前Item的高度

        /**
         * The left edge in view coordinates, set by layoutItems and lowered by scrollStep on each
         * draw.
         */
        private var x = 0           // x轴坐标

        private var y = 0           // y轴坐标

        private var text: String = ""

        /**
         * The item width is the text width plus both horizontal paddings.
         */
        private var paddingLeft = ViewUtils.dpToPx(14f) //文本左边距

        private var paddingRight = ViewUtils.dpToPx(14f) //文本右边距

        private var paddingTop = ViewUtils.dpToPx(10f) //文本上边距

        private var paddingBottom = ViewUtils.dpToPx(10f) //文本下边距

        fun getPaddingBottom() = paddingBottom

        fun getText() = text

        fun getHeight() = height

        fun getPaddingLeft() = paddingLeft

        fun getPaddingRight() = paddingRight

        fun getPaddingTop() = paddingTop

        fun getWidth() = width

        fun getX() = x

        fun getY() = y

        fun setHeight(value: Int) {
            height = value
        }

        fun setWidth(value: Int) {
            width = value
        }

        fun setX(value: Int) {
            x = value
        }

        fun setY(value: Int) {
            y = value
        }

    }


    /**
     * 绘制单个Item
     */
    private fun drawItem(canvas: Canvas?, item: ItemData, txtY: Float) {
        // The background and the text share one paint, so its color must be switched before each
        // draw.
        paint.apply {
            color = ContextCompat.getColor(context, R.color.black_40) //矩形背景色
        }

        // The corners have an 18dp radius.
        canvas?.drawRoundRect(
                item.getX().toFloat(),
                item.getY().toFloat(),
                (item.getX() + item.getWidth()).toFloat(),
                (item.getY() + item.getHeight()).toFloat(),
                ViewUtils.dpToPx(18f).toFloat(),
                ViewUtils.dpToPx(18f).toFloat(),
                paint
        )

        paint.apply {
            color = ContextCompat.getColor(context, R.color.white_70) //文字色
        }

        canvas?.drawText(item.getText(), (item.getX() + item.getPaddingLeft()).toFloat(), txtY, paint)
    }

    /**
     * Ascent is negative and descent is positive, so adding half the item height to half their
     * absolute sum centres the text vertically. For example, ascent -13, descent 3 and height 40
     * give 10/2 + 20 = 25.
     */
    private fun getTextBaseline(item: ItemData): Float {
        val metrics = Paint.FontMetrics()
        paint.getFontMetrics(metrics)
        return abs(metrics.descent + metrics.ascent) / 2 + (item.getHeight() / 2f)
    }

    private var itemGap = ViewUtils.dpToPx(14f)

    /**
     * Item排序布局
     */
    private fun layoutItems(width: Int): Int {
        // Each item starts at its running offset plus the view width, so the whole row begins off
        // screen. With width 300, items 100 wide and a gap of 20, the offsets are 0, 120, 240 and
        // 360, and rangeEnd becomes 2. The method returns the last item's height, or 0 and leaves
        // rangeEnd unchanged when the list is empty.
        rangeStart = 0
        var x = 0
        var height = 0
        items.forEachIndexed { index, item ->
            paint.getTextBounds(item.getText(), 0, item.getText().length, textBounds)
            item.setWidth(textBounds.width() + item.getPaddingLeft() + item.getPaddingRight())
            item.setHeight(textBounds.height() + item.getPaddingTop() + item.getPaddingBottom())
            height = item.getHeight()
            item.setX(x + width)
            item.setY(0)
            if (x in 0..width) {
                rangeEnd = index
            }
            x += item.getWidth() + itemGap
        }
        return height
    }

    fun release() {
        mValueAnim?.let {
            Logz.tag("AutoScrollView").d("release")
            it.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logz.tag("onDetachedFromWindow")
        release()
    }

    /**
     * Both values stay at -1 unless this pass finds a new range, and in that case the old range is
     * kept.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) {
            return
        }
        var mRangeStart = -1
        var mRangeEnd = -1
        for (i in rangeStart..rangeEnd) {
            val item = items[i % items.size]
            item.setX(item.getX() - scrollStep)

            val baseline = if (scrollOffset >= 0) scrollOffset else getTextBaseline(item)

            //滚动到当前绘制的item左侧是否显示在可视区域
            var leftVisible = (item.getX() in 0..width) || ((item.getX() + item.getWidth()) in 0..width)
            //滚动到当前绘制的item右侧是否显示在可视区域
            var rightVisible = (item.getX() in 0..width) || ((item.getX() + item.getWidth()) in 0..width)
            //右侧滚出可视防暑区还未显示，左侧在可视区域
            if (item.getX() < 0 && item.getX() + item.getWidth() > width) {
                rightVisible = true
            }
            // The first drawn index becomes the new rangeStart, so items that have scrolled fully
            // off the left drop out of the window.
            if (leftVisible || rightVisible) {
                if (mRangeStart == -1) {
                    mRangeStart = i
                }
                //绘制当前item
                drawItem(canvas, item, baseline)
            }
            //将要滚入可视区域
            if (rangeEnd == i && (item.getX() + item.getWidth() + itemGap) < width) {
                val nextItem = items[(rangeEnd + 1) % items.size]
                rightVisible = (nextItem.getX() in 0..width) || ((nextItem.getX() + nextItem.getWidth()) in 0..width)
                //下一个item是否已显示在可视区域
                if (!rightVisible) {
                    mRangeEnd = rangeEnd + 1
                    // With a single item, rangeStart advances too, so the window stays one item
                    // long.
                    if (items.size == 1) {
                        mRangeStart = rangeStart + 1
                    }
                    nextItem.setX(width)
                    //绘制下一个item
                    drawItem(canvas, nextItem, baseline)
                }
            }
        }
        if (mRangeStart != -1) {
            rangeStart = mRangeStart
        }
        if (mRangeEnd != -1) {
            rangeEnd = mRangeEnd
        }
        Logz.tag("AutoScrollView").d("onDraw()--mRangeStart=$rangeStart--mRangeEnd=$rangeEnd")
    }

    /**
     * AT_MOST and EXACTLY use the given width and UNSPECIFIED uses the screen width. The height
     * follows the spec only under EXACTLY and otherwise takes the item height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        //设置宽度
        widthSize = when (widthMode) {
            MeasureSpec.AT_MOST -> {
                widthSize
            }
            MeasureSpec.UNSPECIFIED -> {
                ScreenUtil.getScreenWidth(context)
            }
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            else -> 0
        }

        //设置高度
        var measureHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            else -> 0
        }

        // Every measure pass re-lays the items and resets rangeStart, so the scrolling restarts
        // from the right edge.
        val itemHeight = layoutItems(widthSize)
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            measureHeight = itemHeight
        }

        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY)
        )
        Logz.tag("AutoScrollView").d("onMeasure()")
    }

    companion object {

    }

}
