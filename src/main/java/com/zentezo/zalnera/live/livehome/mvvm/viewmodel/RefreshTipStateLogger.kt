/*
 * Defines a lambda that writes each state value passed to it to the debug log, between
 * MethodTracer calls.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

internal val RefreshTipStateLogger: (Int) -> Unit = { state ->
    MethodTracer.i(9851)
    Logz.d("refreshTipLiveData更新内部状态，当前值state=$state")
    MethodTracer.o(9851)
}
