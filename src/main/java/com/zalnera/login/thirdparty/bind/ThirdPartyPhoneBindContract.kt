package com.zalnera.login.thirdparty.bind

/**
 * The result the third-party phone binding page hands back to the page that opened it (fragment
 * result "third_party_phone_bind_result", the enum name under "result_type").
 */
object ThirdPartyPhoneBindContract {

    enum class Result {
        /** The number was bound. */
        BOUND,

        /** An optional bind was closed without binding. */
        SKIPPED,

        /** A required bind was closed: the login is undone. */
        REQUIRED_CANCELLED
    }

    /** The result of a "result_type" value; null for a missing or unknown name. */
    @JvmStatic
    fun parseResultType(name: String?): Result? {
        if (name.isNullOrEmpty()) {
            return null
        }
        return Result.values().firstOrNull { it.name == name }
    }
}
