/*
 * A boot coroutine scope usable with use {}, where closing cancels its context's job.
 */
package com.dorvinia.cylavik.app.boot.core

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 在 close 的时候自动 cancel job
 */
class BootScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        // Does nothing if the context holds no Job.
        coroutineContext.cancel()
    }
}
