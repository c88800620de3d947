/*
 * Resumes a suspended coroutine with the image path when a two-argument path callback fires.
 */
package com.zalnera.common.emotion.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PrepareChatImagesPathCallback(
    private val continuation: Continuation<String?>,
) : (Boolean, String?) -> Unit {
    override fun invoke(isAppImagesDir: Boolean, imagePath: String?) {
        MethodTracer.i(46617)
        // Must fire at most once, because a continuation can be resumed only once. The directory
        // flag is ignored, and a null path resumes with null.
        continuation.resume(imagePath)
        MethodTracer.o(46617)
    }
}
