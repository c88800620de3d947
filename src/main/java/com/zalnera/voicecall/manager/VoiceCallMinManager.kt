package com.zalnera.voicecall.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.biz.state.VoiceCallState
import com.zalnera.voicecall.databinding.VoiceCallMinimizeViewBinding
import com.zalnera.voicecall.ui.VoiceCallActivity

/**
 * The minimised voice call (the floating call view, VoiceCallMinimizeViewBinding), as the
 * voice-call module service drives it. Once minimised, the view floats over every page the user
 * opens (all but the call page), showing the other side's avatar and the call time; it is dragged
 * up and down, and a tap reopens the call page. It goes when the call leaves the minimised state
 * or the call ends.
 */
@SuppressLint("StaticFieldLeak")
object VoiceCallMinManager {

    /** 0: not minimised; any other value: the call is shown as the minimised view. */
    var minState = 0
        private set

    /** Call time in milliseconds, as last handed in by updateCallDuration. */
    var callDuration = 0L
        private set

    /** Vertical offset of the minimised view's window. */
    var windowYOffset = 0
        private set

    /** The minimised view, while shown on a page. */
    private var minView: VoiceCallMinimizeViewBinding? = null

    private val handler = Handler(Looper.getMainLooper())

    /** While minimised, the call time counts on from the moment the call connected. */
    private val ticker = object : Runnable {
        override fun run() {
            val connectTime = VoiceCallManager.connectTime
            if (connectTime > 0L) {
                updateCallDuration(System.currentTimeMillis() - connectTime)
            }
            handler.postDelayed(this, 1000)
        }
    }

    /** An ended call takes the minimised view with it. */
    private val callStateObserver = Observer<Int> { state ->
        if (state != null && VoiceCallState.isActiveState(state)) resetState()
    }

    /** The view moves along with the page the user is on. */
    private val pageCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = attachTo(activity)
        override fun onActivityPaused(activity: Activity) = detach()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun setMinState(state: Int) {
        val wasMin = isMin()
        minState = state
        if (!wasMin && isMin()) {
            show()
        } else if (wasMin && !isMin()) {
            hide()
        }
    }

    fun isMin(): Boolean = minState != 0

    fun updateCallDuration(currentTime: Long) {
        callDuration = currentTime
        minView?.root?.findViewById<TextView>(R.id.voiceCallMinTime)?.text =
            TimeTransUtils.formatSeconds((currentTime / 1000).toInt())
    }

    fun updateWindowYOffset(offsetY: Int) {
        windowYOffset = offsetY
        minView?.root?.translationY = offsetY.toFloat()
    }

    /** Leaves the minimised state; the view goes and the call time goes back to 0. */
    fun resetState() {
        setMinState(0)
        callDuration = 0L
    }

    /**
     * Whether the call is minimised. When it is and showMessage is set, msg is shown as a toast
     * (nothing is shown for an empty msg).
     */
    fun checkAndShowPlayTip(showMessage: Boolean, msg: String?): Boolean {
        val min = isMin()
        if (min && showMessage) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), msg)
        }
        return min
    }

    private fun application() = ApplicationContext.getAppContext().applicationContext as Application

    private fun show() {
        application().registerActivityLifecycleCallbacks(pageCallbacks)
        VoiceCallManager.callStateLiveData.observeForever(callStateObserver)
        ActivityTaskManager.instance.findTopAliveActivity()?.let { attachTo(it) }
        handler.post(ticker)
    }

    private fun hide() {
        handler.removeCallbacks(ticker)
        VoiceCallManager.callStateLiveData.removeObserver(callStateObserver)
        application().unregisterActivityLifecycleCallbacks(pageCallbacks)
        detach()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTo(activity: Activity) {
        if (activity is VoiceCallActivity) return
        detach()
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val view = VoiceCallMinimizeViewBinding.inflate(LayoutInflater.from(activity), content, false)
        content.addView(
            view.root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP
            )
        )
        minView = view
        view.root.translationY = windowYOffset.toFloat()
        val service = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        LZImageLoader.getInstance().displayImage(
            service.getCallUserPortraitURL(),
            view.root.findViewById<ImageView>(R.id.voiceCallMinAvatar),
            ImageOptionsModel.avatarOptions
        )
        updateCallDuration(callDuration)
        view.root.setOnClickListener { service.onMiniPlayViewClick() }
        // Dragged up and down: the view keeps its new place on the next pages.
        var downY = 0f
        var startOffset = 0
        var dragged = false
        view.root.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    startOffset = windowYOffset
                    dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = (event.rawY - downY).toInt()
                    if (dragged || Math.abs(dy) > 10) {
                        dragged = true
                        service.updateVoiceCallMiniViewOffsetY(maxOf(0, startOffset + dy))
                    }
                }
                MotionEvent.ACTION_UP -> if (!dragged) v.performClick()
            }
            true
        }
    }

    private fun detach() {
        minView?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        minView = null
    }
}
