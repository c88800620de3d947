/*
 * Plays a painted figure point by point on a View. display() maps each point of a
 * WalrusPlayPaintedItem from the item's paintViewSize into this view's size, rescales the brush
 * bitmap and queues the first point. One Handler message per point starts a 1→1.5→1 scale animator
 * on that point's matrix, and the end of each animator posts the message for the next index, so
 * points appear strictly one after another. Once the index passes the list, the points are cleared
 * and an AnimatorSet enlarges and fades the whole view, then calls the finish callback.
 * paintPoints is shared by display, the Handler callback and onDraw, and every access to it holds
 * its monitor.
 */
package com.zentezo.walruspaint.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.paint.WalrusPoint
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walruspaint.delegate.WalrusPlayPaintedViewDelegate
import com.zentezo.walruspaint.dp2px
import com.zentezo.walruspaint.model.WalrusDrawItem
import com.zentezo.walruspaint.model.WalrusPlayPaintedItem
import com.zentezo.walruspaint.px2dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@SuppressLint("LogUsage")
class WalrusPlayPaintedView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attributeSet, defStyleAttr) {

    companion object {
        private const val TAG = "WalrusPlayPaintedView"
        /**
         * Message what code for the per-point step; arg1 carries the index of the point to
         * animate.
         */
        private const val DRAW_GIFT = 0x00
    }

    /**
     * Points in play order, each paired with its brush; a point's matrix places and scales the
     * brush bitmap in onDraw.
     */
    private val paintPoints = ArrayList<WalrusDrawItem>()

    private var endAnimatorSet: AnimatorSet? = null
    private var finishCallback: (() -> Unit)? = null
    /**
     * Holds the timing values; setConfig raises them to their minimums before storing them here.
     */
    private var paintAnimConfig: PaintAnimConfig = PaintAnimConfig()
    /**
     * True from display until the end animation starts or stop is called; an empty point list sets
     * it back to false at once.
     */
    private var running = false
    private var delegate: WalrusPlayPaintedViewDelegate? = null

    private val animatorList = ArrayList<ValueAnimator>()

    private var mCanvas: Canvas? = null

    private var startTime = 0L

    internal var singleStartTime = 0L

    /**
     * Index of the point whose animator is running, copied from the message's arg1; the message
     * for the next step carries this plus one.
     */
    internal var currentIndex = 0

    /**
     * Drives the chain: each DRAW_GIFT message either animates the point at arg1 or, past the end,
     * clears the list and starts the dismiss animation.
     */
    private val mCallback = Handler.Callback { msg ->
        MethodTracer.i(58930)
        WalrusLog.i(TAG, "mCallback what:${msg.what}")
        if (msg.what == DRAW_GIFT) {
            currentIndex = msg.arg1
            val size = synchronized(paintPoints) {
                paintPoints.size
            }
            if (currentIndex >= size) {
                currentIndex = 0
                synchronized(paintPoints) {
                    paintPoints.clear()
                }
                // 播放结束动画
                playEndAnim()
            } else {
                val endSet = endAnimatorSet
                if (endSet != null) {
                    // A new point starting cancels a dismiss animation still pending from an
                    // earlier run. Its listener is dropped first so the new run's finishCallback is
                    // not invoked, and scale and alpha are restored here instead.
                    endSet.removeAllListeners()
                    endSet.cancel()
                    resetViewProp()
                }
                synchronized(paintPoints) {
                    if (currentIndex < paintPoints.size) {
                        val item = paintPoints[currentIndex]
                        // 每个点的动画时长
                        val pointPlayTime = paintAnimConfig.animationTime / paintPoints.size
                        // ValueAnimator.ofFloat第二个值控制点放大的最大比例
                        val pointPlayAnimator =
                            ValueAnimator.ofFloat(1F, 1.5F, 1F)?.setDuration(pointPlayTime.toLong())
                        pointPlayAnimator?.addUpdateListener {
                            val scaleSize = it.animatedValue as Float
                            // The matrix is rebuilt on every frame. The translate puts the
                            // bitmap's top-left at the point, and scaling about that same point
                            // grows the bitmap from that corner, e.g. 1.5 draws it at 150%.
                            item.point.matrix.reset()
                            item.point.matrix.postTranslate(
                                item.point.x.dp2px(context),
                                item.point.y.dp2px(context)
                            )
                            item.point.matrix.postScale(
                                scaleSize,
                                scaleSize,
                                item.point.x.dp2px(context),
                                item.point.y.dp2px(context)
                            )
                            invalidate()
                        }
                        // 当前点播放完成后通知Handler播放下一个点
                        pointPlayAnimator?.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // Records when this point's animation began.
                                singleStartTime = System.currentTimeMillis()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                val message = Message.obtain()
                                // Posting currentIndex + 1 is how the chain advances; the callback
                                // copies arg1 back into currentIndex.
                                message.arg1 = currentIndex + 1
                                message.what = DRAW_GIFT
                                mHandler?.sendMessage(message)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        // 启动 “点” 放大缩小动画
                        pointPlayAnimator?.let {
                            // Kept so clearListeners can end it without letting its end listener
                            // post the next step.
                            animatorList.add(it)
                        }
                        pointPlayAnimator?.start()
                    }
                }
            }
        }
        MethodTracer.o(58930)
        true
    }

    /**
     * Built without a Looper argument, so messages are handled on the Looper of the thread that
     * constructs the view.
     */
    internal var mHandler: Handler? = Handler(mCallback)

    /**
     * 播放图形
     */
    fun display(paintItem: WalrusPlayPaintedItem, callback: (() -> Unit)? = null) {
        MethodTracer.i(58919)
        running = true
        WalrusLog.i(TAG, "play")
        this.finishCallback = callback
        synchronized(paintPoints) {
            paintPoints.clear()
        }
        // Besides restoring scale and alpha, this ends the animators and drops the queued messages
        // of any earlier run, so that run's chain cannot step into the new list.
        resetViewProp()
        // 容器的宽高，转换为dp
        val viewWidth = width.px2dp(context)
        val viewHeight = height.px2dp(context)
        paintItem.pointInfos.forEach { item ->
            synchronized(paintPoints) {
                paintPoints.addAll(item.points.map { point ->
                    // view需计算缩放比例
                    val sizeScale = min(
                        viewWidth / paintItem.paintViewSize.width,
                        viewHeight / paintItem.paintViewSize.height
                    )
                    // 设置大小 等比缩放
                    val brushSize = item.brushItem.brushSize / 2f * sizeScale
                    // 设置位置
                    val paintPoint = WalrusPoint().apply {
                        x = point.x
                        y = point.y
                    }
                    item.brushItem.brushImage =
                        zoomImage(
                            item.brushItem.brushImage,
                            item.brushItem.brushSize.dp2px(context),
                            sizeScale
                        ) ?: item.brushItem.brushImage
                    // 计算坐标
                    val xSpace = abs(paintItem.paintViewSize.width / 2f - paintPoint.x)
                    val ySpace = abs(paintItem.paintViewSize.height / 2f - paintPoint.y)
                    // 以中心为基准按比例换算坐标
                    paintPoint.x = viewWidth / 2f - brushSize +
                            if (paintPoint.x < paintItem.paintViewSize.width / 2f) {
                                -sizeScale * xSpace
                            } else {
                                sizeScale * xSpace
                            }
                    paintPoint.y = viewHeight / 2f - brushSize +
                            if (paintPoint.y < paintItem.paintViewSize.height / 2f) {
                                -sizeScale * ySpace
                            } else {
                                sizeScale * ySpace
                            }
                    // A zero scale hides each point until its own animator first rewrites its
                    // matrix.
                    paintPoint.matrix.reset()
                    paintPoint.matrix.postScale(0f, 0f)
                    return@map WalrusDrawItem(item.brushItem, paintPoint)
                })
            }
        }
        // Checked only after all items are mapped, since an item may contribute no points.
        synchronized(paintPoints) {
            // With no points nothing is started, so the run ends at once and finishCallback is
            // invoked.
            if (paintPoints.isEmpty()) {
                WalrusLog.i(TAG, "\u70b9\u6570\u4e0d\u80fd\u4e3a\u7a7a")
                running = false
                finishCallback?.invoke()
                MethodTracer.o(58919)
                return
            }
        }
        startPlay()
        MethodTracer.o(58919)
    }

    fun isRunning(): Boolean {
        return running
    }

    /**
     * Ends the animators with their listeners removed and drops queued messages, so no step runs
     * after detach, then empties the points.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(58927)
        super.onDetachedFromWindow()
        clearListeners()
        clearCache()
        MethodTracer.o(58927)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(58926)
        if (mCanvas == null) mCanvas = canvas

        // Draws every point, including points not reached yet, whose matrix is still zero-scaled;
        // finished points stay at scale 1.
        synchronized(paintPoints) {
            paintPoints.forEach {
                it.brushItem.brushImage?.let { bp ->
                    canvas.drawBitmap(bp, it.point.matrix, null)
                }
            }
        }
        MethodTracer.o(58926)
    }

    fun setConfig(config: PaintAnimConfig) {
        MethodTracer.i(58916)
        config.apply {
            // Raises each value to a floor and writes it back into the caller's object, e.g.
            // animationTime 800 becomes 1500.
            animationTime = max(1500f, animationTime)
            showTime = max(1000f, showTime)
            dismissAnimationTime = max(500f, dismissAnimationTime)
        }
        this.paintAnimConfig = config
        MethodTracer.o(58916)
    }

    fun setPaintViewDelegate(walrusPlayPaintedViewDelegate: WalrusPlayPaintedViewDelegate) {
        MethodTracer.i(58917)
        this.delegate = walrusPlayPaintedViewDelegate
        MethodTracer.o(58917)
    }

    /**
     * Ends the run without calling finishCallback: the points are cleared and resetViewProp stops
     * the chain.
     */
    fun stop() {
        MethodTracer.i(58918)
        WalrusLog.i(TAG, "stop")
        running = false
        synchronized(paintPoints) {
            paintPoints.clear()
        }
        resetViewProp()
        MethodTracer.o(58918)
    }

    private fun clearCache() {
        MethodTracer.i(58928)
        synchronized(paintPoints) {
            paintPoints.clear()
        }
        MethodTracer.o(58928)
    }

    private fun clearCanvas() {
        MethodTracer.i(58925)
        mCanvas?.run {
            // 创建离屏缓冲区
            mCanvas?.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null
            )
            // 填充透明色，清除画布
            val paint = Paint().apply {
                color = Color.TRANSPARENT
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            restore()
        }
        MethodTracer.o(58925)
    }

    /**
     * 清除所有的监听
     */
    private fun clearListeners() {
        MethodTracer.i(58924)
        // Listeners are removed before end(), because end() fires onAnimationEnd, which would
        // otherwise post the next step.
        animatorList.forEach {
            it.removeAllListeners()
            it.end()
        }
        animatorList.clear()
        // A null token removes every queued callback and message of this Handler.
        mHandler?.removeCallbacksAndMessages(null)
        WalrusLog.i(TAG, "removeCallbacksAndMessages")
        MethodTracer.o(58924)
    }


    /**
     * 播放完所有图形开始进入消失的动画
     */
    private fun playEndAnim() {
        MethodTracer.i(58915)
        WalrusLog.i(TAG, "playEndAnim")
        // Cleared as the dismiss phase begins, so isRunning is already false while the view is
        // fading.
        running = false
        // 缩放和淡出
        endAnimatorSet = AnimatorSet()
        // 添加执行集合的动画
        endAnimatorSet?.playTogether(
            // 动画1 将View从现在的大小放大到1.2倍
            ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f),
            ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f),
            // 动画2 将View从完全不透明变为完全透明
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        )
        endAnimatorSet?.setDuration(paintAnimConfig.dismissAnimationTime.toLong())
        // The view holds the finished figure for showTime, then scales and fades over
        // dismissAnimationTime, e.g. at the minimums 1000 ms then 500 ms.
        endAnimatorSet?.startDelay = paintAnimConfig.showTime.toLong()
        endAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(58890)
                MethodTracer.o(58890)
            }

            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(58891)
                WalrusLog.i(TAG, "endAnimatorSet onAnimationEnd(finishCallback=${finishCallback?.hashCode()})")
                // Listeners are removed before the callback, so this set cannot notify twice.
                endAnimatorSet?.removeAllListeners()
                resetViewProp()
                finishCallback?.invoke()
                MethodTracer.o(58891)
            }

            override fun onAnimationCancel(animation: Animator) {
                MethodTracer.i(58892)
                MethodTracer.o(58892)
            }

            override fun onAnimationRepeat(animation: Animator) {
                MethodTracer.i(58893)
                MethodTracer.o(58893)
            }
        })
        // 真正启动动画
        endAnimatorSet?.start()
        MethodTracer.o(58915)
    }

    /**
     * Restores full opacity and scale and also calls clearListeners, so each caller stops any
     * running point chain as well.
     */
    private fun resetViewProp() {
        MethodTracer.i(58923)
        // 恢复禮物动画最后的透明度和缩放的比例
        this.alpha = 1f
        this.scaleX = 1f
        this.scaleY = 1f
        clearListeners()
        MethodTracer.o(58923)
    }

    /**
     * 开始作画
     */
    private fun startPlay() {
        MethodTracer.i(58922)
        // Records when the run started; the first step is posted with index 0, not run directly.
        startTime = System.currentTimeMillis()
        // 依次通过Handler播放点的大小缩放动画
        val message = Message.obtain()
        message.arg1 = 0
        message.what = DRAW_GIFT
        mHandler?.sendMessage(message)
        MethodTracer.o(58922)
    }

    /**
     * 进行缩略图缩放并生成新的Bitmap
     * @param bitmap 会被缩放的原图
     * @param size Bitmap理论的size
     * @return Bitmap? 缩放后的新图
     */
    private fun zoomImage(bitmap: Bitmap?, size: Float, sizeScale: Float): Bitmap? {
        MethodTracer.i(58921)
        // Target edge in pixels, e.g. size 40 and sizeScale 0.5 give 20, so a 100x100 brush is
        // scaled by 0.2 to 20x20.
        val newSize = size * sizeScale
        val lastBitmap = if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            // A non-square brush only logs an error; scaling still goes on.
            if (width != height) {
                WalrusLog.e(
                    TAG,
                    "\u8bf7\u4f7f\u7528\u6b63\u65b9\u5f62\u7684\u753b\u7b14\u56fe\u5f62\uff0c\u5426\u5219\u53ef\u80fd\u4f1a\u6709\u5f02\u5e38\u7ed8\u753b\u7684\u95ee\u9898"
                )
            }
            val matrix = Matrix()
            // Using the smaller ratio keeps the longer side within newSize when the brush is not
            // square.
            val scaleFloat = min(newSize / width, newSize / height)
            // A zero scale would produce an empty bitmap, so null is returned and the caller
            // keeps the current brush.
            if (scaleFloat == 0f) {
                MethodTracer.o(58921)
                return null
            }
            matrix.postScale(scaleFloat, scaleFloat)
            // 获取新的bitmap
            WalrusLog.i(TAG, "zoomImage zoomImage:$sizeScale height:$height width:$width")
            Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        } else {
            null
        }
        MethodTracer.o(58921)
        return lastBitmap
    }
}
