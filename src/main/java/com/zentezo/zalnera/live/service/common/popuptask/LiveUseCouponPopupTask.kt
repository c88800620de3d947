/*
 * Web popup for the coupon prompt that shows only when the base live-room check passes and the
 * current activity is exactly LiveStudioActivity.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 显示使用优惠券弹窗任务
 */
class LiveUseCouponPopupTask(
    liveId: Long?,
    action: String,
    params: Map<String, Any>? = null
) : LiveWebPopupTask(liveId, action, params) {

    override fun isConditionMet(): Boolean {
        MethodTracer.i(12499)
        // A null current activity yields a null name, which never equals the class name, so the
        // result is false.
        val isValid = if (super.isConditionMet()) {
            //还需当前页面为直播间
            LiveStudioActivity::class.java.name == ActivityTaskManager.instance.getCurrentActivity()?.javaClass?.name
        } else {
            false
        }
        MethodTracer.o(12499)
        return isValid
    }

    /**
     * Returns the same "live" scene as LiveWebPopupTask.
     */
    override fun getScene(): String {
        return "live"
    }
}
