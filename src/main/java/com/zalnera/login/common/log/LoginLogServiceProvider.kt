/*
 * Singleton that lazily creates two BasicLogImpl loggers, one tagged for login retention and one
 * for phone rebinding, and exposes each only as IBasicLogContract. Each logger is built on its
 * first request and then reused. MethodTracer pairs wrap both the creation and every getter call.
 */
package com.zalnera.login.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract
import kotlin.jvm.JvmStatic

class LoginLogServiceProvider private constructor() {

    companion object {

        private val instance by lazy {
            MethodTracer.i(27924)
            LoginLogServiceProvider().also {
                MethodTracer.o(27924)
            }

        }

        @JvmStatic
        fun get(): LoginLogServiceProvider = instance

    }

    /**
     * Built on the first getLoginRetentionLog call. Because lazy locks by default, concurrent
     * first calls cannot create two loggers.
     */
    private val loginRetentionLogLazy = lazy {
        MethodTracer.i(27928)
        BasicLogImpl("tag_login_retention", true)
            .also {
                MethodTracer.o(27928)
            }
    }

    fun getLoginRetentionLog(): IBasicLogContract {
        MethodTracer.i(27932)
        return loginRetentionLogLazy.value.also {
            MethodTracer.o(27932)
        }
    }

    private val rebindPhoneLazy = lazy {
        MethodTracer.i(27930)
        BasicLogImpl("tag_login_rebind_phone", true)
            .also {
                MethodTracer.o(27930)
            }
    }

    fun getRebindPhone(): IBasicLogContract {
        MethodTracer.i(27933)
        return rebindPhoneLazy.value.also {
            MethodTracer.o(27933)
        }
    }
}
