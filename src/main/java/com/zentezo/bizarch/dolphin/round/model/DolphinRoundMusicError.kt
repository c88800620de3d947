/*
 * Holds a music error code and a message, defaulting to the UNKNOWN code.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundMusicErrorCode

data class DolphinRoundMusicError(
    val code: DolphinRoundMusicErrorCode = DolphinRoundMusicErrorCode.UNKNOWN,
    val message: String = "",
)
