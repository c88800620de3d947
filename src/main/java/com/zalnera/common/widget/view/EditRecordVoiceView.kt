/*
 * A voice widget for an edit page, built on RelativeLayout, with one button used in two modes.
 * Pressing the button starts a recording session, and releasing it ends the session. After that,
 * the button switches to a playback countdown. While a mode is active, a one-second RxJava timer
 * updates the time text and a ValueAnimator updates the button progress. Both are cancelled
 * whenever the mode changes. The flags isStopped and isListening, together with recordDuration and
 * media, decide what each press, release, delete or complete does. Every transition is reported to
 * onRecordListenter. The owner should call release() to stop the timer and animators.
 */
package com.zalnera.common.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.BaseCommonMedia
import com.zalnera.common.views.RecordWaveView
import com.zalnera.common.views.VoiceRecordingClickButton
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 编辑类型录音视图
 *
 * 继承自RelativeLayout，实现了OnRecordingClickListener接口
 * 用于编辑页面的录音功能，支持录音、试听、删除、完成等操作
 */
class EditRecordVoiceView : RelativeLayout, VoiceRecordingClickButton.OnRecordingClickListener {
    // 操作布局容器
    private var operationLayout: RelativeLayout? = null
    // 录音布局容器
    private var recordLayout: RelativeLayout? = null
    // 倒计时提示文字
    private var countDownTip: TextView? = null
    // 时间显示文字
    private var timeText: TextView? = null
    // 删除按钮
    private var deleteButton: ImageView? = null
    // 完成按钮
    private var completeButton: ImageView? = null
    // 中心视图
    private var centerView: View? = null
    // 录音按钮
    private var recordButton: VoiceRecordingClickButton? = null
    // 左侧波形视图
    private var leftWave: RecordWaveView? = null
    // 右侧波形视图
    private var rightWave: RecordWaveView? = null
    // 展开动画器
    private var expandAnimator: ValueAnimator? = null
    // 进度动画器
    private var progressAnimator: ValueAnimator? = null
    // 定时器订阅
    private var timerDisposable: Disposable? = null
    // 录音时长(秒)
    private var recordDuration: Long = 0
    // 是否处于试听模式
    private var isListening: Boolean = false
    // 媒体对象
    private var media: BaseCommonMedia? = null
    // 录音监听器
    var onRecordListenter: OnRecordListenter? = null
    // 录音点击监听器
    var onRecordClickListener: OnRecordClickListener? = null
    // 默认录音最大时长(秒)
    private val defaultRecordSec: Long = 60
    // 提示阈值时间(秒)
    private val tipThresholdSec: Long = 55
    // 最大录音时长(秒)
    var maxRecordSec: Long = defaultRecordSec
    // 是否已停止录音
    private var isStopped: Boolean = true

    /**
     * 构造函数
     * @param context 上下文
     */
    constructor(context: Context?) : super(context) {
        // Each constructor inflates the layout and looks up the child views at once. A missing id
        // leaves its field null, which is why every view access uses the safe-call operator.
        initViews()
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun hideOperationLayout() {
        MethodTracer.i(49411)
        // The width animation is cancelled before the layout is hidden, so a running update cannot
        // keep resizing centerView after the layout is gone.
        expandAnimator?.cancel()
        operationLayout?.visibility = View.GONE
        MethodTracer.o(49411)
    }

    /**
     * 设置录音按钮进度
     * @param process 进度值，默认为0
     */
    fun setRecordProgress(process: Float = 0f) {
        MethodTracer.i(49408)
        // The value comes from animateProgress as it runs from 0 to 1. It is forced to 1f when the
        // time limit is passed and set back to 0 by the default argument.
        recordButton?.progress = process
        MethodTracer.o(49408)
    }

    /**
     * 开始试听流程
     */
    private fun startListening() {
        MethodTracer.i(49414)
        startListenCountdown()
        Logz.i("启用试听")

        notifyStartListen()
        MethodTracer.o(49414)
    }

    /**
     * 开始试听倒计时
     */
    private fun startListenCountdown() {
        MethodTracer.i(49429)
        // In this mode the timer counts down from the recorded length. For example, recordDuration
        // 12 shows 12, 11, and so on down to 0 about twelve seconds later.
        countDownTip?.setText("试听中")
        startTimer(false, recordDuration, object : OnTimeListenter {
            override fun onTimeResult(count: Long) {
                MethodTracer.i(49399)
                timeText?.setText(TimeTransUtils.formatTime(count.toInt()))
                // The countdown ends once the count reaches 0. If recordDuration is 0, the first
                // tick, which fires without delay, ends it at once.
                if (count <= 0) {
                    onCountdownFinished()
                }
                MethodTracer.o(49399)
            }
        })
        MethodTracer.o(49429)
    }

    /**
     * 执行进度动画
     * @param duration 动画时长(毫秒)
     */
    private fun animateProgress(duration: Long) {
        MethodTracer.i(49427)
        // Any running animator is stopped first, so only one animator drives the button progress
        // at a time.
        cancelProgressAnimator()
        // The progress moves from 0 to 1 over the given duration, and each frame is passed to
        // setRecordProgress.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f)
        progressAnimator?.addUpdateListener { animation ->
            MethodTracer.i(49438)
            val v = animation.animatedValue as Float
            setRecordProgress(v)
            MethodTracer.o(49438)
        }
        progressAnimator?.setDuration(duration)
        progressAnimator?.start()
        MethodTracer.o(49427)
    }

    /**
     * 开始录音流程
     */
    private fun startRecording() {
        MethodTracer.i(49412)
        // Setting isStopped to false marks an active session. onRelease ignores releases while
        // isStopped is true, and showListeningState only switches modes while it is false.
        isStopped = false
        startRecordingTimer()
        Logz.i("启用录音")
        notifyStartRecord()
        MethodTracer.o(49412)
    }

    /**
     * 展开操作布局
     */
    private fun expandOperationLayout() {
        MethodTracer.i(49410)
        operationLayout?.visibility = View.VISIBLE
        // centerView is widened from 0 to 218dp in 500 ms, with an accelerating curve, as the
        // operation layout appears.
        expandAnimator = ValueAnimator.ofInt(0, ViewUtils.dpToPx(218f))
        expandAnimator?.interpolator = AccelerateInterpolator()
        expandAnimator?.addUpdateListener { animation ->
            MethodTracer.i(49437)
            if (centerView != null) {
                val start = animation.animatedValue as Int
                val centerViewParams = centerView?.layoutParams
                if (centerViewParams != null) {
                    centerViewParams.width = start
                    // The changed params are set back on the view so that the new width triggers a
                    // layout pass.
                    centerView?.setLayoutParams(centerViewParams)
                }
            }
            MethodTracer.o(49437)
        }
        expandAnimator?.duration = 500
        expandAnimator?.start()
        MethodTracer.o(49410)
    }

    /**
     * 开始录音计时器
     */
    private fun startRecordingTimer() {
        MethodTracer.i(49426)
        countDownTip?.setText("录制中")
        // The count rises from 0. With the defaults, from count 55 onward the tip shows the
        // seconds left, 5 down to 0. At count 61, which is past maxRecordSec, the progress is set
        // to full and the button is reset. recordDuration stays at 60.
        startTimer(true, 0, object : OnTimeListenter {
            override fun onTimeResult(count: Long) {
                MethodTracer.i(49400)
                if (count >= tipThresholdSec) {
                    if (countDownTip != null) {
                        countDownTip?.setText(String.format("剩余%s秒", maxRecordSec - count))
                    }
                }
                if (count > maxRecordSec) {
                    setRecordProgress(1f)
                    resetRecordButton()
                    MethodTracer.o(49400)
                    return
                }
                // recordDuration is only updated on ticks within the limit, so the stored length
                // never exceeds maxRecordSec.
                recordDuration = count
                if (timeText != null) {
                    timeText?.setText(TimeTransUtils.formatTime(recordDuration.toInt()))
                }
                MethodTracer.o(49400)
            }
        })
        // The progress animation runs for the full allowed length in milliseconds. For example, 60
        // seconds gives 60000, so the progress reaches 1 as the time limit is reached.
        animateProgress(maxRecordSec * 1000)
        MethodTracer.o(49426)
    }

    /**
     * 启动定时器
     * @param asc 是否升序计时
     * @param start 起始时间
     * @param listenter 时间监听器
     */
    private fun startTimer(asc: Boolean, start: Long, listenter: OnTimeListenter) {
        MethodTracer.i(49430)
        // Any earlier subscription is disposed first, so only the new mode's listener receives
        // ticks.
        cancelTimer()
        // interval emits tick 0 at once and then one tick per second. The map step turns tick n
        // into start + n when counting up, or start - n when counting down. For example, start 5
        // counting down gives 5, 4, 3, and so on.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { aLong: Long ->
                MethodTracer.i(49401)
                val result = if (asc) start + aLong
                else start - aLong
                MethodTracer.o(49401)
                result
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long ->
                MethodTracer.i(49403)
                listenter.onTimeResult(aLong)
                MethodTracer.o(49403)
            }
        MethodTracer.o(49430)
    }

    /**
     * 倒计时结束时的回调
     */
    private fun onCountdownFinished() {
        MethodTracer.i(49421)
        cancelTimer()
        // Stops the timer and tells the button its recording state is off. No stop callback is
        // sent from this method.
        recordButton?.notifyRecordingState(false)
        MethodTracer.o(49421)
    }

    /**
     * 重置录音按钮状态
     */
    private fun resetRecordButton() {
        MethodTracer.i(49418)
        // The same steps as onCountdownFinished. It is used when the recording limit is passed and
        // when setMedia loads an existing voice.
        cancelTimer()
        recordButton?.notifyRecordingState(false)
        MethodTracer.o(49418)
    }

    /**
     * 停止试听流程
     */
    private fun stopListening() {
        MethodTracer.i(49419)
        cancelTimer()
        cancelProgressAnimator()

        // With the timer and progress stopped, the tip, the time text and the progress go back to
        // their ready-to-listen values, but only while a session is active.
        showListeningState()

        Logz.i("停止试听")

        notifyStopListen()
        MethodTracer.o(49419)
    }

    /**
     * 取消进度动画器
     */
    private fun cancelProgressAnimator() {
        MethodTracer.i(49428)
        // Only a running animator is cancelled and cleared. A finished one stays in the field
        // until the next animateProgress replaces it.
        if (progressAnimator != null && (progressAnimator?.isRunning == true)) {
            progressAnimator?.cancel()
            progressAnimator = null
        }
        MethodTracer.o(49428)
    }

    /**
     * 停止录音流程
     */
    private fun stopRecording() {
        MethodTracer.i(49416)
        cancelTimer()
        cancelProgressAnimator()

        showListeningState()

        Logz.i("停止录音")

        // The stop notification is sent before the short-recording check, so listeners see
        // onStopRecord even for a take that is then deleted.
        notifyStopRecord()

        // A take shorter than one second, where recordDuration is still 0, is thrown away at once.
        // deleteRecording resets the view and sends onDeleteRecord, or onDeleteVoice if media is
        // set.
        if (recordDuration < 1) {
            deleteRecording()
        }
        MethodTracer.o(49416)
    }

    /**
     * 取消定时器
     */
    private fun cancelTimer() {
        MethodTracer.i(49431)
        // The field is cleared only after a live subscription is disposed, so cancelTimer can be
        // called any number of times.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
        MethodTracer.o(49431)
    }

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        MethodTracer.i(49405)
        // The layout is inflated with this view as its parent, so its children become this view's
        // children before the lookups below.
        inflate(getContext(), R.layout.view_edit_record_view, this)
        operationLayout = findViewById(R.id.fl_voice_record_opr_layout)

        recordLayout = findViewById(R.id.view_voice_record_layout)
        timeText = findViewById(R.id.tv_voice_time)
        countDownTip = findViewById(R.id.tv_voice_count_down_tip)
        deleteButton = findViewById<ImageView?>(R.id.iv_voice_record_delete)
        completeButton = findViewById<ImageView?>(R.id.iv_voice_record_complete)
        centerView = findViewById<View?>(R.id.v_voice_center_view)
        recordButton = findViewById<VoiceRecordingClickButton?>(R.id.recording)

        leftWave = findViewById(R.id.left_wave)
        rightWave = findViewById(R.id.right_wave)

        // Registers this view with the button so that onIntercepter, onStarted and onRelease
        // receive its press events.
        recordButton?.addRecordingClickListener(this)

        // The initial icons are the stop bitmap for cancel and the recording bitmap for the
        // center. showListeningState swaps the center icon to play, and resetState restores it.
        recordButton?.cancelCenterBitmap = (
            BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_record_stop
            )
        )
        recordButton?.centerBitmap = (
            BitmapFactory.decodeResource(resources, R.drawable.ic_recording)
        )

        // A plain click on the record button is only forwarded to onRecordClickListener. It is
        // separate from the press and release recording callbacks.
        recordButton?.setOnClickListener { v: View? ->
            MethodTracer.i(49435)
            CobraClickReport.startTrace(v)
            if (onRecordClickListener != null) {
                onRecordClickListener?.onVoiceRecordClick()
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(49435)
        }

        // Delete is available at any time. It clears the current take or the loaded media through
        // deleteRecording.
        deleteButton?.setOnClickListener { v: View? ->
            MethodTracer.i(49436)
            CobraClickReport.startTrace(v)
            deleteRecording()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(49436)
        }

        // Complete is wired through OnLizhiClickListener with 1000, and its work happens in
        // onNoDoubleClick.
        completeButton?.setOnClickListener(object : OnLizhiClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                MethodTracer.i(49398)
                completeRecording()
                MethodTracer.o(49398)
            }
        })
        MethodTracer.o(49405)
    }

    /**
     * 通知开始试听
     */
    private fun notifyStartListen() {
        MethodTracer.i(49415)
        onRecordListenter?.onStartListenter()
        MethodTracer.o(49415)
    }

    /**
     * 通知开始录音
     */
    private fun notifyStartRecord() {
        MethodTracer.i(49413)
        onRecordListenter?.onStartRecord()
        MethodTracer.o(49413)
    }

    /**
     * 通知停止试听
     */
    private fun notifyStopListen() {
        MethodTracer.i(49420)
        onRecordListenter?.onStopListenter()
        MethodTracer.o(49420)
    }

    /**
     * 通知停止录音
     */
    private fun notifyStopRecord() {
        MethodTracer.i(49417)
        onRecordListenter?.onStopRecord()
        MethodTracer.o(49417)
    }

    /**
     * 完成录音编辑
     */
    private fun completeRecording() {
        MethodTracer.i(49425)
        // When an existing voice was loaded with setMedia, completing sends onDismiss instead of
        // reporting a duration.
        if (media != null) {
            onRecordListenter?.onDismiss()
            MethodTracer.o(49425)
            return
        }
        onRecordListenter?.onCompleteRecord(recordDuration)
        MethodTracer.o(49425)
    }

    /**
     * 删除录音
     */
    private fun deleteRecording() {
        MethodTracer.i(49424)
        // The view is reset before listeners are told. media is cleared after onDeleteVoice, so a
        // later delete or complete treats the view as holding a new recording.
        resetState()
        if (media != null) {
            onRecordListenter?.onDeleteVoice(media!!)
            media = null
        } else {
            onRecordListenter?.onDeleteRecord()
        }
        MethodTracer.o(49424)
    }

    /**
     * 显示试听状态
     */
    private fun showListeningState() {
        MethodTracer.i(49423)
        // Switching to listening mode needs the button and an active session. After resetState
        // sets isStopped to true, this method changes nothing.
        if (recordButton != null && !isStopped) {
            isListening = true
            recordButton?.cancelCenterBitmap = (
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_record_stop
                )
            )
            recordButton?.centerBitmap = (
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_record_play
                )
            )

            countDownTip?.setText(PPResUtil.getString4(R.string.voice_record_click_listenter_tip))
            timeText?.setText(TimeTransUtils.formatTime(recordDuration.toInt()))
            // Called with no argument, so the progress goes back to 0 for the coming playback.
            setRecordProgress()
        }
        MethodTracer.o(49423)
    }

    /**
     * 重置状态
     */
    private fun resetState() {
        MethodTracer.i(49422)
        // isStopped is set before stopListening is called. This turns the showListeningState call
        // inside stopListening into a no-op, so the listening icons and tip are not restored over
        // the reset.
        isStopped = true
        // Only listening mode has extra state to undo. The icons are set back to recording,
        // onStopListenter is sent, and isListening is cleared, so the next press records again.
        if (isListening) {
            recordButton?.notifyRecordingState(false)
            recordButton?.cancelCenterBitmap = (
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_record_stop
                )
            )
            recordButton?.centerBitmap = (
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_recording
                )
            )
            stopListening()
            isListening = false
        }

        setRecordProgress()
        leftWave?.visibility = View.GONE
        rightWave?.visibility = View.GONE

        hideOperationLayout()
        countDownTip?.setText(PPResUtil.getString4(R.string.voice_record_click_tip))
        timeText?.setText("")
        MethodTracer.o(49422)
    }

    /**
     * 拦截录音操作
     * @return 是否拦截
     */
    override fun onIntercepter(): Boolean {
        MethodTracer.i(49434)
        // The result of isVoiceCallMin, called with true and the not-allowed tip text, is returned
        // as the button's decision to intercept the press.
        val interpoter = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
            .isVoiceCallMin(
                true,
                PPResUtil.getString4(R.string.common_voice_call_not_record_voice_tip)
            )
        MethodTracer.o(49434)
        return interpoter
    }

    /**
     * 松开录音按钮时的处理
     * @param view 按钮视图
     */
    override fun onRelease(view: View) {
        MethodTracer.i(49433)
        // A release is ignored while no session is active, which is true at first and after
        // resetState.
        if (isStopped) {
            MethodTracer.o(49433)
            return
        }
        Logz.i("onRelease readListenter:%s", isListening)
        // In recording mode, a release hides the waves, opens the delete and complete layout, and
        // stops recording, which moves the view into listening mode. In listening mode, it only
        // stops playback.
        if (!isListening) {
            leftWave?.visibility = View.GONE
            rightWave?.visibility = View.GONE

            expandOperationLayout()

            stopRecording()
        } else {
            stopListening()
        }

        MethodTracer.o(49433)
    }

    /**
     * 按下录音按钮时的处理，开始录音或试听
     * @param view 按钮视图
     */
    override fun onStarted(view: View) {
        MethodTracer.i(49432)
        Logz.i("onStarted readListenter:%s", isListening)
        // isListening decides the mode for a press. When false, the press starts a new recording
        // with the waves shown and the operation layout hidden. When true, it starts the playback
        // countdown.
        if (!isListening) {
            leftWave?.visibility = View.VISIBLE
            rightWave?.visibility = View.VISIBLE

            hideOperationLayout()

            startRecording()
        } else {
            startListening()
        }
        MethodTracer.o(49432)
    }

    /**
     * 释放资源
     */
    fun release() {
        MethodTracer.i(49407)
        // The expand animator, the progress animator and the timer are all cancelled. Both stop
        // callbacks are then sent whatever the current mode.
        expandAnimator?.cancel()
        expandAnimator = null
        cancelProgressAnimator()
        cancelTimer()
        notifyStopRecord()
        notifyStopListen()
        MethodTracer.o(49407)
    }

    /**
     * 设置媒体对象
     * @param media 媒体对象
     */
    fun setMedia(media: BaseCommonMedia) {
        MethodTracer.i(49406)
        // The loaded media sets the recorded length and marks the session active.
        // resetRecordButton then stops any timer and switches the button's recording state off.
        // Later, delete reports onDeleteVoice with this media and complete reports onDismiss.
        this.media = media
        recordDuration = media.duration.toLong()
        isStopped = false
        resetRecordButton()
        MethodTracer.o(49406)
    }

    /**
     * 时间监听器接口
     */
    interface OnTimeListenter {
        /**
         * 时间结果回调
         * @param count 时间计数
         */
        fun onTimeResult(count: Long)
    }

    /**
     * 录音点击监听器接口
     */
    interface OnRecordClickListener {
        /**
         * 语音录制点击回调
         */
        fun onVoiceRecordClick()
    }

    /**
     * 录音监听器接口
     */
    interface OnRecordListenter {
        /**
         * 开始录音回调
         */
        fun onStartRecord()

        /**
         * 停止录音回调
         */
        fun onStopRecord()

        /**
         * 完成录音回调
         * @param duration 录音时长
         */
        fun onCompleteRecord(duration: Long)

        /**
         * 删除录音回调
         */
        fun onDeleteRecord()

        /**
         * 开始试听回调
         */
        fun onStartListenter()

        /**
         * 停止试听回调
         */
        fun onStopListenter()

        /**
         * 删除语音回调
         * @param media 媒体对象
         */
        fun onDeleteVoice(media: BaseCommonMedia)

        /**
         * 关闭回调
         */
        fun onDismiss()
    }

}
