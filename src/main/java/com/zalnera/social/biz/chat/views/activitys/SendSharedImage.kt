/*
 * Sends a shared image file by passing it straight to onImageSent, with tracing.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

suspend fun CommonPrivateChatActivity.sendSharedImage(file: File) {
    MethodTracer.i(25121)
    onImageSent(file)
    MethodTracer.o(25121)
}
