/*
 * Creates a fresh CommonPresenter every time invoke is called; as a singleton Function0 it can be
 * passed wherever a no-argument factory is expected, such as lazy.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.mvvm.viewmodel.CommonPresenter
import kotlin.jvm.functions.Function0

/**
 * Presenter初始化
 *
 */
internal object CommonPresenterInitializer : Function0<CommonPresenter> {
    override fun invoke(): CommonPresenter {
        MethodTracer.i(38068)
        MethodTracer.i(38067)
        val value = CommonPresenter()
        MethodTracer.o(38067)
        MethodTracer.o(38068)
        return value
    }
}
