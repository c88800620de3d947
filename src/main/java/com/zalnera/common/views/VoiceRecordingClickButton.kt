/*
 * Draws a circular record button and flips between started and released on each touch release. The
 * constructor reads styled attributes into the public size and colour fields, then builds the
 * paints and decodes the bitmaps from them. The private recording and cancelling flags are always
 * assigned together, by notifyRecordingState and by onTouchEvent's release branch, and each change
 * notifies every registered OnRecordingClickListener. onDraw reads those flags and progress to
 * pick the paints and the centre bitmap. It then invalidates itself, so the view keeps redrawing.
 */
package com.zalnera.common.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 录制按钮控件
 */
@StabilityInferred(parameters = 0)
class VoiceRecordingClickButton : View {

  @ColorInt
  var ringColor: Int = 0
  @ColorInt
  var recordingProgressColor: Int = 0
  @ColorInt
  var cancelRecordingProgressColor: Int = 0
  @ColorInt
  var centerCircleColor: Int = 0
  @DrawableRes
  var centerBitmapRes: Int = 0
  @Px
  var ringRadius: Int = 0
  @Px
  var circleRadius: Int = 0
  @Px
  var ringThinness: Int = 0
  @Px
  var ringProgressThinness: Int = 0
  @ColorInt
  var cancelRingColor: Int = 0
  @DrawableRes
  var cancelCenterBitmapRes: Int = 0
  @Px
  var centerBitmapHeight: Int = 0
  @Px
  var centerBitmapWidth: Int = 0
  @Px
  var cancelBitmapHeight: Int = 0
  @Px
  var cancelBitmapWidth: Int = 0
  @Px
  var cancelBottleNeck: Int = 0
  @ColorInt
  var cancelCircleColor: Int = 0

  var cancelTrigger: Int = 0
  var circleTransformSpeed: Int = 0 // 形状变换动画时间
  // 中心位图
  var centerBitmap: Bitmap? = null
  var cancelCenterBitmap: Bitmap? = null
  // 录制外环/进度画笔
  var ringPaint = Paint()
    set(value) {
      MethodTracer.i(48749)
      field = value
      MethodTracer.o(48749)
    }
  var progressPaint = Paint()
    set(value) {
      MethodTracer.i(48750)
      field = value
      MethodTracer.o(48750)
    }
  var cancelProgressPaint = Paint()
    set(value) {
      MethodTracer.i(48751)
      field = value
      MethodTracer.o(48751)
    }
  // 中心背景
  var circlePaint = Paint()
    set(value) {
      MethodTracer.i(48752)
      field = value
      MethodTracer.o(48752)
    }
  // 取消外环背景，录制背景取消一次录制时切换的背景色
  var cancelRingPaint = Paint()
    set(value) {
      MethodTracer.i(48753)
      field = value
      MethodTracer.o(48753)
    }
  var bitmapPaint = Paint()
    set(value) {
      MethodTracer.i(48754)
      field = value
      MethodTracer.o(48754)
    }
  var cancelCirclePaint = Paint()
    set(value) {
      MethodTracer.i(48755)
      field = value
      MethodTracer.o(48755)
    }
  // 录制进度 (0..1)
  var progress: Float = 0f
  /**
   * cancelling chooses what onDraw paints; recording chooses which way the next touch release
   * toggles.
   */
  private var cancelling = false
  private var recording = false
  // 进度条
  private val progressPath = Path()
  private val ringPath = Path()
  private var ringRect = RectF()
  private var centerRect = RectF()
  private var extras: MutableList<Any?> = arrayListOf()
  /**
   * Listeners are called in the order they were added; the same listener added twice gets two
   * callbacks. No method removes them.
   */
  private val listeners = arrayListOf<OnRecordingClickListener>()

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  @SuppressLint("CustomViewStyleable")
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    // Missing attributes fall back to 0. getDimensionPixelOffset truncates to whole pixels, so
    // cancelTrigger and circleTransformSpeed also come back as pixel values. recycle() must run
    // before leaving the block.
    context.obtainStyledAttributes(attrs, R.styleable.RecordingButton, defStyleAttr, 0).apply {
      ringColor = getColor(R.styleable.RecordingButton_rb_ring_color, 0)
      recordingProgressColor = getColor(R.styleable.RecordingButton_rb_recording_progress_color, 0)
      cancelRecordingProgressColor = getColor(R.styleable.RecordingButton_rb_cancel_recording_progress_color, 0)
      centerCircleColor = getColor(R.styleable.RecordingButton_rb_center_circle_color, 0)

      centerBitmapRes = getResourceId(R.styleable.RecordingButton_rb_center_bitmap, 0)
      ringRadius = getDimensionPixelOffset(R.styleable.RecordingButton_rb_ring_radius, 0)
      circleRadius = getDimensionPixelOffset(R.styleable.RecordingButton_rb_circle_radius, 0)
      ringThinness = getDimensionPixelOffset(R.styleable.RecordingButton_rb_ring_thinness, 0)
      ringProgressThinness = getDimensionPixelOffset(R.styleable.RecordingButton_rb_ring_progress_thinness, 0)
      cancelRingColor = getColor(R.styleable.RecordingButton_rb_ring_cancel_color, 0)
      cancelCenterBitmapRes = getResourceId(R.styleable.RecordingButton_rb_cancel_center_bitmap, 0)
      centerBitmapHeight = getDimensionPixelOffset(R.styleable.RecordingButton_rb_center_bitmap_height, 0)
      centerBitmapWidth = getDimensionPixelOffset(R.styleable.RecordingButton_rb_center_bitmap_width, 0)
      cancelBitmapHeight = getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_bitmap_height, 0)
      cancelBitmapWidth = getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_bitmap_width, 0)
      cancelBottleNeck = getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_bottle_neck, 0)
      cancelCircleColor = getColor(R.styleable.RecordingButton_rb_cancel_circle_color, 0)
      cancelTrigger = getDimensionPixelOffset(R.styleable.RecordingButton_rb_cancel_trigger, 0)
      circleTransformSpeed = getDimensionPixelOffset(R.styleable.RecordingButton_rb_transform_time, 0)

      recycle()
    }
    // 取消背景
    cancelCirclePaint = Paint().apply {
      isAntiAlias = true
      color = cancelCircleColor
    }
    // 取消录制外环
    cancelRingPaint = Paint().apply {
      isAntiAlias = true
      color = cancelRingColor
      strokeWidth = ringThinness.toFloat()
      style = Paint.Style.STROKE
    }
    // 录制外环
    ringPaint = Paint().apply {
      isAntiAlias = true
      color = ringColor
      strokeWidth = ringThinness.toFloat()
      style = Paint.Style.STROKE
    }
    // 录制进度
    progressPaint = Paint().apply {
      isAntiAlias = true
      color = recordingProgressColor
      style = Paint.Style.STROKE
      strokeWidth = ringProgressThinness.toFloat()
      strokeCap = Paint.Cap.ROUND
    }
    // 取消进度
    cancelProgressPaint = Paint().apply {
      isAntiAlias = true
      color = cancelRecordingProgressColor
      style = Paint.Style.STROKE
      strokeWidth = ringProgressThinness.toFloat()
    }
    // 录制中心背景
    circlePaint = Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
      color = centerCircleColor
    }
    // 中心位图
    if (centerBitmapRes > 0) {
      centerBitmap = BitmapFactory.decodeResource(resources, centerBitmapRes)
    }
    // 撤销中心位图
    if (cancelCenterBitmapRes > 0) {
      cancelCenterBitmap = BitmapFactory.decodeResource(resources, cancelCenterBitmapRes)
    }
    // 位图画笔
    bitmapPaint = Paint().apply { isAntiAlias = true; isFilterBitmap = true }
  }

  /**
   * Listeners are invoked synchronously from onTouchEvent or notifyRecordingState, on whatever
   * thread calls those.
   */
  fun addRecordingClickListener(listener: OnRecordingClickListener) {
    MethodTracer.i(48759)
    listeners.add(listener)
    MethodTracer.o(48759)
  }

  /**
   * A true state sets recording and cancelling, and a false state clears them, as a touch release
   * does. The next touch release continues from that state.
   */
  fun notifyRecordingState(recording: Boolean) {
    MethodTracer.i(48762)
    // Listeners fire even when the state does not change, so calling this with true twice sends
    // onStarted twice.
    if (recording) {
      this.recording = true
      this.cancelling = true
      listeners.forEach { it.onStarted(this) }
    } else {
      this.cancelling = false
      this.recording = false
      listeners.forEach { it.onRelease(this) }
    }
    MethodTracer.o(48762)
  }

  override fun onDraw(canvas: Canvas) {
    MethodTracer.i(48756)
    super.onDraw(canvas)
    // Centre of the view in pixels. circleRadius and ringRadius are not clamped, so a radius
    // larger than half the view is drawn clipped.
    val centerX = width / 2f
    val centerY = height / 2f
    // 中心背景
    canvas.drawCircle(centerX, centerY, circleRadius.toFloat(), circlePaint)
    // 外环
    ringPath.reset()
    ringPath.addCircle(centerX, centerY, ringRadius.toFloat(), Path.Direction.CCW)
    // 录制进度
    ringRect.set((width - ringRadius * 2f) / 2f, (height - ringRadius * 2f) / 2f, (width - ringRadius * 2f) / 2f + ringRadius * 2, (height - ringRadius * 2f) / 2f + ringRadius * 2f)
    progressPath.reset()
    // The arc starts at the top (-90°) and sweeps clockwise by 360*progress; progress 0.25 gives
    // 90°, ending at three o'clock.
    progressPath.addArc(ringRect, -90f, 360 * progress)
    // 设置录制中心区域
    centerRect.apply {
      if (cancelling) {
        set(centerX - cancelBitmapWidth / 2, centerY - cancelBitmapHeight / 2, centerX - cancelBitmapWidth / 2 + cancelBitmapWidth, centerY - cancelBitmapHeight / 2 + cancelBitmapHeight)
      } else {
        set(centerX - centerBitmapWidth / 2, centerY - centerBitmapHeight / 2, centerX - centerBitmapWidth / 2 + centerBitmapWidth, centerY - centerBitmapHeight / 2 + centerBitmapHeight)
      }
    }
    // With cancelling false the view is idle: it draws the arc with cancelProgressPaint and the
    // normal centre bitmap. With cancelling true it draws the recording look.
    if (!cancelling) {
      // 录制进度
      canvas.drawPath(progressPath, cancelProgressPaint)
      // 录制中心区域
      centerBitmap?.apply { canvas.drawBitmap(this, null, centerRect, bitmapPaint) }
    } else {
      // 录制外环
      if (progress > 0f) {
        // The outer cancel ring appears only once progress is above 0, so a freshly started
        // recording shows no ring.
        canvas.drawPath(ringPath, cancelRingPaint)
      }
      // 录制进度
      canvas.drawPath(progressPath, progressPaint)
      // 录制中心区域
      cancelCenterBitmap?.apply { canvas.drawBitmap(this, null, centerRect, bitmapPaint) }
    }
    // 持续重绘
    invalidate()
    MethodTracer.o(48756)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    MethodTracer.i(48761)
    val rawY = event.rawY
    val rawX = event.rawX
    // Without RECORD_AUDIO permission the event goes to the default View handling. No listener is
    // called, and the flags stay as they were.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
        != PackageManager.PERMISSION_GRANTED
    ) {
      // 未授予录音权限时走默认处理
      return super.onTouchEvent(event).also {
        MethodTracer.o(48761)
      }
    }
    return when (event.action) {
      // Returning true for DOWN keeps the later UP or CANCEL of this gesture coming to this view.
      MotionEvent.ACTION_DOWN -> {
        MethodTracer.o(48761)
        true
      }
      // CANCEL is handled like UP, so an interrupted gesture still toggles the state.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        for (listener in listeners) {
          // The first listener that returns true ends the check. Later listeners are not asked,
          // the flags stay unchanged, and no start or release callback fires.
          if (listener.onIntercepter()) {
            return false.also {
              MethodTracer.o(48761)
            }
          }
        }
        // Toggle: if recording, clear both flags and send onRelease; otherwise set both and send
        // onStarted.
        if (recording) {
          this.cancelling = false
          this.recording = false
          listeners.forEach { it.onRelease(this) }
        } else {
          this.recording = true
          this.cancelling = true
          listeners.forEach { it.onStarted(this) }
        }
        MethodTracer.o(48761)
        false
      }
      else -> {
        super.onTouchEvent(event).also {
          MethodTracer.o(48761)
        }
      }
    }
  }

  /**
   * A second set of callbacks, for done, cancel and reaching the cancel threshold;
   * addRecordingClickListener accepts only OnRecordingClickListener.
   */
  interface OnRecordingDragListener {
    /**
     * 按钮被点击，开始录制音频事件
     */
    fun onStarted(any: View)

    /**
     * 按钮被点击，结束录制音频事件
     */
    fun onDone(any: View)

    /**
     * 触发取消音频录制事件
     */
    fun onCancel(any: View)

    /**
     * 提示是否触发了取消事件
     */
    fun onReachBottle(any: View, reach: Boolean)
  }

  /**
   * onIntercepter is asked on each UP or CANCEL before the toggle; returning true blocks that
   * toggle.
   */
  interface OnRecordingClickListener {
    /**
     * 按钮被点击，开始录制音频事件
     */
    fun onStarted(any: View)

    /**
     * 按钮被释放，结束录制音频事件
     */
    fun onRelease(any: View)

    /**
     * 当外部需要限制该点击事件时使用
     *
     * 当该返回为true时，当前事件无效
     */
    fun onIntercepter(): Boolean
  }
}
