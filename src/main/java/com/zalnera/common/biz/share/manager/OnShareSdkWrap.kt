/*
 * Adapts this module's OnThirdPlatformShareCallback to the share SDK's OnShareCallback. Each SDK
 * outcome is passed to the wrapped listener with the same platformId and text, and nothing else is
 * done, so the listener's report defaults are not triggered from here.
 */
package com.zalnera.common.biz.share.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@StabilityInferred(parameters = 0)
class OnShareSdkWrap(private val listener: OnThirdPlatformShareCallback) : OnShareCallback {

    override fun onShareCanceled(platformId: Int, text: String?) {
        MethodTracer.i(45805);
        listener.onShareCanceled(platformId, text)
        MethodTracer.o(45805);
    }

    override fun onShareFailed(platformId: Int, text: String?) {
        MethodTracer.i(45806);
        listener.onShareFailed(platformId, text)
        MethodTracer.o(45806);
    }

    override fun onShareSucceeded(platformId: Int, text: String?) {
        MethodTracer.i(45807);
        listener.onShareSucceeded(platformId, text)
        MethodTracer.o(45807);
    }
}
