/*
 * Runs the action attached to a user's status when the live icon on a trend is tapped. The
 * status's action JSON is parsed into an Action and handed to the host action service along with
 * the view's context. When the action has type 16, two more things happen. The live home report is
 * reset with source type 3 and the author's id. Then, if the view's pageCode is positive, a
 * live-click event is reported. A JSON parse error is logged and ends the tap with no effect. A
 * null or empty JSON string, a null action or a missing action service also ends it quietly.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.dorvinia.cylavik.common.base.models.bean.PPUserStatus
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONException
import org.json.JSONObject
import kotlin.collections.mapOf

/**
 * 直播过程中点击直播图标
 */
class RenderLiveStateAction(
    private val thisRun: PPUserStatus,
    private val view: BaseTrendItemView,
    private val trendInfo: TrendInfo
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(38862)
        // A null statusActionJson skips everything. An empty one is caught by the check just
        // below.
        thisRun.statusActionJson?.let {
            if (!TextUtils.isNullOrEmpty(it)) {
                val action = try {
                    // Only JSONException is caught here. It is logged and turned into null, so the
                    // handler ends without running anything.
                    Action.parseJson(JSONObject(it), "")
                } catch (e: JSONException) {
                    Logz.e(e)
                    null
                }
                val actionService = ModuleServiceUtil.HostService.actionService
                // Both the parsed action and the action service must exist; otherwise nothing runs
                // and nothing is reported.
                if (action != null && actionService != null) {
                    actionService.action(action, view.context, "")
                    // action type 16 opens a live room
                    if (action.type == 16) {
                        val liveCommonService =
                            ModuleServiceUtil.LiveService.liveCommonModuleService
                        // If the live service is absent, the safe call skips this reset, but the
                        // click report below still runs.
                        liveCommonService?.resetLiveHomeReport(
                            "", "trend", LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(
                                3, mapOf("tgtUid" to trendInfo.author?.userId)
                            )
                        )

                        if (view.pageCode > 0) {
                            // liveId comes from the parsed action and buttonName from the status
                            // text. toUserId falls back to an empty string when the author or the
                            // id is missing.
                            val map: Map<String, String> = mapOf(
                                "liveId" to action.id.toString(),
                                "buttonName" to thisRun.status,
                                "page" to view.pageCode.toString(),
                                "toUserId" to (trendInfo.author?.userId?.toString() ?: ""),
                                "momentId" to trendInfo.trendId.toString()

                            )
                            // runCatching swallows any failure of the report, so the action
                            // already started is not affected.
                            runCatching {
                                SpiderBuriedPointManager.get().reportEvent(
                                    "EVENT_MOMENT_FEED_LIVE_CLICK",
                                    JSONObject(map),
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
        MethodTracer.o(38862)
    }
}
