/*
 * An RxJava error consumer that accepts any Throwable and drops it, without logging or rethrowing
 * it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.viewmodel

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ignore(e)
    }

    private fun ignore(e: Throwable) {
        // ignore intentionally
    }
}
