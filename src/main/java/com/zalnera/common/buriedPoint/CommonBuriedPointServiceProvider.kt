/*
 * Hands out one shared provider from the companion, created when the companion is initialised.
 * Through it comes one CommonCuteCompanionBuriedPointServiceImpl, created lazily on the first
 * getCuteCompanionService() call and reused after that.
 */
package com.zalnera.common.buriedPoint

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic

/**
 * 埋点 服务 统一提供
 */
@StabilityInferred(parameters = 0)
class CommonBuriedPointServiceProvider {

    /**
     * Renaming the property's JVM getter avoids a clash with getCuteCompanionService(), which
     * would otherwise have the same JVM signature.
     */
    @get:JvmName("cuteCompanionServiceLazy")
    private val cuteCompanionService: CommonCuteCompanionBuriedPointServiceImpl by lazy {
        MethodTracer.i(45858);
        CommonCuteCompanionBuriedPointServiceImpl().also {
            MethodTracer.o(45858);
        }
    }

    fun getCuteCompanionService(): CommonCuteCompanionBuriedPointServiceImpl {
        MethodTracer.i(45860);
        return cuteCompanionService.also {
            MethodTracer.o(45860);
        }
    }

    companion object {

        private val instance = CommonBuriedPointServiceProvider()

        @JvmStatic
        fun get(): CommonBuriedPointServiceProvider {
            MethodTracer.i(45857);
            return instance.also {
                MethodTracer.o(45857);
            }
        }
    }

}
