package com.zentezo.bizarch.dolphin.vocalcore.enums

/**
 * Vendor RTC error codes folded into the kinds the vocal core acts on.
 */
enum class VocalRtcErrorType {
    KICKED,
    UNKNOWN;

    companion object {
        /** The engine's "being kicked" signal code (RtcSignalChannel reports it as 2002). */
        private const val CODE_KICKED = 2002

        fun fromOriginCode(code: Int): VocalRtcErrorType =
            if (code == CODE_KICKED) KICKED else UNKNOWN
    }
}
