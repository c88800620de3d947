package com.dorvinia.cylavik.util.analysis.smAnt

/**
 * The device id the anti-fraud service assigns. Its SDK is not part of this build (see
 * SmAntManager), so no id is ever assigned and the id is empty.
 */
object SmIdUtil {
    @JvmStatic
    fun getSmId(): String = ""
}
