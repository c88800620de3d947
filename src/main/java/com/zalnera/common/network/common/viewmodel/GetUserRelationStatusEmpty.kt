/*
 * Handles an empty relation-status result by doing nothing beyond tracing.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 空操作
 */
internal suspend fun getUserRelationStatusEmpty() {
    MethodTracer.i(47863)
    MethodTracer.o(47863)
}
