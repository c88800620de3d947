/*
 * Wraps the manager's preDownloadResource call in a suspend extension, bracketed by tracer enter
 * and exit calls with the same number.
 */
package com.zentezo.component.cashier.delegate.resource

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun CashierPreDownloadManager.preDownloadResourceLambda() {
    MethodTracer.i(68244)
    preDownloadResource()
    MethodTracer.o(68244)
}
