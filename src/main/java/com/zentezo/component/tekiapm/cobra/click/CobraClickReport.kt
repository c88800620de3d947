/*
 * Turns user clicks and back presses into a breadcrumb plus a cobra click report carrying the same
 * fields. Callers either pass a view and duration straight to report, or call startTrace when a
 * press begins and reportSafely(type) when it ends. In the second path the duration comes from the
 * shared startTime, and tracingView is consumed so one trace yields at most one report. A second
 * startTrace before reporting overwrites the first trace's object and time.
 */
package com.zentezo.component.tekiapm.cobra.click

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.breadcrumb.ApmBreadcrumb
import com.zentezo.component.tekiapm.cobra.CobraReporter
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter

object CobraClickReport {

    private const val TAG = "CobraClickReport"

    const val CLICK_TYPE_SHORT = 0

    const val CLICK_TYPE_LONG = 1

    /**
     * Set by startTrace from elapsedRealtime, a monotonic clock unaffected by wall-clock changes,
     * so subtracting it gives a valid duration.
     */
    private var startTime = 0L

    /**
     * Object from the latest startTrace, kept in a static field until reportSafely(type) reads and
     * clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private var tracingView: Any? = null

    /**
     * 上报点击事件（View or Menu）
     * @param v 点击的View(Menu)
     * @param costTime 点击时长
     * @param type 点击类型：短按/长按
     */
    @JvmStatic
    @SuppressLint("StaticFieldLeak")
    fun report(v: View?, costTime: Long, type: Int) {
        // Any exception is logged as a warning and not thrown into the click path. One example is
        // Resources.NotFoundException from getResourceEntryName when the id has no resource entry.
        runCatching {
            if (v == null) {
                return@runCatching
            }
            // TextView clicks are named by their text; other views by resource entry name, or by
            // class name for views without an id.
            val name = if(v is TextView) {
                v.text.toString()
            } else {
                val resourceId = v.id
                if (resourceId == View.NO_ID) {
                    v.javaClass.simpleName
                } else {
                    "R.id." + v.resources.getResourceEntryName(resourceId);
                }
            }
            // This is the clicked view's own class; CobraReporter separately adds the top activity
            // as "page".
            val pageName = v.javaClass.canonicalName

            ApmLog.d(TAG, "onClick costTime:$costTime, text:$name, type:$type, name: $pageName")
            ApmBreadcrumb.appendBreadcrumb(
                "user",
                "ui_click",
                "User clicked on $name",
                mapOf(
                    "button" to name,
                    "cost" to costTime,
                    "type" to type,
                    "name" to pageName
                )
            )
            // Same fields as the breadcrumb, so the two records can be matched up.
            CobraReporter.report(CobraReporter.TYPE_CLICK, mapOf(
                "button" to name,
                "cost" to costTime,
                "type" to type,
                "name" to pageName
            ))
        }.onFailure {
            ApmLog.w(TAG, "error on report click: ${it.message}")
        }
    }

    @JvmStatic
    fun reportOnBackPressed() {
        ApmLog.d(TAG, "onClick reportOnBackPressed")
        ApmBreadcrumb.appendBreadcrumb(
            "user",
            "ui_click",
            "User pressed back button",
            mapOf(
                "button" to "回退键",
                "cost" to 0L,
                "type" to 0,
                "name" to "回退键"
            )
        )
        CobraReporter.report(CobraReporter.TYPE_CLICK, mapOf(
            "button" to "回退键",
            "cost" to 0,
            "type" to 0,
            "name" to "回退键"
        ))
    }


    /**
     * 为了兼容旧版本插桩保留
     */
    @Deprecated("为了兼容旧版本插桩保留")
    @JvmStatic
    fun reportSafely(anyObject: Any?, costTime: Long, type: Int) {
        // Null is ignored silently; a non-View is logged and reported as unexpected, but never
        // counted as a click.
        anyObject ?: return
        if (anyObject !is View) {
            ApmLog.w(
                TAG,
                "onClick receive non-view object, type $type: ${anyObject.javaClass.name}"
            )
            ApmReporter.reportUnExpectedResult(
                "cobra",
                "report",
                "receive non-view object, type $type: ${anyObject.javaClass.name}"
            )
            return
        }
        report(anyObject, costTime, type)
    }

    /**
     * 开始追踪：记录开始时间和点击对象
     * @param anyObject 点击的View(Menu)
     */
    @JvmStatic
    fun startTrace(anyObject: Any?) {
        startTime = SystemClock.elapsedRealtime()
        tracingView = anyObject
    }

    /**
     * 上报点击事件（View or Menu or Others）
     * @param type 点击类型：短按/长按
     */
    @JvmStatic
    fun reportSafely(type: Int) {
        // Cleared before the type check, so a non-View trace is consumed too and cannot be
        // reported twice.
        val anyObject = tracingView ?: return
        tracingView = null
        if (anyObject !is View) {
            ApmLog.w(
                TAG,
                "onClick receive non-view object, type $type: ${anyObject.javaClass.name}"
            )
            ApmReporter.reportUnExpectedResult(
                "cobra",
                "report",
                "receive non-view object, type $type: ${anyObject.javaClass.name}"
            )
            return
        }
        // Example: startTrace at 1000 ms and reportSafely at 1250 ms gives a cost of 250 ms.
        report(anyObject, SystemClock.elapsedRealtime() - startTime, type)
    }
}
