/*
 * Collects pairs of sync id and state through a builder, then posts them as one JSON array to the
 * sync report URL in a background task. The builder hands its own list to the task without copying
 * it.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import androidx.annotation.Keep
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.upload.HttpPostUrlBuilder
import com.dorvinia.cylavik.lzlogan.upload.OkHttpPostRunnable
import com.dorvinia.cylavik.lzlogan.upload.bean.HttpPostJsonModel
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask
import com.dorvinia.cylavik.lzlogan.utils.GsonUtils
import java.util.LinkedList

class StateReportTask private constructor(private val reports: LinkedList<ReportData>) {

    class Builder() {
        /**
         * Lazily created on the first addState or build, so a build with no states uploads an
         * empty JSON array.
         */
        private val states by lazy {
            LinkedList<ReportData>()
        }

        private fun getStateList() = states

        fun build(): StateReportTask {
            return StateReportTask(getStateList())
        }

        /**
         * Returns this so calls can be chained; duplicate sync ids stay as separate entries, in
         * insertion order.
         */
        fun addState(syncId: String, state: Int): Builder {
            getStateList().add(ReportData(syncId, state))
            return this
        }
    }

    // Posts the collected states in a background task and logs a non-empty response.
    fun upload() {
        IUTask.execute {
            // The list is serialized when the background task runs, not when upload is called.
            val reportJson = GsonUtils.toJson(reports)
            Logz.tag("LoganTask").i("任务状态上报： $reportJson")
            val url = HttpPostUrlBuilder.buildSyncReportUrl()
            val result = OkHttpPostRunnable.post(HttpPostJsonModel(url, reportJson))
            if (result.isNotEmpty()) {
                val resultJson = String(result)
                Logz.tag("LoganTask").i(resultJson)
            }
        }

    }


    @Keep
    class ReportData(
        val syncId: String,
        val state: Int
    )

}
