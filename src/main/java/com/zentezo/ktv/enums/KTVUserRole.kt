package com.zentezo.ktv.enums

/**
 * Role of a singer in a KTV song (written from its callers: `KTVSingUser.from` reads it from the
 * `playRole` code of the server's singer info, null for an unknown code; the lead singer is the
 * default). The codes are a guess: lead 1, chorus 2.
 */
enum class KTVUserRole(val value: Int) {
    LEAD_SINGER(1),
    CHORUS_SINGER(2);

    companion object {
        fun from(value: Int?): KTVUserRole? = values().firstOrNull { it.value == value }
    }
}
