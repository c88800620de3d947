/*
 * Routes error reports from the libraries to a pluggable Reporter and buffers them until one is
 * installed. Until init runs, the default reporter queues each report in a locked list. init swaps
 * in the given reporter, replays the queue in arrival order and then clears it. The two public
 * entry points stamp each report with NTP-based time, the top activity's class name, the
 * foreground flag and the calling thread's name, then hand it to whichever reporter is current.
 */
package com.zentezo.component.basetool.common

import com.zentezo.component.basetool.ntp.NtpTime
import java.util.LinkedList

/**
 * 上报异常包装类
 */
object ExceptionReporter {

    /**
     * Both buffering methods and init lock on this list, so reports queued from other threads
     * cannot interleave with the replay.
     */
    private val dataList: LinkedList<ReportException> by lazy { LinkedList<ReportException>() }

    private val backStatistic = object : Reporter {

        override fun reportErrorMsg(
            time: Long,
            page: String?,
            foreground: Boolean,
            libName: String,
            moduleName: String?,
            threadName: String,
            errMsg: String,
            exception: Throwable?,
            customInfo: Map<String, String>?
        ) {
            synchronized(dataList) {
                // The entry keeps errMsg next to a CustomException built from errMsg that wraps
                // the given throwable; the non-null errMsg is what later sends the entry back
                // through reportErrorMsg in init.
                dataList.add(
                    ReportException(
                        time = time,
                        page = page,
                        foreground = foreground,
                        libName = libName,
                        moduleName = moduleName,
                        threadName = threadName,
                        errMsg = errMsg,
                        exception = CustomException(errMsg, exception),
                        customInfo = customInfo
                    )
                )
            }
        }

        override fun reportException(
            time: Long,
            page: String?,
            foreground: Boolean,
            libName: String,
            moduleName: String?,
            threadName: String,
            exception: Throwable,
            customInfo: Map<String, String>?
        ) {
            synchronized(dataList) {
                // errMsg is stored as null here, which marks the entry for replay through
                // reportException; its exception is never null, so the !! in init holds.
                dataList.add(
                    ReportException(
                        time,
                        page,
                        foreground,
                        libName,
                        moduleName,
                        threadName,
                        null,
                        exception,
                        customInfo
                    )
                )
            }
        }
    }
    /**
     * Starts as the buffering reporter and is replaced by init.
     */
    private var reporter: Reporter = backStatistic

    /**
     * Each buffered entry is forwarded in order and the list is then emptied, so a second init
     * call finds nothing to replay and only replaces the reporter.
     */
    fun init(reporter: Reporter) {
        this.reporter = reporter
        synchronized(dataList) {
            dataList.forEach {
                if (it.errMsg != null) {
                    reporter.reportErrorMsg(
                        it.time,
                        it.page,
                        it.foreground,
                        it.libName,
                        it.moduleName,
                        it.threadName,
                        it.errMsg,
                        it.exception,
                        it.customInfo
                    )
                } else {
                    reporter.reportException(
                        it.time,
                        it.page,
                        it.foreground,
                        it.libName,
                        it.moduleName,
                        it.threadName,
                        it.exception!!,
                        it.customInfo
                    )
                }
            }
            dataList.clear()
        }
    }

    /**
     * When no throwable is passed, a CustomException built from errMsg takes its place, so the
     * reporter always receives one.
     */
    fun reportErrorMsg(
        libName: String,
        moduleName: String?,
        errMsg: String,
        exception: Throwable?,
        customInfo: Map<String, String>? = null
    ) {
        // page is null when no activity is tracked or its reference has been cleared, and
        // foreground falls back to false while the state is still unknown.
        reporter.reportErrorMsg(
            NtpTime.nowForce(),
            AppStateWatcher.topActivityRef?.get()?.componentName?.className,
            AppStateWatcher.isForeground ?: false,
            libName,
            moduleName,
            Thread.currentThread().name,
            errMsg,
            exception ?: CustomException(errMsg, null),
            customInfo
        )
    }

    fun reportException(
        libName: String,
        moduleName: String?,
        exception: Throwable,
        customInfo: Map<String, String>? = null
    ) {
        reporter.reportException(
            NtpTime.nowForce(),
            AppStateWatcher.topActivityRef?.get()?.componentName?.className,
            AppStateWatcher.isForeground ?: false,
            libName,
            moduleName,
            Thread.currentThread().name,
            exception,
            customInfo
        )
    }

    /**
     * Receives finished reports; time, page, foreground and threadName are filled in by
     * ExceptionReporter, not by its callers.
     */
    interface Reporter {

        fun reportErrorMsg(
            time: Long,
            page: String?,
            foreground: Boolean,
            libName: String,
            moduleName: String?,
            threadName: String,
            errMsg: String,
            exception: Throwable?,
            customInfo: Map<String, String>? = null
        )

        fun reportException(
            time: Long,
            page: String?,
            foreground: Boolean,
            libName: String,
            moduleName: String?,
            threadName: String,
            exception: Throwable,
            customInfo: Map<String, String>? = null
        )

    }

    /**
     * One queued report; a null errMsg means it came from reportException.
     */
    private class ReportException(
        val time: Long,
        val page: String?,
        val foreground: Boolean,
        val libName: String,
        val moduleName: String?,
        val threadName: String,
        val errMsg: String?,
        val exception: Throwable?,
        val customInfo: Map<String, String>?
    )
}
