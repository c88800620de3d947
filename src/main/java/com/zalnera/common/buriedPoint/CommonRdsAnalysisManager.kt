/*
 * Gives one lazily created instance through get() and posts free-form analysis events to RDS.
 * postAnalysisEvent formats extras when arguments are given, sends tag, method and extras under
 * one event name and logs the same values when asked. It catches any Throwable inside, so a
 * failure there does not reach the caller.
 */
package com.zalnera.common.buriedPoint

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import kotlin.jvm.JvmStatic

/**
 * des RDS数据埋点工具类
 */
@StabilityInferred(parameters = 1)
class CommonRdsAnalysisManager private constructor(){

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to get() still create a
         * single instance.
         */
        private val instanceLazy = lazy {
            MethodTracer.i(45863);
            CommonRdsAnalysisManager().also {
                MethodTracer.o(45863);
            }
        }

        private fun getInstance(): CommonRdsAnalysisManager {
            MethodTracer.i(45865);
            return instanceLazy.value.also {
                MethodTracer.o(45865);
            }
        }

        @JvmStatic
        fun get(): CommonRdsAnalysisManager {
            MethodTracer.i(45866);
            return getInstance().also {
                MethodTracer.o(45866);
            }
        }
    }

    /**
     * 日志数据埋点
     */
    fun postAnalysisEvent(tagName: String?, methodsName: String?, extras: String?, isLog : Boolean?, vararg args: Any?) {

        MethodTracer.i(45867);
        try {

            // 仅在有参数时才格式化，无参数时直接使用原字符串
            val extrasFormat =if (args.isNotEmpty()) {
                args
            } else {
                null
            }?.let {
                String.format(extras ?: "", *it)
            } ?: extras ?: ""

            RDSAgent.postEvent(
                "EVENT_PP_ANALYSIS_EXTRA_DATA",
                mutableMapOf<String, String?>().apply {
                    put("tagName", tagName)
                    put("methodName", methodsName)
                    put("extraData", extrasFormat)
                },
                true
            )

            // 同时打印日志
            if (isLog == true) {
                // isLog is nullable, and only true logs; null and false both skip it.
                Logz.tag(tagName).i("$tagName-$methodsName，%s", extrasFormat)
            }

        } catch (e: Throwable) {
            // 埋点失败不影响业务，忽略异常
        }

        MethodTracer.o(45867);
    }

}
