/*
 * Hands out two log channels from one lazily built instance of this provider; each channel is a
 * BasicLogImpl with its own tag, built on first request and returned unchanged afterwards.
 */
package com.zalnera.dolphin.log

import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract
import kotlin.jvm.JvmStatic

class PPDolphinLogServiceProvider {

    companion object {

        private val instanceLazy = lazy {
            PPDolphinLogServiceProvider()
        }

        private val instance get() = instanceLazy.value

        @JvmStatic
        fun get() = instance
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * logger.
     */
    private val dolphinLazy = lazy {
        BasicLogImpl("tag_dolphin", true)
    }

    private val roundPkLazy = lazy {
        BasicLogImpl("tag_dolphin_round_pk", true)
    }

    fun getDolphin(): IBasicLogContract = dolphinLazy.value

    fun getRoundPk(): IBasicLogContract = roundPkLazy.value
}
