package com.dorvinia.cylavik.downloader

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor

/**
 * Loach SDK 下载回调分发器，统一下载状态处理与特效指标上报。
 * 功能 / Features:
 * - 接收 Loach SDK 回调，解析特效 ID 并触发 RDS 指标上报。
 * - Monitor Loach download statuses, resolve effect IDs, and report start/unzip/failure/completion to RDS.
 */
class BasicLoachDownloadEffectHandler {

    /**
     * 处理 Loach 下载状态变更，记录日志并上报关键链路指标。
     * Dispatch effect download state changes, log progress, and emit RDS metrics when necessary.
     */
    fun onEffectDownloadState(state: Int, effectId: String?) {
        MethodTracer.i(54540)
        // A null or blank id maps to 0. A non-numeric id makes toLong throw NumberFormatException,
        // and neither log nor report happens.
        val effect = effectId?.takeIf { it.isNotBlank() }?.toLong() ?: 0L
        when (state) {
            // Only states 1, 4, 5 and 8 report to RDS. States 2, 3, 6 and 7 only log, and any
            // other value does nothing.
            1 -> {
                PPLogUtil.logGiftEffect("effectId = %s , 特效下载开始", effect)
                EffectRdsExecutor.getInstance().reportDownloadStart(effect)
            }
            2 -> PPLogUtil.logGiftEffect("effectId = %s , 特效下载连接中", effect)
            3 -> PPLogUtil.logGiftEffect("effectId = %s , 特效下载已连接", effect)
            4 -> {
                PPLogUtil.logGiftEffect("effectId = %s , 特效下载解压完成", effect)
                EffectRdsExecutor.getInstance().reportUnzipSuccess(effect)
            }
            5 -> {
                PPLogUtil.logGiftEffect("effectId = %s , 特效下载失败", effect.toString())
                // A failure is reported with no reason, so the second argument is always null
                // here.
                EffectRdsExecutor.getInstance().reportDownloadFail(effect, null)
            }
            // 7 logs as cancelled and 6 as paused. Both stay out of RDS metrics.
            6, 7 -> PPLogUtil.logGiftEffect("effectId = %s , 特效下载%s", effect, if (7 == state) "取消" else "暂停")
            8 -> {
                PPLogUtil.logGiftEffect("effectId = %s , 特效下载完成", effect.toString())
                EffectRdsExecutor.getInstance().reportDownloadSuccess(effect)
            }
        }
        MethodTracer.o(54540)
    }
}
