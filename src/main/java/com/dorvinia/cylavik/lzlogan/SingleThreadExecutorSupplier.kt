package com.dorvinia.cylavik.lzlogan

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Creates a new single-threaded executor on each call.
 */
internal object SingleThreadExecutorSupplier : () -> ExecutorService {

    /**
     * A new executor is made per call, so tasks from different callers never share a thread.
     */
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
