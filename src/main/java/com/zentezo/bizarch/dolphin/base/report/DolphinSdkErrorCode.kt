package com.zentezo.bizarch.dolphin.base.report

/**
 * 所有 SDK 内部错误码枚举的公共接口
 *
 * 各模块自行定义独立的枚举类，实现此接口，就能无差别地传入 DolphinTrackHelper。
 */
interface DolphinSdkErrorCode {
    /**
     * Numeric code reported under errorCode; domain.value goes under errorDomain, so every
     * implementation carries both into each event.
     */
    val value: Int
    val domain: DolphinErrorDomain
}
