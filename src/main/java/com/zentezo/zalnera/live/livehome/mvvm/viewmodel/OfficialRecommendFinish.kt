/*
 * Has no body beyond a matched pair of MethodTracer calls.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun finishOfficialRecommend() {
    MethodTracer.i(9863)
    MethodTracer.o(9863)
}
