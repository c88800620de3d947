/*
 * Records uncaught exceptions and then hands them on. The handler first stores the crash time in
 * preferences. It then writes the stack trace into a new file in a "crash" folder under the app's
 * files directory. Last, it passes the exception to the handler it replaced, if there is one.
 */
package com.dorvinia.cylavik.lzlogan.utils

import android.content.Context
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter

class CrashLogHandler(
    private val context: Context,
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    /**
     * The path is resolved once, when the handler is built, from the companion helper that other
     * callers can also use to find the folder.
     */
    private var crashDir = getCrashFileDir(context)

    companion object {
        fun getCrashFileDir(context: Context): String {
            return context.filesDir.path + File.separator + "crash"
        }
    }

    private fun stackTraceToString(tr: Throwable?): String {
        if (tr == null) {
            return ""
        }

        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()

    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // This runs before the try, and saveCrashTime uses commit, which writes synchronously, so
        // the time is stored even if writing the file fails.
        FileDisposeUtils.saveCrashTime(context, System.currentTimeMillis())
        try {
            val crashFileDir = File(crashDir)
            crashFileDir.mkdirs()
            // Files are named "<millis>-<thread name>", so a crash on thread main gets a name
            // ending in "-main".
            val crashFile = File(crashFileDir, "${System.currentTimeMillis()}-${t.name}")
            BufferedWriter(FileWriter(crashFile)).use {
                it.write(stackTraceToString(e))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The previous handler is called last, so it sees the crash only after the file is
        // written. With no previous handler, the method simply returns.
        previousHandler?.uncaughtException(t, e)
    }
}
