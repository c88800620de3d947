package com.dorvinia.cylavik.commonbusiness.base.utils

/**
 * Keeps the id of the user whose player certification was last shown.
 */
object UserIdRecorder {
    private var userId: Long = 0L

    @JvmStatic
    fun record(userId: Long) {
        this.userId = userId
    }
}
