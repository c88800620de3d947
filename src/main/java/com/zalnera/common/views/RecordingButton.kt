/*
 * Draws a round record button and turns touches into listener callbacks. Attributes read once at
 * construction fill the colour, size and bitmap fields, and the paints are built from those
 * fields. onDraw paints a centre circle, an outline ring, a progress arc driven by the public
 * progress value and a centre bitmap. In mode 0, onTouchEvent measures how far the finger has
 * moved up from where it went down, and past a threshold it animates animationFraction towards 1,
 * which onDraw uses to cross-fade to the cancel look. Release or finishRecording clears this
 * shared state and tells each drag listener the result, while mode 1 toggles a locked state on
 * each tap and tells the click listeners.
 */
package com.zalnera.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

/**
 * [RecordingButton]是语音按住录制按钮
 * 可以设置他的环形半径和颜色以及圆半径和颜色，录制进度的颜色以及取消时候的颜色显示
 * 按住的过程中可以设置取消的区域和背景色，取消的时候会显示取消的背景色
 * 录音的过程中会有录音进度
 * 有两种模式：0是拖动录制模式，1是点击录制模式
 */
//
// 拖动录制（模式0：按住录制，上滑到特定位置松手取消录制）
// 点击录制（模式1：点击开始录制，再次点击结束录制）
//
class RecordingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The paints are built in init from the colour and size fields, so changing those fields later
     * does not change an existing paint; assign a new paint instead.
     */
    var ringPaint: Paint = Paint()
    set(value) {
        MethodTracer.i(48719)
        field = value
        MethodTracer.o(48719)
    }

    var progressPaint: Paint = Paint()
    set(value) {
        MethodTracer.i(48720)
        field = value
        MethodTracer.o(48720)
    }
    var cancelProgressPaint: Paint = Paint()
    set(value) {
        MethodTracer.i(48721)
        field = value
        MethodTracer.o(48721)
    }
    var circlePaint: Paint = Paint()
    set(value) {
        MethodTracer.i(48722)
        field = value
        MethodTracer.o(48722)
    }
    var cancelRingPaint: Paint = Paint()
    set(value) {
        MethodTracer.i(48723)
        field = value
        MethodTracer.o(48723)
    }
    var bitmapPaint: Paint = Paint()
    set(value) {
        MethodTracer.i(48724)
        field = value
        MethodTracer.o(48724)
    }
    var cancelCirclePaint: Paint = Paint()
    set(value) {
        MethodTracer.i(48725)
        field = value
        MethodTracer.o(48725)
    }

    /**
     * Colours come from attributes with 0 as the default and reach the paints only in init.
     */
    var ringColor: Int = 0
    var cancelRingColor: Int = 0
    var recordingProgressColor: Int = 0
    var cancelRecordingProgressColor: Int = 0
    var centerCircleColor: Int = 0
    var cancelCircleColor: Int = 0
    /**
     * A resource id of 0 or less leaves the matching bitmap null, and onDraw then skips that
     * bitmap.
     */
    var centerBitmapRes: Int = 0
    var cancelCenterBitmapRes: Int = 0


    // 容器尺寸有很多半径
    // 1.圆环半径
    // 2.圆环粗细
    // 3.圆半径
    // 4.圆环进度的粗细
    var ringRadius: Int = 0
    /**
     * ringThinness is the stroke width of both the normal and the cancel ring;
     * ringProgressThinness is the stroke width of both progress paints.
     */
    var ringThinness: Int = 0
    var circleRadius: Int = 0
    var ringProgressThinness: Int = 0
    // 超过取消触发距离后再上滑该距离即进入取消区域
    var cancelBottleNeck: Int = 0


    // 上滑超过该距离后显示取消状态
    var cancelTrigger: Int = 0

    /**
     * Bitmaps are drawn scaled into bitmapRect, which is sized from these width and height fields,
     * not from the bitmap's own pixel size.
     */
    var centerBitmap: Bitmap? = null
    var cancelCenterBitmap: Bitmap? = null
    var centerBitmapHeight: Int = 0
    var centerBitmapWidth: Int = 0
    var cancelBitmapHeight: Int = 0
    var cancelBitmapWidth: Int = 0
    /**
     * 是否正在按住
     */
    private var isPressed: Boolean = false
    /**
     * 正在按住过程中是否退出录制区域
     */
    private var isCancelling: Boolean = false

    /**
     * Runs from 0 for the normal look to 1 for the full cancel look; the animator writes it, and
     * down, up and cancel reset it to 0.
     */
    private var animationFraction: Float = 0.0f

    /**
     * inCancelZone is set when the forward animation starts and leftCancelZone when the backward
     * one starts, so each crossing of the bottleneck starts only one animation instead of one per
     * move event.
     */
    private var inCancelZone: Boolean = false

    private var leftCancelZone: Boolean = false


    /**
     * 按下位置
     */
    private var touchDownX: Float = 0.0f
    private var touchDownY: Float = 0.0f

    /**
     * After a move event this holds only the distance beyond cancelTrigger; ACTION_UP compares it
     * with cancelBottleNeck.
     */
    private var dragDistance: Float = 0.0f

    /**
     * The paths and rects are reused and reset on every frame, so onDraw does not allocate them.
     */
    private val ringPath: Path = Path()
    private val progressPath: Path = Path()


    private var progressRect: RectF = RectF()
    private var bitmapRect: RectF = RectF()

    private var dragListeners = mutableListOf<OnRecordingDragListener>()

    fun addDragListener(listener: OnRecordingDragListener) {
        MethodTracer.i(48727)
        dragListeners.add(listener)
        MethodTracer.o(48727)
    }


    // 取消操作统一使用滑动
    interface OnRecordingDragListener {
        fun onStarted(view: View)
        /**
         * Called on every move event while pressed, so the same reach value can arrive many times
         * in a row.
         */
        fun onReachBottle(view: View,reach: Boolean)
        fun onCancel(view: View)
        fun onDone(view: View)
    }

    // 第一次点击开始录制,第二次点击结束录制
    interface OnRecordingClickListener {
        fun onStarted(view: View)
        fun onRelease(view: View)
    }

    /**
     * Lets the caller end a recording from outside the touch flow; it clears the press and drag
     * state, then calls onDone or onCancel on each drag listener depending on isDone.
     */
    fun finishRecording(isDone:Boolean) {
        MethodTracer.i(48731)
        isPressed = false
        isCancelling = false
        dragDistance = 0f
        if (isDone) {
            dragListeners.forEach { listener -> listener.onDone(this) }
        } else {
            dragListeners.forEach { listener -> listener.onCancel(this) }
        }
        MethodTracer.o(48731)
    }


    /**
     * Animates between the current animationFraction and 0 or 1, so a reversal in mid-animation
     * continues from the point already reached.
     */
    private val progressAnimator: ValueAnimator = ValueAnimator()

    /**
     * Fraction of the full circle covered by the progress arc; 0.25 draws a quarter arc from 12
     * o'clock to 3 o'clock.
     */
    var progress: Float = 0f

    /**
     * 切换取消状态的动画时长（毫秒）
     */
    var transformTime: Float = 0f

    companion object {

        /**
         * The animator is set with float values, so animatedValue is a Float; onDraw picks up the
         * new value on its next pass.
         */
        private fun updateAnimationFraction(button: RecordingButton, animator: ValueAnimator) {
            MethodTracer.i(48733)
            button.animationFraction = animator.animatedValue as Float
            MethodTracer.o(48733)
        }
    }

    /**
     * Selects the drawing and touch branch; values other than 0 and 1 draw only the centre circle
     * and hand touches to the superclass.
     */
    var mode = 0

    /**
     * True between the first tap that starts a recording in mode 1 and the second tap that ends
     * it.
     */
    private var isRecordingLocked: Boolean = false

    private val clickListeners = mutableListOf<OnRecordingClickListener>()

    init {
        progressAnimator.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator.addUpdateListener { updateAnimationFraction(this, animator = it) }
        // Every attribute must be read before recycle below, and the paints after it depend on
        // these values, so this order must stay.
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.RecordingButton, defStyleAttr, 0)


        ringColor = a.getColor(R.styleable.RecordingButton_rb_ring_color, 0)
        recordingProgressColor = a.getColor(R.styleable.RecordingButton_rb_recording_progress_color, 0)
        cancelRecordingProgressColor = a.getColor(R.styleable.RecordingButton_rb_cancel_recording_progress_color, 0)

        centerCircleColor = a.getColor(R.styleable.RecordingButton_rb_center_circle_color, 0)
        centerBitmapRes = a.getResourceId(R.styleable.RecordingButton_rb_center_bitmap, 0)

        ringRadius = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_ring_radius, 0)
        circleRadius = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_circle_radius, 0)
        ringThinness = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_ring_thinness, 0)
        ringProgressThinness = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_ring_progress_thinness, 0)

        cancelRingColor = a.getColor(R.styleable.RecordingButton_rb_ring_cancel_color, 0)
        cancelCenterBitmapRes = a.getResourceId(R.styleable.RecordingButton_rb_cancel_center_bitmap, 0)
        centerBitmapHeight = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_center_bitmap_height, 0)
        centerBitmapWidth = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_center_bitmap_width, 0)
        cancelBitmapHeight = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_bitmap_height, 0)
        cancelBitmapWidth = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_bitmap_width, 0)

        cancelBottleNeck = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_bottle_neck, 0)
        cancelCircleColor = a.getColor(R.styleable.RecordingButton_rb_cancel_circle_color, 0)
        cancelTrigger = a.getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_trigger, 0)
        mode = a.getInt(R.styleable.RecordingButton_rb_mode, 0)
        transformTime = a.getFloat(R.styleable.RecordingButton_rb_transform_time, 0f)
        a.recycle()

        cancelCirclePaint = Paint()
        cancelCirclePaint.apply {
            isAntiAlias = true
            color = cancelCircleColor
        }

        // Normal and cancel paints for the ring and the progress share the same stroke widths, so
        // swapping them in onDraw changes only the colour.
        cancelRingPaint = Paint().apply {
            isAntiAlias = true
            color = cancelRingColor
            strokeWidth = ringThinness.toFloat()
            style = Paint.Style.STROKE
        }

        ringPaint = Paint().apply {
            isAntiAlias = true
            color = ringColor
            strokeWidth = ringThinness.toFloat()
            style = Paint.Style.STROKE
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            color = recordingProgressColor
            style = Paint.Style.STROKE
            strokeWidth = ringProgressThinness.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        cancelProgressPaint = Paint().apply {
            isAntiAlias = true
            color = cancelRecordingProgressColor
            style = Paint.Style.STROKE
            strokeWidth = ringProgressThinness.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        circlePaint = Paint().apply {
            isAntiAlias = true
            color = centerCircleColor
        }

        // Bitmaps are decoded once here, so setting centerBitmapRes later has no effect unless
        // centerBitmap is also replaced.
        if (centerBitmapRes > 0) {
            centerBitmap = BitmapFactory.decodeResource(resources, centerBitmapRes)
        }
        if (cancelCenterBitmapRes > 0) {
            cancelCenterBitmap = BitmapFactory.decodeResource(resources, cancelCenterBitmapRes)
        }
        bitmapPaint = Paint()
        bitmapPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
    }
    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(48726)
        super.onDraw(canvas)
        // Every shape is centred on the middle of the view.
        val x = width.toFloat() / 2
        val y = height.toFloat() / 2
        canvas.drawCircle(x, y, circleRadius.toFloat(), circlePaint)
        // 画出圆环轮廓
        ringPath.reset()
        ringPath.addCircle(x, y, ringRadius.toFloat(), Path.Direction.CCW)
        // 动态画出圆环进度

        val diameter = ringRadius * 2f
        // The progress arc sits in a square of side 2 × ringRadius centred in the view; for width
        // 200 and ringRadius 60, left is (200 − 120) / 2 = 40, matching the ring circle.
        val left = (width - diameter) / 2
        val top = (height - diameter) / 2
        progressRect[left, top, left + diameter] = top + diameter
        progressPath.reset()
        // The start angle 270 − 360 = −90 is 12 o'clock, and a positive sweep runs clockwise, so
        // progress 0.5 draws the right half of the ring.
        progressPath.addArc(progressRect, 270f - 360, progress * 360)

        // Half the width uses integer division before it is subtracted from the float centre; a
        // 48-pixel bitmap in a 200-wide view gives l = 100 − 24 = 76 and r = 124.
        if(isCancelling){
            val l = x - cancelBitmapWidth / 2
            val t = y - cancelBitmapHeight / 2
            val r = l + cancelBitmapWidth
            val b = t + cancelBitmapHeight
            bitmapRect[l, t, r] = b
        } else {
            val l = x - centerBitmapWidth / 2
            val t = y - centerBitmapHeight / 2
            val r = l + centerBitmapWidth
            val b = t + centerBitmapHeight
            bitmapRect[l, t, r] = b
        }

        when (mode) {
            0 -> {
                // In mode 0 the ring and arc appear only while the finger is held, and they switch
                // to the cancel colours as soon as the cancel animation has begun.
                if (isPressed) {
                    if (animationFraction > 0) {
                        canvas.drawPath(ringPath, cancelRingPaint)
                        canvas.drawPath(progressPath, cancelProgressPaint)
                    } else {
                        canvas.drawPath(ringPath, ringPaint)
                        canvas.drawPath(progressPath, progressPaint)
                    }
                }
                // bitmapPaint is shared, so its alpha must be set right before each bitmap is
                // drawn; at animationFraction 0.5 the centre bitmap is drawn at alpha 127.
                centerBitmap?.let {
                    bitmapPaint.alpha = ((1 - animationFraction)*255).toInt()
                    canvas.drawBitmap(it, null, bitmapRect, bitmapPaint)
                }
                if (isCancelling) {
                    cancelCirclePaint.alpha = (animationFraction * 255).toInt()
                    // The cancel circle grows from radius 0 at circleRadius below the centre to
                    // full size on the centre, fading in as it grows.
                    canvas.drawCircle(x, y + (1 - animationFraction) * circleRadius, animationFraction * circleRadius, cancelCirclePaint)
                    cancelCenterBitmap?.let {
                        bitmapPaint.alpha = (animationFraction * 255).toInt()
                        canvas.drawBitmap(it, null, bitmapRect, bitmapPaint)
                    }
                }
            }
            1 -> {
                // In mode 1, isCancelling is true while a recording is locked, so only the cancel
                // bitmap is shown then.
                if (isCancelling) {
                    cancelCenterBitmap?.let {
                        canvas.drawBitmap(it, null, bitmapRect, bitmapPaint)
                    }
                } else {
                    canvas.drawPath(ringPath, ringPaint)
                    canvas.drawPath(progressPath, progressPaint)
                    centerBitmap?.let {
                        bitmapPaint.alpha = ((1 - animationFraction)*255).toInt()
                        canvas.drawBitmap(it, null, bitmapRect, bitmapPaint)
                    }
                }
            }
        }
        // Requests another frame after each draw, so changes to progress and animationFraction
        // appear without any other call.
        invalidate()
        MethodTracer.o(48726)
    }



    override fun onTouchEvent(event: MotionEvent): Boolean {
        MethodTracer.i(48732)
        event.toString()
        // Raw screen coordinates keep the drag distance correct even if the view itself moves
        // during the gesture.
        val y = event.rawY
        val x = event.rawX
        when (mode) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragDistance = 0f
                        touchDownX = event.rawX
                        touchDownY = event.rawY
                        dragListeners.forEach { listener -> listener.onStarted(this) }
                        isCancelling = false
                        isPressed = true
                        animationFraction = 0f
                        inCancelZone = false
                        leftCancelZone = false
                        MethodTracer.o(48732)
                        // Returning true on down is what makes the view receive the later move and
                        // up events.
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (isPressed) {
                            val min = touchDownY
                            val max = y
                            // First pass: the upward distance only, with downward moves clamped to
                            // 0; for cancelTrigger 50, a 180-pixel upward drag sets isCancelling.
                            dragDistance = Math.abs(Math.max(0f, min - max))
                            isCancelling = (dragDistance >= cancelTrigger)
                            // Second pass: the distance past cancelTrigger, so the same drag gives
                            // 130, and with cancelBottleNeck 100 the bottleneck is reached.
                            dragDistance = Math.abs(Math.max(0f, touchDownY-y-cancelTrigger))
                            val reachBottle = dragDistance >= cancelBottleNeck
                            if (reachBottle) {
                                if (!inCancelZone) {
                                    // Runs animationFraction up to 1 over transformTime
                                    // milliseconds, with the float truncated, so 250.7 becomes
                                    // 250.
                                    progressAnimator.setFloatValues(animationFraction, 1F)
                                    progressAnimator.duration = transformTime.toLong()
                                    progressAnimator.start()
                                    inCancelZone = true
                                    leftCancelZone = false
                                }
                            } else {
                                // Going back below the bottleneck reverses the animation towards 0
                                // once, but only after the cancel zone had been entered.
                                if (inCancelZone && !leftCancelZone) {
                                    progressAnimator.setFloatValues(animationFraction, 0F)
                                    progressAnimator.duration = transformTime.toLong()
                                    progressAnimator.start()
                                    inCancelZone = false
                                    leftCancelZone = true
                                }
                            }
                            dragListeners.forEach { listener -> listener.onReachBottle(this,reachBottle) }
                            MethodTracer.o(48732)
                            return true
                        } else {
                            // A move without a prior press in this view clears any leftover state
                            // and is handled by the superclass.
                            isCancelling = false
                            dragDistance = 0f
                            animationFraction = 0f
                            inCancelZone = false
                            leftCancelZone = false
                            val superTouch = super.onTouchEvent(event)
                            MethodTracer.o(48732)
                            return superTouch
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (isPressed) {
                            // Releasing past the bottleneck counts as cancel, and any other
                            // release counts as done; the stored distance is the one from the last
                            // move event.
                            if (dragDistance >= cancelBottleNeck) {
                                dragListeners.forEach { listener -> listener.onCancel(this) }
                            } else {
                                dragListeners.forEach { listener -> listener.onDone(this) }
                            }
                        }
                        isCancelling = false
                        dragDistance = 0f
                        isPressed = false
                        animationFraction = 0f
                        inCancelZone = false
                        leftCancelZone = false
                        // Stops a running transition so it cannot write animationFraction again
                        // after the reset above.
                        progressAnimator.cancel()
                        MethodTracer.o(48732)
                        return false
                    }
                    // Reports like ACTION_UP, but the running animator is left as it is.
                    MotionEvent.ACTION_CANCEL -> {
                        if (isPressed) {
                            if (dragDistance >= cancelBottleNeck) {
                                dragListeners.forEach { listener -> listener.onCancel(this) }
                            } else {
                                dragListeners.forEach { listener -> listener.onDone(this) }
                            }
                        }
                        isCancelling = false
                        dragDistance = 0f
                        isPressed = false
                        animationFraction = 0f
                        inCancelZone = false
                        leftCancelZone = false
                        MethodTracer.o(48732)
                        return false
                    }
                    else -> {
                        val superTouch = super.onTouchEvent(event)
                        MethodTracer.o(48732)
                        return superTouch
                    }
                }
            }
            1 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Returning true on down lets the matching up arrive, where the tap is
                        // handled.
                        MethodTracer.o(48732)
                        return true
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // Each up or cancel toggles the recording: a locked state is released and
                        // onRelease fires; otherwise the state is locked and onStarted fires.
                        if (isRecordingLocked) {
                            isCancelling = false
                            isRecordingLocked = false
                            clickListeners.forEach { listener -> listener.onRelease(this) }
                        } else {
                            isRecordingLocked = true
                            isCancelling = true
                            clickListeners.forEach { listener -> listener.onStarted(this) }
                        }
                        MethodTracer.o(48732)
                        return false
                    }
                    else -> {
                        val superTouch = super.onTouchEvent(event)
                        MethodTracer.o(48732)
                        return superTouch
                    }
                }
            }
        }
        // Reached only for modes other than 0 and 1.
        val superTouch = super.onTouchEvent(event)
        MethodTracer.o(48732)
        return superTouch
    }
}
