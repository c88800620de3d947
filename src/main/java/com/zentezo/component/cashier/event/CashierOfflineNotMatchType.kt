package com.zentezo.component.cashier.event

/** Why a page was not served from the offline package; value is what the event reports. */
enum class CashierOfflineNotMatchType(val value: Int) {
    TYPE_URL_NOT_MATCHED(0),
    TYPE_MATCHED_URL_FILE_NOT_FOUND(1)
}
