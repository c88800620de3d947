package com.zentezo.component.tekiapm.tracer.startup.internal

import android.os.Build
import android.view.FrameMetrics
import android.view.Window
import androidx.annotation.RequiresApi
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.tekiApmHandler

/**
 * Calls [callback] once with the metrics of the next frame this window renders, then stops
 * listening. The metrics arrive on the APM's thread. Written from its caller (FramesKt).
 */
@RequiresApi(Build.VERSION_CODES.N)
internal fun Window.onNextFrameMetrics(callback: (FrameMetrics) -> Unit) {
    val window = this
    val listener = object : Window.OnFrameMetricsAvailableListener {
        private var done = false
        override fun onFrameMetricsAvailable(w: Window, frameMetrics: FrameMetrics, dropCount: Int) {
            if (done) return
            done = true
            // removing from inside the callback is allowed; posted so the list is not changed while it is read
            tekiApmHandler.post {
                try {
                    window.removeOnFrameMetricsAvailableListener(this)
                } catch (e: Exception) {
                    // already removed
                }
            }
            callback(frameMetrics)
        }
    }
    try {
        addOnFrameMetricsAvailableListener(listener, tekiApmHandler)
    } catch (e: Exception) {
        ApmLog.w("FrameMetrics", "addOnFrameMetricsAvailableListener failed: $e")
    }
}
