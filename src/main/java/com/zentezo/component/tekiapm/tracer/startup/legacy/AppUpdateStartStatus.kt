package com.zentezo.component.tekiapm.tracer.startup.legacy

/**
 * How this process start relates to the app's install: a normal start, or the first start after
 * a data clear, a fresh install or an upgrade. Written from its caller (AppLaunchKt).
 */
enum class AppUpdateStartStatus {
    NORMAL_START,
    FIRST_START_AFTER_CLEAR_DATA,
    FIRST_START_AFTER_FRESH_INSTALL,
    FIRST_START_AFTER_UPGRADE,
}
