/*
 * Builds and returns a new EmojiRepository on each call, between paired tracer calls.
 */
package com.zalnera.common.emotion.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal fun createEmojiRepository(): EmojiRepository {
    MethodTracer.i(46607)
    val repository = EmojiRepository()
    MethodTracer.o(46607)
    return repository
}
