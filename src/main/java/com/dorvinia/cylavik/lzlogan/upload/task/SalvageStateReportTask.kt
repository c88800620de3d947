/*
 * Sends a batch of sync state reports as one JSON POST. Builder.addReport appends a ReportData to
 * a list and also overwrites the single syncId and state, so a built task holds the last pair
 * passed in. reportState works inside IUTask.execute. It serializes the list with Gson, logs it
 * (adding fileName when that is non-empty), posts it to the URL from HttpPostUrlBuilder, and logs
 * any non-empty response.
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

class SalvageStateReportTask private constructor(
        private val reportDataList: LinkedList<ReportData>,
        private val syncId: String,
        private val state: Int,
        private val fileName: String
) {

    class Builder {

        private var syncId: String = ""

        private var state: Int = 0

        private var fileName: String = ""

        /**
         * build passes this same list instance, not a copy, so reports added after build also
         * appear in tasks already built.
         */
        private val stateList by lazy { LinkedList<ReportData>() }

        fun build(): SalvageStateReportTask {
            return SalvageStateReportTask(stateList, syncId, state, fileName)
        }

        /**
         * Every call appends, including duplicates, and returns the builder so calls can be
         * chained.
         */
        fun addReport(syncId: String, state: Int): Builder {
            this.syncId = syncId
            this.state = state
            this.stateList.add(ReportData(syncId, state))
            return this
        }
    }

    fun reportState() {
        IUTask.execute {
            // This gives a JSON array of objects with syncId and state; an empty list serializes
            // as [].
            val states = GsonUtils.toJson(reportDataList)
            if (fileName.isNullOrEmpty()) {
                Logz.tag("LoganTask").i("上传任务状态上报： $states")
            } else {
                Logz.tag("LoganTask").i("上传任务状态上报：文件名：$fileName, $states")
            }
            val url = HttpPostUrlBuilder.buildSyncReportUrl()
            val resStr = OkHttpPostRunnable.post(HttpPostJsonModel(url, states))
            // An empty response is not logged.
            if (resStr.isNotEmpty()) {
                Logz.tag("LoganTask").i(String(resStr))
            }
        }
    }

    @Keep
    class ReportData(val syncId: String, val state: Int)
}
