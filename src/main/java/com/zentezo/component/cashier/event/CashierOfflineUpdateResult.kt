package com.zentezo.component.cashier.event

/** Outcome of an offline package update; value is what the update event reports. */
enum class CashierOfflineUpdateResult(val value: Int) {
    RESULT_SUCCESS(0),
    RESULT_REQUEST_CONFIG_FAILED(1),
    RESULT_DOWNLOAD_FAILED(2),
    RESULT_HASH_VERIFY_FAILED(3),
    RESULT_UNZIP_FAILED(4)
}
