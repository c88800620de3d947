/*
 * Stores a request's retry handler in its properties under "retry_handler" and a task's retry
 * count through getProperty and addProperty. RetryRequestChain reads the handler from the task's
 * current request and writes retryTime before each retry. @file:JvmName fixes the name of the
 * generated class seen by Java callers.
 */
@file:JvmName("RetryRequestChainKt")

package com.zentezo.component.itnet.dispatch.strategy.retry

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

public val Request.retryHandler: RetryRequestChain.RetryHandler?
    get() {
        MethodTracer.i(75447)
        // A value of another type under this key reads as null, and RetryRequestChain then returns
        // the first result without retrying.
        return (properties["retry_handler"] as? RetryRequestChain.RetryHandler).apply {
            MethodTracer.o(75447)
        }
    }

public var HttpRequest.Builder.retryHandler: RetryRequestChain.RetryHandler?
    get() {
        MethodTracer.i(75448)
        return (properties["retry_handler"] as? RetryRequestChain.RetryHandler).apply {
            MethodTracer.o(75448)
        }
    }
    set(value) {
        MethodTracer.i(75449)
        properties["retry_handler"] = value
        MethodTracer.o(75449)
    }

public var Task.retryTime: Int
    get() {
        MethodTracer.i(75450)
        // Reads 0 until a retry sets it, so the first attempt reports 0.
        val retryTime = (getProperty("retryTime") as Int?) ?: 0
        MethodTracer.o(75450)
        return retryTime
    }
    set(value) {
        MethodTracer.i(75451)
        addProperty("retryTime", value)
        MethodTracer.o(75451)
    }
