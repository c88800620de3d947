/*
 * Handles the result of a PK start or exit request: an instance is passed where a (success,
 * pkInfo, errCode) callback is expected and, when called, reports back to the LivePKButton it was
 * built with. The operate and pkState captured at construction pick the branch, while the
 * arguments carry the outcome. Button status and listener updates come first, then the exit
 * follow-up and tracking, and finally an RDS event that is posted on every call.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.utils.LivePKRdsUtils
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager

/**
 * PK 开始/退出操作结果回调
 *
 * 处理逻辑：
 * - success && !LiveCrossRoomPKManager 开关：按 operate 回调 listener（1 开始 / 2 退出 PK 成功）
 * - operate == 2 && pkState == 1 && errCode == 2：按 useCrossRoomLog 交由 LivePKButton 处理
 * - operate == 2 && pkState != 0：埋点上报退出 PK 结果
 * - 最后 postStartAndExitEvent 上报 RDS start/exit 事件
 */
class StartOperateCallback internal constructor(
    private val useCrossRoomLog: Boolean,
    private val operate: Int,
    private val pkState: Int,
    private val button: LivePKButton
) : (Boolean, LivePKInfo?, Int) -> Unit {
    override operator fun invoke(success: Boolean, pkInfo: LivePKInfo?, errCode: Int) {
        // Paired with the MethodTracer.o call at the end; since no branch returns early, both run
        // on every call.
        MethodTracer.i(6903)
        if (useCrossRoomLog) {
            LiveRoomLogServiceProvider.crossRoomPk.i(
                "LivePKButton operate "
                        + "result operate=" + operate
                        + " pkstate=" + pkState
                        + " success=" + success
                        + " errCode=" + errCode
            )
        }
        // Stays 0 when pkInfo is null, so the RDS event still gets a mode value.
        var pkMode = 0
        if (success && !LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            // Operate values other than 1 or 2 fall through with no listener call.
            when (operate) {
                1 -> {
                    LivePkLog.i2("start PK Success， pkInfo = $pkInfo")
                    button.updateStatus(1)
                    val statusChangeListener = button.getStatusChangeListener()
                    statusChangeListener?.onStartPkSuccess(pkInfo)
                }
                2 -> {
                    LivePkLog.i2("exit PK Success")
                    val statusChangeListener = button.getStatusChangeListener()
                    statusChangeListener?.onExitPkSuccess()
                }
            }
        }
        if (2 == operate) {
            // Runs whether or not the request succeeded; errCode 2 while pkState is 1 sends the
            // button to its quit path.
            if (pkState == 1 && 2 == errCode) {
                if (useCrossRoomLog) {
                    button.showQuitConfirmFor(2)
                } else {
                    button.onExitPkRequested()
                }
            }
            if (pkState != 0) {
                LivePKCobuber.trackQuitPkResult(pkState, "", success)
            }
        }
        return run {
            if (pkInfo != null) {
                pkMode = pkInfo.pkMode
            }
            LivePKRdsUtils.postStartAndExitEvent(pkMode, operate, errCode)
            MethodTracer.o(6903)
        }
    }
}
