package com.zalnera.login.otherslogin

import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Whether a login must bind a phone number next, as the server's phoneBoundScene field says:
 * NONE (go home), OPTIONAL (the bind page may be skipped) or REQUIRED.
 */
enum class PhoneBoundScene(val protocolValue: Int) {
    NONE(0),
    OPTIONAL(1),
    REQUIRED(2);

    companion object {
        /**
         * The scene of a protocol value; a missing or unknown value means NONE (logged with the
         * caller's [source]).
         */
        @JvmStatic
        fun fromProtocolValue(value: Int?, source: String): PhoneBoundScene {
            if (value == null) {
                return NONE
            }
            val scene = values().firstOrNull { it.protocolValue == value }
            if (scene == null) {
                Logz.tag("PhoneBoundScene").w("unknown phoneBoundScene %s from %s", value, source)
                return NONE
            }
            return scene
        }
    }
}
