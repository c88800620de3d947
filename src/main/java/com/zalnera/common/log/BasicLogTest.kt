/*
 * Keeps a lazily built BasicLogTest singleton and a separate shared BasicLogImpl tagged
 * "tag_basic_log_test", with local logging and reporting both on.
 */
package com.zalnera.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic

/**
 * 基准日志框架测试类
 * 带有指定过滤标志的BasicLogImpl实例
 */
@Suppress("unused")
class BasicLogTest private constructor() {
    companion object {
        private val instanceLazy = lazy { BasicLogTest() }
        /**
         * This is independent of instanceLazy, so calling getLogTest builds only the logger and
         * never a BasicLogTest.
         */
        private val logTestLazy = lazy {
            BasicLogImpl("tag_basic_log_test", true, true)
        }
        private val instance: BasicLogTest
            get() {
                MethodTracer.i(47082)
                val methodReturn = instanceLazy.value
                MethodTracer.o(47082)
                return methodReturn
            }

        /**
         * Because the constructor is private, this is the only way to reach the instance; the read
         * is wrapped in paired MethodTracer calls.
         */
        @JvmStatic
        fun get(): BasicLogTest {
            MethodTracer.i(47083)
            val methodReturn = instance
            MethodTracer.o(47083)
            return methodReturn
        }

        fun getLogTest(): BasicLogImpl {
            MethodTracer.i(47081)
            val methodReturn = logTestLazy.value
            MethodTracer.o(47081)
            return methodReturn
        }
    }
}
