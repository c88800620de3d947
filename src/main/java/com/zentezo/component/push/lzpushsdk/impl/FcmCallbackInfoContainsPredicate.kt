/*
 * Predicate that reports whether a given FcmCallbackInfo is in the list captured at construction.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.push.lzpushbase.bean.FcmCallbackInfo
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private class FcmCallbackInfoContainsPredicate(
    private val list: ArrayList<FcmCallbackInfo>
) : (FcmCallbackInfo) -> Boolean {

    override fun invoke(fcmCallbackInfo: FcmCallbackInfo): Boolean {
        MethodTracer.i(79106);
        // ArrayList.contains matches by FcmCallbackInfo.equals, and the stored list reference is
        // read on each call, so later changes to it affect the result.
        val contains = list.contains(fcmCallbackInfo)
        MethodTracer.o(79106);
        return contains
    }
}
