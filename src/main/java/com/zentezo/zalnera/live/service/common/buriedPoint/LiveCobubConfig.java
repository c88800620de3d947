package com.zentezo.zalnera.live.service.common.buriedPoint;

/**
 * 直播相关的埋点
 */
public class LiveCobubConfig {
}
