/*
 * Source-only marker for Int thread selectors, THREAD_UI or THREAD_ASYNC; nothing checks it at
 * runtime.
 */
package com.zentezo.walrus.apm.executor

@Retention(AnnotationRetention.SOURCE)
annotation class ExecutorThreadType {

    companion object {
        /**
         * UI线程
         */
        const val THREAD_UI = 1
        /**
         * 异步线程
         */
        const val THREAD_ASYNC = 2
    }


}
