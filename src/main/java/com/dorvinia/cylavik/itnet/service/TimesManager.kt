package com.dorvinia.cylavik.itnet.service

import java.util.concurrent.ConcurrentHashMap

/**
 * Connection times of the push link, one record per app id (the service's connect marks when an
 * app first asked to connect). create() answers the app's record, making it on first use, so the
 * same record is found again by later calls.
 */
class TimesManager private constructor() {

    class Times {
        var appId: String? = null
        /** when the app first asked for a connection (ms since the epoch); 0 before that */
        var firstConnect: Long = 0L
    }

    private val times = ConcurrentHashMap<String, Times>()

    fun create(appId: String?): Times = times.getOrPut(appId ?: "") { Times() }

    companion object {
        private val instance = TimesManager()

        @JvmStatic
        fun getInstance(): TimesManager = instance
    }
}
