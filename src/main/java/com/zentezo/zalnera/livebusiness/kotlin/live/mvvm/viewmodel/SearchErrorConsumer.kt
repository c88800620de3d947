/*
 * The error handler for searchScan's delayed stream; it discards every Throwable it receives.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.viewmodel

import io.reactivex.functions.Consumer

internal object SearchErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ignore(e)
    }

    private fun ignore(e: Throwable) {
        // ignore intentionally
    }
}
