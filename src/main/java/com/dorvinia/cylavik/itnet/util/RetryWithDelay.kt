/*
 * Maps each error on the stream given to apply either to a delay before retrying or to a rethrow,
 * which is the shape of a retryWhen handler. A single counter walks through the delays. It is
 * shared by all errors and never reset, so each instance allows at most as many retries as delays
 * were given.
 */
package com.dorvinia.cylavik.itnet.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val mPredicate: Predicate<Throwable>,
    vararg retryDelayMillis: Int
): Function<Observable<Throwable>, ObservableSource<*>> {

    private val mRetryDelayMillis: IntArray = retryDelayMillis
    /**
     * Starting at -1 lets the pre-increment give the first error index 0. With delays (100, 500),
     * the first two errors wait 100 ms and 500 ms. The third gets index 2, fails the size check
     * without the predicate being tested, and is rethrown.
     */
    private var mRetryCount = -1

    override fun apply(ob: Observable<Throwable>): ObservableSource<*> {
        MethodTracer.i(6278)
        val retrySource = ob.flatMap { e ->
            MethodTracer.i(6277)
            // Retry after the next configured delay while attempts remain and the predicate accepts the error
            val result = if (++mRetryCount < mRetryDelayMillis.size && mPredicate.test(e)) {
                Observable.timer(
                    mRetryDelayMillis[mRetryCount].toLong(),
                    TimeUnit.MILLISECONDS
                )
            } else {
                Observable.error(e)
            }
            MethodTracer.o(6277)
            result
        }
        MethodTracer.o(6278)
        return retrySource
    }
}
