/*
 * Shows loading with empty text and sets the shared flag that finishChatImagesUpload checks before
 * it stops loading.
 */
package com.zalnera.common.emotion.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.Ref

internal fun EmojiViewModel.startChatImagesUpload(loadingShown: Ref.BooleanRef) {
    MethodTracer.i(46609)
    showLoading("")
    loadingShown.element = true
    MethodTracer.o(46609)
}
