package com.zentezo.bizarch.dolphin.base.report

/**
 * Error codes of the round scene.
 */
enum class DolphinRoundErrorCode(override val value: Int) : DolphinSdkErrorCode {
    SNAPSHOT_SYNC_FAILED(3001),
    WRITE_ACTION_REJECTED(3002);

    override val domain: DolphinErrorDomain
        get() = DolphinErrorDomain.ROUND
}
