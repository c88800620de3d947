package com.zentezo.bizarch.dolphin.roundui.enums

/** The local user's role towards the scorer seats. */
enum class DolphinRoundUISeatRole {
    SCORER,
    AUDIENCE,
    OTHER,
}
