/*
 * Implements the room-info contract as a singleton that turns top-bar taps into side effects.
 * Exiting reports the current live id and then posts a close event on the EventBus. Opening the
 * contribution rank parses an action JSON and starts whatever intent the host action service
 * builds from it. Showing the VIP list starts that activity and then sends a click statistic. Each
 * path pairs MethodTracer.i and o with the same number, including early returns.
 */
package com.zentezo.zalnera.live.component.roomInfo

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoComponent
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent
import com.zentezo.zalnera.live.component.roomInfo.ui.activity.LiveVipUserListActivity
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 直播间顶部信息相关组件
 */
object LiveRoomInfoComponent:LiveIRoomInfoComponent {

    /**
     * 退到直播列表界面
     * @param openLive 是否启动开播
     */
    override fun exitLive(openLive: Boolean){
        MethodTracer.i(5216)
        // The exit is reported for the live id current at call time; the actual close is left to
        // subscribers of LiveRoomInfoCloseLiveEvent, which receive openLive unchanged.
        LiveBuriedReportUtil.reportExit(LivePlayerHelper.getInstance().liveId)
        EventBus.getDefault().post(LiveRoomInfoCloseLiveEvent(openLive))
        MethodTracer.o(5216)
    }

    /**
     * 打开贡献榜
     * @param context 上下文
     * @param action 跳转Action的JSON字符串
     */
    override fun openContributionRank(context: Context, action: String) {
        MethodTracer.i(5217)
        // A null or empty action returns early, closing the trace first so i and o stay paired.
        if (TextUtils.isNullOrEmpty(action)){
            MethodTracer.o(5217)
            return
        }
        try {
            // Either parseJson or getActionIntent returning null means nothing starts; bad JSON
            // and any failure from startActivity fall into the catch of Throwable.
            Action.parseJson(JSONObject(action),"")?.also {
                ModuleServiceUtil.HostService.actionService.getActionIntent(it, context, "", 0, 0)?.also {intent->
                    context.startActivity(intent)
                }
            }
        }catch (e:Throwable){
            // 解析或跳转失败时忽略
        }

        MethodTracer.o(5217)
    }

    override fun showVipListView(context: Context, vipTotal: Long) {
        MethodTracer.i(5215)
        // Navigation happens before the statistic, so a JSONException while building params cannot
        // stop the list from opening; vipTotal is used only as the "count" field.
        context.startActivity(
                LiveVipUserListActivity.intentFor(
                        context,
                        LivePlayerHelper.getInstance().liveId)
        )
        //VIP坐席按钮点击
        try {
            val params = JSONObject()
            params.put("count", vipTotal)
            UmsAgent.h(
                    ApplicationContext.getAppContext(),
                    "EVENT_LIVE_LIVEHOME_NOBLE_SEAT_CLICK",
                    params.toString(), 1, 1
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        MethodTracer.o(5215)
    }

}
