package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center

import com.zentezo.component.itnet.base.PolicyReader
import com.zentezo.component.itnet.base.PolicyReader.PolicyValueDelegate
import com.zentezo.component.itnet.base.PolicyTowerBridge
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 域名动态下发策略组
 */
class UrlCenterPolicy(
    bridge: PolicyTowerBridge?
) : PolicyReader(bridge, "dURLCenter") {

    /**
     * 总开关
     */
    val enable by policyValue("enabled", false)

    /**
     * 是否启用 ema
     */
    val emaEnable: Boolean by PolicyValueDelegate(
        policyTowerBridge, module, "emaEnable", true, Boolean::class.javaObjectType
    )
    /**
     * 指数移动平均的参数值
     */
    val emaFactor: Float by PolicyValueDelegate(
        policyTowerBridge, module, "emaFactor", 0.1F, Float::class.javaObjectType
    )

    /**
     * ema 倍数阈值
     */
    val emaMultiplier: Float by PolicyValueDelegate(
        policyTowerBridge, module, "emaMultiplier", 1.5F, Float::class.javaObjectType
    )

    /**
     * ema 常数阈值
     */
    val emaConstant: Float by PolicyValueDelegate(
        policyTowerBridge, module, "emaConstant", 0.1F, Float::class.javaObjectType
    )

    /**
     * ema 切换常数
     */
    val emaSwitchConstant: Float by PolicyValueDelegate(
        policyTowerBridge, module, "emaSwitchConstant", 3F, Float::class.javaObjectType
    )

    /**
     * ema 切换时间间隔（秒）
     */
    val emaSwitchTimeInterval: Long by PolicyValueDelegate(
        policyTowerBridge, module, "emaSwitchTimeInterval",
        60.toDuration(DurationUnit.SECONDS).inWholeSeconds, Long::class.javaObjectType
    )

    /**
     * 域名更新时间间隔（秒），策略键为 updateInterval
     */
    val urlUpdateTimeInterval: Long by PolicyValueDelegate(
        policyTowerBridge, module, "updateInterval",
        3600.toDuration(DurationUnit.SECONDS).inWholeSeconds, Long::class.javaObjectType
    )

    /**
     * 资源配置列表
     */
    val resources by policyValue(defaultValue = emptyList<String>())

    /**
     * 默认请求资源配置列表
     */
    val defaultReqResps by policyValue(defaultValue = emptyList<String>())
}
