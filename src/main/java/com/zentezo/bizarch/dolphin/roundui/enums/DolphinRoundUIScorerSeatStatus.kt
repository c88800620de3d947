package com.zentezo.bizarch.dolphin.roundui.enums

/** A scorer seat: nobody on it, taken, the scorer has voted, or has abstained. */
enum class DolphinRoundUIScorerSeatStatus {
    EMPTY,
    SEATED,
    VOTED,
    ABSTAINED,
}
