/*
 * Default ReportChannel that adds session and device-score fields to a copy of each event and
 * hands it to Statistic.out, queued through stat or sent at once through statRealtime.
 */
package com.zentezo.component.tekiapm.report

import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.DeviceScoreUtil

/**
 * 基于RDS的默认上报通道
 *
 */
internal class RdsChannel : ReportChannel {
    companion object {
        private const val TAG = "RdsChannel"
    }

    /**
     * A caller-supplied apm_session is kept, but device_score is always overwritten and becomes
     * null when no score is available.
     */
    private fun processContent(content: MutableMap<String, Any?>) {
        if (!content.containsKey("apm_session")) {
            content["apm_session"] = TekiApm.getSessionId()
        }
        content["device_score"] = DeviceScoreUtil.deviceScore?.score
    }

    override fun report(eventId: String, content: Map<String, Any?>) {
        // The caller's map is copied before editing, so the map passed in may be read-only.
        val data = content.toMutableMap()
        processContent(data)
        Statistic.out.stat(eventId, data)
    }

    override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean {
        val data = content.toMutableMap()
        processContent(data)
        // AbstractMethodError arises when the loaded Statistic implementation has no statRealtime;
        // it is logged as an error, any other failure as a warning, and both give false.
        return try {
            Statistic.out.statRealtime(eventId, data)
        } catch (error: AbstractMethodError) {
            ApmLog.e(TAG, "实时上报接口未实现，需要升级rds", error)
            false
        } catch (ignored: Throwable) {
            ApmLog.w(TAG, "failed to call Statistic.out.statRealtime")
            false
        }
    }
}
