package com.zentezo.walrus.widget

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.WalrusMonitorManager
import com.zentezo.walrus.monitor.bean.GiftEvent
import com.zentezo.walrus.monitor.report.WalrusReportUtils
/**
 * @Description 礼物动画的监听实现器
 */
class WalrusAnimViewListener(private val view: WalrusAnimView) :
    WalrusAnimListenerDelegate() {

    /**
     * Mirrors onAnimationEnd, except that the background is not reset and no success event is
     * posted.
     */
    override fun onAnimationCancel() {
        MethodTracer.i(65724)
        // Vibration and snapshot stop on the calling thread, before the UI-thread delegation
        // below.
        view.invokeStopVibrate()
        view.snapshotCapturer?.stopSnapshot()
        // lastTraceId is cleared in onAnimationStart, so this falls back to the traceId in
        // animParams unless lastTraceId was set again after start.
        WalrusLog.i(view.logTag,
            "${view.lastTraceId ?: view.animParams?.traceId} onAnimationCancel"
        )
        // Downstream listeners are called through runOnUiThread.
        MainThreadUtil.runOnMainThread {
            MethodTracer.i(65729)
            super.onAnimationCancel()
            MethodTracer.o(65729)
        }
        MethodTracer.o(65724)
    }

    override fun onAnimationEnd() {
        MethodTracer.i(65725)
        view.invokeStopVibrate()
        view.snapshotCapturer?.stopSnapshot()
        WalrusLog.i(view.logTag,
            "${view.lastTraceId ?: view.animParams?.traceId} onAnimationEnd"
        )
        MainThreadUtil.runOnMainThread {
            MethodTracer.i(65730)
            view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context, android.R.color.transparent
                )
            )
            // Success is posted to the monitor and report before listeners are notified through
            // super.
            WalrusMonitorManager.instance.postEvent(
                GiftEvent.playSuccessEvent,
                view.monitorTaskId
            )
            WalrusReportUtils.instance.reportEvent(
                "EVENT_WALRUS_PLAY_SUCCESS",
                hashMapOf(
                    Pair("traceID", view.animParams?.traceId),
                    Pair(
                        "localPath",
                        view.childAnimParams?.filePath
                    ),
                    Pair(
                        "animType",
                        view.currentType?.type
                    )
                ).apply {
                    // reportData goes in last, so its keys overwrite traceID, localPath or
                    // animType with the same name.
                    view.reportData?.let {
                        putAll(it)
                    }
                }
            )
            super.onAnimationEnd()
            MethodTracer.o(65730)
        }
        MethodTracer.o(65725)
    }

    override fun onAnimationStart() {
        MethodTracer.i(65722)
        view.startVibrateOf()
        WalrusLog.i(view.logTag, "${view.animParams?.traceId} onAnimationStart")
        // Cleared after logging, so the start log always uses the traceId in animParams.
        view.lastTraceId = null
        MainThreadUtil.runOnMainThread {
            MethodTracer.i(65726)
            WalrusMonitorManager.instance.postEvent(
                GiftEvent.startPlayEvent,
                view.monitorTaskId,
                view.currentType
            )
            super.onAnimationStart()

            // The snapshot is prepared after listeners hear of the start, and only when both
            // currentType and childAnimParams are non-null.
            view.currentType?.let { type ->
                view.childAnimParams?.let {
                    view.invokePrepareSnapshot(type, it)
                }
            }
            MethodTracer.o(65726)
        }
        MethodTracer.o(65722)
    }

    /**
     * Unlike end and cancel, this neither stops vibration nor stops the snapshot.
     */
    override fun onError(message: String?) {
        MethodTracer.i(65723)
        WalrusLog.i(view.logTag,
            "${view.animParams?.traceId} onError:$message")
        MainThreadUtil.runOnMainThread {
            MethodTracer.i(65727)
            // Failure code 2011 is used here and in the report below. Change both together.
            WalrusMonitorManager.instance.postEvent(
                GiftEvent.playFailEvent,
                view.monitorTaskId,
                null,
                2011, message
            )
            WalrusReportUtils.instance.reportEvent(
                "EVENT_WALRUS_PLAY_FAIL",
                hashMapOf(
                    Pair("traceID", view.animParams?.traceId),
                    Pair(
                        "localPath",
                        view.childAnimParams?.filePath
                    ),
                    Pair(
                        "localFileSize",
                        view.childAnimParams?.fileSize
                    ),
                    Pair(
                        "fileUrl",
                        view.childAnimParams?.fileUrl
                    ),
                    Pair("animType", view.currentType?.type),
                    Pair("code", 2011),
                    Pair("message", message)
                ).apply {
                    // Same as in onAnimationEnd: entries in reportData override the keys built
                    // above.
                    view.reportData?.let {
                        putAll(it)
                    }
                }
            )
            super.onError(message)
            MethodTracer.o(65727)
        }
        MethodTracer.o(65723)
    }
}
