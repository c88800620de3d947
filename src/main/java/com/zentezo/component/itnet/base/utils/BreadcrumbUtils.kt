/*
 * Supplies fixed category and type strings for network breadcrumbs, and a wrapper that forwards
 * one breadcrumb, stamped with the current wall-clock time, to GlobalBreadcrumbReporter.
 */
package com.zentezo.component.itnet.base.utils

import com.zentezo.component.basetool.common.GlobalBreadcrumbReporter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object BreadcrumbUtils {
    object Category {
        const val ROME_COMMON_HTTP = "rome_common_http"
        const val ROME_IDL_HTTP = "rome_idl_http"
        const val ROME_PUSH = "rome_push"
        const val ROME_OP_HTTP = "rome_op_http"
    }

    object Type {
        const val NETWORK = "network"
    }

    /**
     * fixed defaults to false, and data may be null; both are forwarded as given.
     */
    fun appendBreadcrumb(type: String, category: String, message: String, data: Map<String, Any?>?, fixed: Boolean = false) {
        MethodTracer.i(79647)
        GlobalBreadcrumbReporter.appendBreadcrumb(System.currentTimeMillis(), type, category, message, data, fixed)
        MethodTracer.o(79647)
    }
}
