/*
 * A custom Android View where the user stamps a brush bitmap at evenly spaced points along a
 * finger path. It keeps those points per stroke so it can redraw, undo, clear, export, load a
 * scaled template and snapshot them. On ACTION_DOWN a new stroke entry is appended to
 * paintPositions, ACTION_MOVE interpolates spaced points into the last entry through addPoint, and
 * onDraw stamps every stored point centred on itself. paintPositions is shared by the touch
 * handlers, onDraw, the walrusPlayPaintedItem getter and the IO-coroutine snapshot, and only some
 * writers lock it. Each entry is tagged draw or template, so undo can keep template strokes while
 * isTemplateLayersEditable is false.
 */
package com.zentezo.walruspaint.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.paint.WalrusBrushItem
import com.zentezo.walrus.bridge.model.paint.WalrusPaintInfoItem
import com.zentezo.walrus.bridge.model.paint.WalrusPoint
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walruspaint.delegate.WalrusPaintViewDelegate
import com.zentezo.walruspaint.dp2px
import com.zentezo.walruspaint.model.WalrusPlayPaintedItem
import com.zentezo.walruspaint.model.WalrusPlayPaintedItemUtil
import com.zentezo.walruspaint.px2dp
import com.dorvinia.cylavik.lzlogan.Logz

import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 画板
 * 1.单只海象画
 *
 * @property outCountLimitBlock 超出最大点数限制回调
 * @property isTemplateLayersEditable 是否模版是可编辑图层
 * @property maxCount 画的点的最大个数
 */
@SuppressLint("LogUsage")
class WalrusPaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 画点的最大数量限制，如果超过该值，则手指不能移动（动画在半个屏幕的时候，手指最多可能是全屏幕的两倍，建议使用3倍最大点数）
     */
    var maxCount = 100

    /**
     * 超出最大点数限制回调
     */
    var outCountLimitBlock: (() -> Unit)? = null

    /**
     * 清空画布
     */
    private var cleared = false

    /**
     * 是否绘制模版
     */
    private var isTemplatePaint = false

    /**
     * 模版记录的绘制点
     */
    var templatePaintedItem: WalrusPlayPaintedItem? = null
        /**
         * Only handleScaleTemplatePaintedItem assigns this; it keeps the template as passed in,
         * while the scaled copy of its points goes into paintPositions.
         */
        private set

    /**
     * 是否模版是可编辑图层
     */
    var isTemplateLayersEditable = false

    /**
     * 当前绘制路径
     *
     * @property walrusPaintInfoItem
     */
    private var walrusPaintInfoItem: WalrusPaintInfoItem? = null

    /**
     * 用于记录所有绘制点
     *
     * @property paintPositions 所有绘制点
     */
    var paintPositions : CopyOnWriteArrayList<WalrusPaintInfoItemDelegate> = CopyOnWriteArrayList()
        set(value) {
            MethodTracer.i(58713)
            // The synchronized blocks lock on whichever list this field holds when they are
            // entered, so assigning a new list changes the lock object as well as the data.
            field = value
            MethodTracer.o(58713)
        }

    /***
     * IO Scope 协程
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    /***
     * 上一笔的最后一点
     * 用于判断一次移动的间距是否满足下一个画笔的绘制条件
     * 比如圆笔刷，半径是30，间距20，那么判断当前的画的笔触点减上一个笔触点的距离小于20的话就不画
     */
    private var lastPoint = WalrusPoint()

    /**
     * 当前画笔
     */
    private var currentWalrusBrushItem = WalrusBrushItem()


    /**
     * 快照时画笔的线宽
     */
    private val snapshotPaintWidth: Float by lazy {
        // Read only by snapshot(completion): it is the stroke width of the line paint there, and
        // half of it is the stroke width of the single-point paint.
        4f.dp2px(context)
    }

    /**
     * Set to the second pointer's action index on ACTION_POINTER_DOWN and reset to 0 on
     * ACTION_DOWN. ACTION_MOVE ignores the event when it exceeds pointerCount - 1, but coordinates
     * are always read from pointer 0.
     */
    private var pointIndex = 0

    /**
     * 监听绘制路径变化
     */
    internal var onPointsChanged: ((WalrusPlayPaintedItem) -> Unit)? = null

    /**
     * 代理
     */
    private var delegate: WalrusPaintViewDelegate? = null

    /***
     * 一笔笔画的IO层任务
     */
    private var tempJob: Job? = null

    /**
     * 根据结束点的坐标和开始点坐标进行绘制，这个函数必须逐个点调用，否则生成的点会越来越少
     *
     * @param currentPoint 本次移动的到达点坐标
     * @param space 图片间距
     * @param diff 上个点和当前点之间的距离
     */
    private fun addPoint(currentPoint: WalrusPoint, space: Float, diff: Float) {
        MethodTracer.i(58740)
        //插值法，根据当前级数结合计算公式求出后面连续点的坐标
        synchronized(paintPositions) {
            // size is the number of stamps that fit in the move. For example, diff 95 px and space
            // 30 px give 3 new points, each 30 px further along, and the 5 px left over is carried
            // because lastPoint ends on the last stamp, not on currentPoint.
            val size = (diff / space).toInt()
            // delX/delY form a step of length space toward currentPoint and are computed once from
            // the starting lastPoint, so the steps stay on one line even though lastPoint advances
            // inside the loop.
            val delX = (currentPoint.x - lastPoint.x) * space / diff
            val delY = (currentPoint.y - lastPoint.y) * space / diff
            for (i in 0 until size) {
                // The limit is checked on every step; once it is reached, each remaining iteration
                // invokes outCountLimitBlock again, so one move can fire it several times.
                if (currentPointCount < maxCount) {
                    // Runs before each append so interpolated points never land in a template
                    // entry; a new draw entry is opened instead.
                    checkLastPointPosition()
                    // With an empty list (for example after clear() mid-stroke), nothing is
                    // appended and lastPoint stays, yet onPointsChanged below still fires.
                    paintPositions.lastOrNull()?.paintInfoItem?.let {
                        val brushSize = it.brushItem.brushSize
                        // The offset comes from the last entry's own brush, not
                        // currentWalrusBrushItem. If dp2px gives 40 px, the offset is 20, so x = 5
                        // becomes 20 and x = width - 3 becomes width - 20, keeping the whole stamp
                        // inside the view.
                        val offset = brushSize.dp2px(context) / 2f

                        var x = lastPoint.x + delX
                        var y = lastPoint.y + delY

                        if (x - offset < 0) {
                            x = 0f + offset
                        } else if (x + offset > this@WalrusPaintView.width) {
                            x = this@WalrusPaintView.width - offset
                        }

                        if (y - offset < 0) {
                            y = 0f + offset
                        } else if (y + offset > this@WalrusPaintView.height) {
                            y = this@WalrusPaintView.height - offset
                        }
                        val newPoint = WalrusPoint(x, y)
                        it.points.apply {
                            add(newPoint)
                        }
                        lastPoint = newPoint
                    }
                    // walrusPlayPaintedItem rebuilds a copy of every stored point, so this
                    // listener call costs more as the drawing grows, once per interpolated step.
                    onPointsChanged?.invoke(walrusPlayPaintedItem)
                } else {
                    WalrusLog.i("WalrusPaintView", "outCountLimitBlock")
                    outCountLimitBlock?.invoke()
                }
            }
        }
        MethodTracer.o(58740)
    }

    /**
     * 计算一对控制点
     *
     * @param p1 前一个点
     * @param p2 当前控制点
     * @param smoothness 平滑度
     * @return 计算出来的下一个点
     */
    private fun calculateControlPoints(
        p1: WalrusPoint,
        p2: WalrusPoint,
        smoothness: Float = 0.1f
    ): Pair<WalrusPoint, WalrusPoint> {
        MethodTracer.i(58728)
        // Places the control points at one third and two thirds of the x span, at the end points'
        // y, then shifts y by k = distance * smoothness. For p1 = (0,0) and p2 = (30,40): x values
        // are 10 and 20, distance 50, k 5, giving control1 (10,5) and control2 (20,35).
        val control1 = WalrusPoint()
        val control2 = WalrusPoint()

        // 设置控制点在 x 轴上的位置  3阶贝塞尔的原理
        control1.x = p1.x + (p2.x - p1.x) / 3
        control1.y = p1.y  // 控制点 y 轴等于起始点 y 轴
        control2.x = p2.x - (p2.x - p1.x) / 3
        control2.y = p2.y  // 控制点 y 轴等于终止点 y 轴

        // 计算控制点的调整值，依赖于平滑度参数
        val dx = abs(p2.x - p1.x)
        val dy = abs(p2.y - p1.y)
        val k = sqrt(dx * dx + dy * dy) * smoothness  // 基于点之间的距离进行调整

        // 如果起始点在终止点下方，则控制点靠向终止点
        if (p1.y < p2.y) {
            control1.y += k
            control2.y -= k
        } else {  // 如果起始点在终止点上方，则控制点相应的调整位置
            control1.y -= k
            control2.y += k
        }
        MethodTracer.o(58728)
        return Pair(control1, control2)
    }


    /**
     * 检查是否需要在[paintPositions]中添加新的[WalrusPaintInfoItem]，避免上一副的笔触点和下一幅的笔触点重合，导致连续贝塞尔曲线出现交汇问题
     * 在开始滑动笔画，和addPoint中插值的时候都需要进行检查
     */
    private fun checkLastPointPosition() {
        MethodTracer.i(58739)
        // If the newest entry is a template stroke, a draw entry is appended that holds
        // currentWalrusBrushItem itself, not a copy as ACTION_DOWN makes. On an empty list nothing
        // is added.
        if (paintPositions.lastOrNull()?.type == POINT_TYPE_TEMPLATE) {
            paintPositions.add(
                WalrusPaintInfoItemDelegate(
                    POINT_TYPE_DRAW,
                    WalrusPaintInfoItem(currentWalrusBrushItem)
                )
            )
        }
        MethodTracer.o(58739)
    }

    private fun drawPoint(canvas: Canvas) {
        MethodTracer.i(58736)
        // Iterating a CopyOnWriteArrayList walks a snapshot, so entries added by touch handling
        // during a draw do not throw and appear on the next frame.
        paintPositions.forEach { delegate ->
            val brushSize = delegate.paintInfoItem.brushItem.brushSize
            val offset = brushSize.dp2px(context) / 2f
            delegate.paintInfoItem.points.forEach { point ->
                val brushImage = delegate.paintInfoItem.brushItem.brushImage
                brushImage?.let {
                    Logz.tag(TAG)
                        .d("drawPoint:${brushImage.hashCode()} ${brushImage.width} ${brushImage.height} offset=$offset")
                    canvas.drawBitmap(
                        it,
                        point.x - offset,
                        point.y - offset,
                        null
                    )
                }

            }
        }
        MethodTracer.o(58736)
    }


    private fun getBrushSize(brushSize: Float): Float {
        MethodTracer.i(58732)
        val minSize = 5f
        val maxSize = 100f
        // Clamps into [5, 100]: 3 becomes 5, 150 becomes 100, 40 stays 40.
        val result = kotlin.math.min((kotlin.math.max(brushSize, minSize)), maxSize)
        MethodTracer.o(58732)
        return result
    }

    /**
     * 当前画笔曲线的总点数
     */
    val currentPointCount: Int
        get() {
            // Counts points in every entry, template ones included, so a loaded template uses up
            // part of maxCount. It is recomputed on each access.
            MethodTracer.i(58730)
            var count = 0
            paintPositions.forEach {
                count += it.paintInfoItem.points.size
            }
            MethodTracer.o(58730)
            return count
        }

    /**
     * 根据当前view尺寸等比例缩放模版记录的绘制点
     *
     * @param templatePaintedItem 模版记录的绘制点
     */
    private fun handleScaleTemplatePaintedItem(templatePaintedItem: WalrusPlayPaintedItem?) {
        MethodTracer.i(58717)
        // paintPositions is cleared even when the template is null or has no entries; in those
        // cases currentWalrusBrushItem is left unchanged.
        synchronized(paintPositions) {
            try {
                this.templatePaintedItem = templatePaintedItem
                paintPositions.clear()
                // View and template sizes are both compared in dp; the mapped coordinates are
                // converted back to pixels with dp2px below.
                val curWidth = width.px2dp(context)
                val curHeight = height.px2dp(context)
                templatePaintedItem?.run {
                    if (pointInfos.isEmpty()) {
                        Logz.tag(TAG)
                            .w("handleScaleTemplatePaintedItem: templatePaintedItem is empty")
                    } else {
                        val scaleWidth = curWidth / paintViewSize.width
                        val scaleHeight = curHeight / paintViewSize.height
                        //比例缩放
                        val scale = minOf(scaleWidth, scaleHeight)
                        Logz.tag(TAG)
                            .d("handleScaleTemplatePaintedItem: " +
                                    "([scale=$scale" +
                                    ",cur(w,h)=($curWidth,$curHeight)" +
                                    ",temp(w,h)=(${paintViewSize.width},${paintViewSize.height}))")
                        pointInfos.forEachIndexed { index, item ->
                            val scaleList = arrayListOf<WalrusPoint>()
                            item.points.forEach {
                                val copy = WalrusPoint()
                                //以中心点为基准
                                val dx =
                                    abs((paintViewSize.width / 2f) - it.x)
                                val dy =
                                    abs((paintViewSize.height / 2f) - it.y)

                                Logz.tag(TAG).d("handleScaleTemplatePaintedItem: ([$index]等比缩放前{x=${it.x}）y=${it.y}})")

                                // This equals viewCentre + scale * (x - templateCentre). With the
                                // sizes above, x = 100 maps to 180 - 0.9 * 50 = 135 dp before
                                // dp2px.
                                val scaleX =
                                    (curWidth / 2f) + (if (it.x < paintViewSize.width / 2f) (-scale * dx) else scale * dx)
                                copy.x = scaleX.dp2px(context)
                                val scaleY =
                                    (curHeight / 2f) + (if (it.y < paintViewSize.height / 2f) (-scale * dy) else scale * dy)
                                copy.y = scaleY.dp2px(context)

                                Logz.tag(TAG).d("handleScaleTemplatePaintedItem: ([$index]等比缩放后{x=${scaleX}）y=${scaleY}}))")
                                copy.matrix.reset()
                                copy.matrix.postScale(0f, 0f)
                                scaleList.add(copy)
                            }
                            val brushItem = WalrusBrushItem()
                            val brushItemTmp = item.brushItem
                            if (brushItemTmp.brushImage == null) {
                                WalrusLog.e(TAG, "TemplatePainted brushImage is null, index=$index (预置模板第${index}没有brushImage绘画不了图，检查预置模版数据)")
                            }
                            Logz.tag(TAG).d("handleScaleTemplatePaintedItem: ([$index]等比缩放前画笔 = $brushItemTmp)")

                            brushItem.imageId = brushItemTmp.imageId
                            // The image is resized to the scaled pixel size, and size and margin
                            // get the same factor, so drawPoint's offset and ACTION_MOVE's gap
                            // stay matched to the new bitmap. A null image stays null, and those
                            // points are kept but not drawn.
                            brushItem.brushImage = zoomImage(brushItemTmp.brushImage, brushItemTmp.brushSize.dp2px(context) * scale)
                            brushItem.brushSize = brushItemTmp.brushSize * scale
                            brushItem.brushMargin = brushItemTmp.brushMargin * scale
                            Logz.tag(TAG).d("handleScaleTemplatePaintedItem: ([$index]等比缩放后画笔 = ${brushItem.brushImage?.width})")
                            paintPositions.add(
                                WalrusPaintInfoItemDelegate(
                                    POINT_TYPE_TEMPLATE, WalrusPaintInfoItem(brushItem, scaleList)
                                )
                            )
                        }
                        // The current brush becomes a copy of the last template stroke's scaled
                        // brush, sharing its bitmap, so new strokes continue in that style until
                        // setBrush is called.
                        paintPositions.lastOrNull()?.paintInfoItem?.apply {
                            val brushItemTmp = WalrusBrushItem()
                            brushItemTmp.imageId = brushItem.imageId
                            brushItemTmp.brushImage = brushItem.brushImage
                            brushItemTmp.brushSize = brushItem.brushSize
                            brushItemTmp.brushMargin = brushItem.brushMargin
                            currentWalrusBrushItem = brushItemTmp
                            Logz.tag(TAG).i("handleScaleTemplatePaintedItem: brush = $currentWalrusBrushItem ${currentWalrusBrushItem.brushImage?.width}")

                        }
                    }
                }
            } catch (e: Throwable) {
                Logz.tag(TAG)
                    .e("handleScaleTemplatePaintedItem: $e error = ${e.message}")
            }
        }
        MethodTracer.o(58717)
    }

    /**
     * 判断当前笔触点是否超出画布范围
     * 其中，如果在画布特别边缘画的话，会有笔触画到中心点画不到边缘的情况，比如笔触大80px,但是在画布顶部有一半的话，
     * 只画到画布中间，所以基本点就是中心点离画布范围的一个笔触半宽的距离，否则就是超出范围了
     *
     * @param brush 当前画笔
     * @param point 当前笔触点
     * @return true 超出范围，false 没有超出范围
     */
    private fun isOverBorder(brush: WalrusBrushItem, point: WalrusPoint): Boolean {
        MethodTracer.i(58738)
        //笔触的实际大小
        val brushSize = brush.brushSize
        val offset = brushSize.dp2px(context) / 2f
        // With a half size of 20 px, a point at (15, 100) is over the border because 15 - 20 < 0;
        // at (20, 100) it is not.
        val isOverBorder = point.x - offset < 0 ||
                point.x + offset > width ||
                point.y - offset < 0 ||
                point.y + offset > height
        MethodTracer.o(58738)
        return isOverBorder
    }


    /**
     * 移除所有
     */
    private fun removeCanvas(canvas: Canvas) {
        MethodTracer.i(58735)
        // Draws a full-canvas rectangle with the CLEAR transfer mode inside a saved layer, then
        // restores to the saved count so the layer is merged back and the canvas state is as it
        // was.
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val sc = canvas.saveLayer(0f, 0f, width, height, null)
        canvas.drawRect(0f, 0f, width, height, paint)
        canvas.restoreToCount(sc)
        MethodTracer.o(58735)
    }

    /**
     * 按照传递进来的目标边长将Bitmap作最小方向缩放，同时保持宽高比
     *
     * @param newSize 目标宽高的大小，采用哪个都一样，因为按照最小的边长缩放
     * @param bm      需要缩放的bitmap
     * @return 缩放后的Bitmap
     */
    private fun zoomImage(bm: Bitmap?, newSize: Float): Bitmap? {
        MethodTracer.i(58733)
        WalrusLog.i(TAG, "zoomImage newSize:$newSize")
        // 获取Bitmap资源的宽和高
        if (bm != null) {
            val width = bm.width
            val height = bm.height
            if (width != height) {
                WalrusLog.e(
                    TAG,
                    "请使用正方形的画笔图形，否则可能会有异常绘画的问题"
                )
            }
            // 定义矩阵对象
            val matrix = Matrix()
            // 缩放原图
            val scale = min(newSize / width, newSize / height)
            // A newSize of 0 gives a scale of 0, and null is returned instead of building a
            // bitmap.
            if (scale == 0f) {
                MethodTracer.o(58733)
                return null
            }
            matrix.postScale(scale, scale)
            val newBm =
                Bitmap.createBitmap(
                    bm,
                    0,
                    0,
                    width,
                    height,
                    matrix,
                    true
                )
            MethodTracer.o(58733)
            return newBm
        } else {
            MethodTracer.o(58733)
            return null
        }
    }


    /**
     * 画笔
     */
    fun setBrush(walrusBrushItem: WalrusBrushItem) {
        MethodTracer.i(58731)
        synchronized(paintPositions) {
            try {
                // The clamped size is written back into the caller's item, while the image scaling
                // goes into a separate copy, so the caller's bitmap is not replaced.
                walrusBrushItem.brushSize = getBrushSize(walrusBrushItem.brushSize)
                val brushItem = WalrusBrushItem()
                brushItem.imageId = walrusBrushItem.imageId
                brushItem.brushSize = walrusBrushItem.brushSize
                brushItem.brushImage =
                    zoomImage(
                        walrusBrushItem.brushImage,
                        walrusBrushItem.brushSize.dp2px(context)
                    )
                brushItem.brushMargin = walrusBrushItem.brushMargin
                // Strokes already started keep the brush fields copied at their ACTION_DOWN; only
                // strokes and draw entries opened later use this brush.
                currentWalrusBrushItem = brushItem
                WalrusLog.i(TAG, "brushSize:${walrusBrushItem.brushSize} brushImage:${walrusBrushItem.brushImage?.hashCode()} ${walrusBrushItem.brushImage?.width}")
            } catch (e: Throwable) {
                Logz.tag(TAG)
                    .e("setBrush error:${e.message}")
            }
        }
        MethodTracer.o(58731)
    }

    /**
     * 设置监听绘制路径变化
     */
    fun setOnPointsChangedListener(block: ((WalrusPlayPaintedItem) -> Unit)? = null) {
        // Replaces any earlier listener; passing null removes it.
        onPointsChanged = block
    }

    /**
     * 更新代理
     */
    fun setPaintViewDelegate(walrusPaintViewDelegate: WalrusPaintViewDelegate) {
        MethodTracer.i(58719)
        delegate = walrusPaintViewDelegate
        MethodTracer.o(58719)
    }

    /**
     * 清空画布
     */
    fun clear() {
        MethodTracer.i(58724)
        WalrusLog.i(TAG, "clear")
        // Template entries are discarded too, since the whole list is cleared, but
        // templatePaintedItem keeps its value. The flag makes the next onDraw wipe the canvas and
        // draw nothing.
        cleared = true
        paintPositions.clear()
        invalidate()
        //通知数据变更
        onPointsChanged?.invoke(walrusPlayPaintedItem)
        MethodTracer.o(58724)
    }


    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(58734)
        // cleared and isTemplatePaint are one-shot: each is reset after its frame, so later frames
        // take the plain branch. If both are set, the cleared branch runs first and the template
        // draws on a later frame.
        when {
            cleared -> {
                removeCanvas(canvas)
                cleared = false
            }

            // The canvas is wiped before the scaled template is drawn.
            isTemplatePaint -> {
                removeCanvas(canvas)
                drawPoint(canvas)
                isTemplatePaint = false
            }

            else -> {
                drawPoint(canvas)
            }
        }
        MethodTracer.o(58734)
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        MethodTracer.i(58737)
        // When pointer id 1 goes down, pointer 0's current position, not the new finger's, is
        // added to the last stroke. This only happens once a stroke has begun, because
        // walrusPaintInfoItem must be non-null.
        if (event?.actionMasked == MotionEvent.ACTION_POINTER_DOWN && event.getPointerId(event.actionIndex) == 1) {
            pointIndex = event.actionIndex
            val x = event.getX(0)
            val y = event.getY(0)
            val tmpWidth = width.toFloat()
            val tmpHeight = height.toFloat()
            // Positions outside the view return here without touching lastPoint.
            if (x < 0 || x > tmpWidth || y < 0 || y > tmpHeight) {
                Logz.tag(TAG)
                    .w("超出画布范围")
                MethodTracer.o(58737)
                return true
            }
            val currentWalrusPoint = WalrusPoint(x, y)
            // A point whose stamp would cross the border is not stored, but lastPoint still moves
            // to it below.
            if (!isOverBorder(currentWalrusBrushItem, currentWalrusPoint)) {
                //绘画  判断点数
                if (currentPointCount < maxCount) {
                    walrusPaintInfoItem?.run {
                        checkLastPointPosition()
                        paintPositions.lastOrNull()?.paintInfoItem?.points?.add(currentWalrusPoint)
                        invalidate()
                        //通知数据变更
                        onPointsChanged?.invoke(walrusPlayPaintedItem)
                        delegate?.paintViewDrawing(this@WalrusPaintView)
                    }
                } else {
                    WalrusLog.i("WalrusPaintView", "outCountLimitBlock")
                    outCountLimitBlock?.invoke()
                }
            } else {
                Logz.tag(TAG)
                    .w("(ACTION_POINTER_DOWN)画的点超出画布范围")
            }
            lastPoint = currentWalrusPoint
        }

        // action keeps the pointer-index bits, so only the plain DOWN, MOVE, UP and CANCEL values
        // match here; pointer down and up events fall through.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {

                WalrusLog.i(TAG, "ACTION_DOWN")
                pointIndex = 0
                val x = event.getX(0)
                val y = event.getY(0)
                //绘画  新建paintPath集合来记录笔触点的集合
                val currentWalrusPoint = WalrusPoint(x, y)
                val isOverBorder = isOverBorder(
                    currentWalrusBrushItem,
                    currentWalrusPoint
                )
                // Each stroke gets its own brush copy with the image shared, so a later setBrush
                // does not restyle strokes already stored.
                val item = WalrusPaintInfoItem()
                this.walrusPaintInfoItem = item
                val toBrushItem = WalrusBrushItem()
                toBrushItem.brushMargin = currentWalrusBrushItem.brushMargin
                toBrushItem.brushSize = currentWalrusBrushItem.brushSize
                toBrushItem.brushImage = currentWalrusBrushItem.brushImage
                toBrushItem.imageId = currentWalrusBrushItem.imageId
                item.brushItem = toBrushItem
                Logz.tag(TAG)
                    .d("ACTION_DOWN:${walrusPaintInfoItem?.brushItem?.brushImage?.width} ${walrusPaintInfoItem?.brushItem?.brushImage?.height}}")
                //绘画  判断点数
                if (currentPointCount < maxCount) {
                    walrusPaintInfoItem?.run {
                        if (!isOverBorder) {

                            points.add(currentWalrusPoint)
                        } else {
                            Logz.tag(TAG)
                                .w("(ACTION_DOWN)画的点超出画布范围")
                        }
                        paintPositions.add(
                            WalrusPaintInfoItemDelegate(
                                POINT_TYPE_DRAW,
                                this
                            )
                        )
                        invalidate()
                        // lastPoint is set even for an over-border point, so the next move
                        // measures from it and addPoint clamps the first stamp inward.
                        lastPoint = currentWalrusPoint
                        onPointsChanged?.invoke(walrusPlayPaintedItem)
                        delegate?.paintViewDrawing(this@WalrusPaintView)
                    }
                    // Called after the first point is recorded, and never when the limit blocked
                    // the stroke.
                    delegate?.paintViewWillBeginDraw(this)
                } else {
                    WalrusLog.i("WalrusPaintView", "outCountLimitBlock")
                    outCountLimitBlock?.invoke()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // For example, after a second finger went down at index 1 and then one finger
                // lifted, pointerCount is 1 and these moves are ignored.
                if (pointIndex>event.pointerCount - 1) {
                    MethodTracer.o(58737)
                    return true
                }
                val x = event.getX(0)
                val y = event.getY(0)
                val tmpWidth = width.toFloat()
                val tmpHeight = height.toFloat()
                // Leaving the view keeps lastPoint where it was, so coming back in produces one
                // long jump that addPoint fills with evenly spaced stamps.
                if (x < 0 || x > tmpWidth || y < 0 || y > tmpHeight) {
                    WalrusLog.i("WalrusPaintView", "超出画布范围")
                    MethodTracer.o(58737)
                    return true
                }
                val brushMargin = currentWalrusBrushItem.brushMargin.dp2px(context)
                val brushSize = currentWalrusBrushItem.brushSize.dp2px(context)
                // gap is stamp size plus margin in pixels. With 40 px and 10 px it is 50, so moves
                // shorter than 50 px are ignored and lastPoint stays, letting small moves add up
                // until one crosses the gap.
                val gap = brushSize + brushMargin
                val currentWalrusPoint = WalrusPoint(x, y)
                val lineDiff = sqrt(
                    (currentWalrusPoint.x - lastPoint.x) * (currentWalrusPoint.x - lastPoint.x) +
                            (currentWalrusPoint.y - lastPoint.y) * (currentWalrusPoint.y - lastPoint.y)
                )
                // Each stamp already inside addPoint fired onPointsChanged, so it is not called
                // again here.
                if (lineDiff >= gap) {
                    addPoint(currentWalrusPoint, gap, lineDiff)
                    invalidate()
                    delegate?.paintViewDrawing(this@WalrusPaintView)
                }

            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only the newest entry is checked, and only an empty one is removed, such as a
                // stroke that began over the border and never moved. An empty list makes
                // removeLastOrNull a no-op.
                val paintInfoItem = paintPositions.lastOrNull()?.paintInfoItem?.points
                if (paintInfoItem.isNullOrEmpty()) {
                    paintPositions.removeLastOrNull()
                }
                delegate?.paintViewDidFinishDraw(this)
            }
        }
        MethodTracer.o(58737)
        return true
    }

    /**
     * 获取当前绘制路径
     *
     * @return 当前绘制路径
     */
    val walrusPlayPaintedItem: WalrusPlayPaintedItem
        get() {
            MethodTracer.i(58722)
            // Builds a new object on every read, so callers can change it without touching
            // paintPositions. The brush objects are shared rather than copied.
            WalrusPlayPaintedItem().run {
                //必须拷贝一份数据，不能改变原始的
                pointInfos.clear()
                // The draw/template type is not exported, so an exported drawing loaded back
                // through setTemplatePaintedItem becomes all template entries.
                paintPositions.forEach { paintPositionDelegate ->
                    pointInfos.add(WalrusPaintInfoItem().apply {
                        val paintPosition = paintPositionDelegate.paintInfoItem
                        try{
                            // A failure inside one entry is caught, so later entries are still
                            // exported; that entry keeps the points copied before the failure.
                            brushItem = paintPosition.brushItem //复制画笔，不用拷贝，因为就算一样，也要保存一份
                            //拷贝一份
                            paintPosition.points.forEach {
                                WalrusPoint().apply {
                                    // Coordinates are rounded to three decimals in pixels before
                                    // the px-to-dp conversion. Locale.ROOT fixes '.' as the
                                    // decimal separator, which toFloat can parse.
                                    val floatX = String.format(Locale.ROOT, "%.3f",it.x).toFloat()
                                    x = floatX.px2dp(context)
                                    val floatY = String.format(Locale.ROOT, "%.3f",it.y).toFloat()
                                    y = floatY.px2dp(context)
                                }.also { p ->
                                    points.add(p)
                                }

                            }
                        }catch (e:Throwable){
                            WalrusLog.i(TAG, "snapshot: snapshotPaintWidth = $snapshotPaintWidth")
                        }

                    })
                }
                // The view size is stored in dp, the same unit as the points, which
                // handleScaleTemplatePaintedItem later divides by when fitting the drawing into
                // another view.
                paintViewSize.height = height.toFloat().px2dp(context)
                paintViewSize.width = width.toFloat().px2dp(context)
                MethodTracer.o(58722)
                return this
            }
        }

    /**
     * 保存当前画笔曲线
     *
     * @return 当前画笔曲线
     */
    @Throws(IOException::class)
    fun getWalrusPlayPaintedItemZipString(): String {
        MethodTracer.i(58723)
        // Serializes the exported copy to JSON and compresses it; an IOException from either step
        // propagates to the caller.
        val compressZipString = WalrusPlayPaintedItemUtil.compressJson(
            WalrusPlayPaintedItemUtil.toJson(walrusPlayPaintedItem)
        )
        MethodTracer.o(58723)
        return compressZipString
    }

    /**
     * 替换当前画笔曲线
     *
     * @param templatePainted 替换后的画笔曲线
     * @return true：替换成功，false：替换失败 （如果画笔曲线超过最大点数，则替换失败）
     */
    fun setTemplatePaintedItem(templatePainted: WalrusPlayPaintedItem?): Boolean {
        MethodTracer.i(58716)
        WalrusLog.i(TAG, "setTemplatePaintedItem")
        var result = false
        //计算总数据量
        var templatePaintedPointCount = 0
        // A null template counts as zero points, so it passes the check, clears the canvas data
        // and returns true.
        templatePainted?.run {
            pointInfos.forEach {
                templatePaintedPointCount += it.points.size
            }
        }
        // A template with exactly maxCount points is accepted, but every later touch then fails
        // the currentPointCount < maxCount check and only fires outCountLimitBlock.
        if (templatePaintedPointCount > maxCount) {
            WalrusLog.e(
                TAG,
                "templatePaintedPointCount is greater than maxCount(${maxCount}).{预置模版的绘制点数大于最大点数}"
            )
        } else {
            handleScaleTemplatePaintedItem(templatePainted)
            result = true
            // Makes the next onDraw wipe the canvas before stamping the template.
            isTemplatePaint = true
            invalidate()
            //通知数据变更
            onPointsChanged?.invoke(walrusPlayPaintedItem)
        }
        MethodTracer.o(58716)
        return result
    }

    /**
     * 画布快照
     */
     fun snapshot(): Bitmap? {
         MethodTracer.i(58726)
         // Renders synchronously through the normal draw path, so the brush bitmaps appear as on
         // screen, and the onDraw it triggers uses up any pending cleared or isTemplatePaint flag.
         val width = width
         val height = height
         // RGB_565 has no alpha channel, so the white fill shows through wherever nothing is
         // stamped. A zero width or height makes createBitmap throw.
         val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
         val canvas = Canvas(bitmap)
         canvas.drawColor(Color.WHITE)
         // Lays the view out at its own size so draw() renders it at the origin of the bitmap.
         layout(0, 0, width, height)
         draw(canvas)
         WalrusLog.i(TAG, "图片快照大小:" + Formatter.formatFileSize(context, bitmap.byteCount.toLong()))
         MethodTracer.o(58726)
         return bitmap
     }


    /**
     * 撤销
     */
    fun undo() {
        MethodTracer.i(58725)
        WalrusLog.i(TAG, "undo")
        // Each undo removes one whole stroke entry, not a single point.
        if (paintPositions.isNotEmpty()) {
            // When template layers are editable, template strokes can be undone like drawn ones.
            if (isTemplateLayersEditable) {
                paintPositions.removeLastOrNull()
            } else {
                val type = paintPositions.lastOrNull()?.type
                // Otherwise undo stops at the newest template entry, so once the user's strokes
                // are gone it does nothing more.
                if (type == null || type == POINT_TYPE_TEMPLATE) {
                    MethodTracer.o(58725)
                    return//撤销不能影响模版数据
                } else {
                    paintPositions.removeLastOrNull()//或者模版的最后一条也可以删除，但是不能是已经是模版的数据在，所以在if中判断
                }
            }
            invalidate()
            //通知数据变更
            onPointsChanged?.invoke(walrusPlayPaintedItem)
        }
        MethodTracer.o(58725)
    }


    /**IO层快照*/
    fun snapshot(completion: (Bitmap) -> Unit) {
        MethodTracer.i(58727)
        WalrusLog.i(TAG, "snapshot: snapshotPaintWidth = $snapshotPaintWidth")
        // Works on the IO dispatcher and delivers the bitmap on Main. It draws black lines through
        // the stored points instead of the brush bitmaps, giving an outline image.
        scope.launch(Dispatchers.IO) {
            val width = this@WalrusPaintView.width
            val height = this@WalrusPaintView.height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            // width and height are read and layout is called from the IO thread, not the main
            // thread.
            layout(0, 0, width, height)

            //线
            val path = Path()
            val pathPaint = Paint().apply {
                isAntiAlias = true
                isDither = true
                color = Color.BLACK
                strokeWidth = snapshotPaintWidth
                style = Paint.Style.STROKE
            }
            //点
            val pointPaint = Paint().apply {
                isAntiAlias = true
                isDither = true
                color = Color.BLACK
                strokeWidth = snapshotPaintWidth / 2f
                style = Paint.Style.STROKE
            }
            // The path is reset for each entry, so separate strokes are never joined by a line.
            paintPositions.forEach {
                path.reset()
                when (it.paintInfoItem.points.size) {
                    0 -> {
                        //不进行操作
                    }

                    1 -> {
                        val oneP = it.paintInfoItem.points[0]
                        // The radius is half of pointPaint's stroke width, a quarter of
                        // snapshotPaintWidth: if snapshotPaintWidth is 8 px, the stroke is 4 px
                        // and the radius 2 px.
                        canvas.drawCircle(oneP.x, oneP.y, pointPaint.strokeWidth / 2, pointPaint)
                    }

                    else -> {
                        val point = it.paintInfoItem.points[0]
                        //循环集合中每一个点的坐标
                        path.moveTo(point.x, point.y)
                        //多个点的贝塞尔曲线
                        for (i in 1 until it.paintInfoItem.points.size) {
                            try {
                                val previousPoint = it.paintInfoItem.points[i - 1]
                                val currentPoint = it.paintInfoItem.points[i]
                                // 计算控制点
                                val (control1, control2) = calculateControlPoints(previousPoint, currentPoint)
                                // 绘制两点之间的贝塞尔曲线
                                path.cubicTo(
                                    control1.x,
                                    control1.y,
                                    control2.x,
                                    control2.y,
                                    currentPoint.x,
                                    currentPoint.y
                                )
                            } catch (e: Throwable) {
                                // 单段曲线失败时跳过该段
                            }
                        }
                        // The whole stroke is drawn at once after all its segments are added; a
                        // segment that threw is left out and the next one continues from the
                        // current path end.
                        canvas.drawPath(path, pathPaint)
                    }
                }
            }
            WalrusLog.i(TAG, "图片快照大小:" + Formatter.formatFileSize(context, bitmap.byteCount.toLong()))
            // The bitmap is handed over on the main thread, so the callback can update views
            // directly.
            withContext(Dispatchers.Main) {
                completion.invoke(bitmap)
            }
        }
        MethodTracer.o(58727)
    }

    /**
     * Type tags stored in each WalrusPaintInfoItemDelegate: draw for strokes made by touch,
     * template for entries created from a loaded template. checkLastPointPosition and undo read
     * them.
     */
    companion object {
        /**
         * 画笔
         */
        private const val POINT_TYPE_DRAW = 0

        /**
         * 模版
         */
        private const val POINT_TYPE_TEMPLATE = 1

        private const val TAG = "WalrusPaintView"
    }
}
