/*
 * Vibrates the device for a duration the page requests, or stops the current vibration when status
 * is 1. It keeps the Vibrator it used in a field, so a later call or the activity's destruction
 * can cancel that vibration.
 */
package com.dorvinia.cylavik.page.json.js.functions

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 震动
 */
class VibrateFunction : JSFunction(), BaseActivity.ActivityLifecycleCallbacks {

    /**
     * Holds the last vibrator used, so its vibration can be cancelled later.
     */
    private var vibrator: Vibrator? = null

    override fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject?) {
        activity?:return
        // Success is reported before anything runs, even if the device has no vibrator.
        callOnSuccessResult()
        // Duration is in milliseconds and defaults to 200 when it is absent or params is null.
        val duration = params?.optLong("duration", 200) ?: 200
        val status = params?.optInt("status", 0) ?: 0

        // Cancelling first lets status 1 act as a stop and lets a new request replace a running
        // one.
        vibrator?.cancel()
        if (status != 1) {
            // API 31 and above use VibratorManager's default vibrator; older versions use the
            // Vibrator service directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val manager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibrator = manager.defaultVibrator
                if (vibrator!!.hasVibrator()) {
                    vibrator!!.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            } else {
                vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator!!.hasVibrator()) {
                    vibrator!!.vibrate(duration)
                }
            }
            // Unregistering first keeps repeated calls from adding this callback twice.
            activity.unregisterActivityLifecycleCallbacks(this)
            activity.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated() {

    }

    override fun onActivityStarted() {

    }

    override fun onActivityResumed() {

    }

    override fun onActivityPaused() {

    }

    override fun onActivityStopped() {

    }

    override fun onActivitySaveInstanceState() {

    }

    /**
     * Stops a vibration that is still running when the activity is destroyed.
     */
    override fun onActivityDestroyed() {
        vibrator?.cancel()
    }

}
