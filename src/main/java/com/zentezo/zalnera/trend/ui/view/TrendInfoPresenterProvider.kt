/*
 * A single shared function object that builds a new TrendInfoPresenter on every call, so callers
 * never share one presenter through it.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendInfoPresenter

object TrendInfoPresenterProvider : () -> TrendInfoPresenter {
    override fun invoke(): TrendInfoPresenter {
        MethodTracer.i(38846)
        var trendInfoPresenter = TrendInfoPresenter()
        MethodTracer.o(38846)
        return trendInfoPresenter
    }
}
