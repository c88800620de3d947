/*
 * Integer status codes: zero for success and negative values for each failure.
 */
package com.zentezo.component.tekiapm.crash

internal object Errno {
    const val OK = 0
    const val CONTEXT_IS_NULL = -1
    const val LOAD_LIBRARY_FAILED = -2
    const val INIT_LIBRARY_FAILED = -3
    const val DISABLED = -4
}
