package com.zentezo.bizarch.dolphin.base.report

/**
 * Error codes of the vocal core (playback and system scoring).
 */
enum class DolphinVocalErrorCode(override val value: Int) : DolphinSdkErrorCode {
    START_PLAY_FAILED(4001),
    CLIENT_ROLE_NOT_BROADCASTER(4002),
    SYSTEM_SCORE_START_FAILED(4003);

    override val domain: DolphinErrorDomain
        get() = DolphinErrorDomain.VOCAL
}
