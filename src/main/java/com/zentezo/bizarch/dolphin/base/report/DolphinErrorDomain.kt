package com.zentezo.bizarch.dolphin.base.report

/**
 * The code set an error code belongs to; [value] is reported under errorDomain.
 */
enum class DolphinErrorDomain(val value: String) {
    COMMON("common"),
    CORE("core"),
    ROUND("round"),
    VOCAL("vocal")
}
