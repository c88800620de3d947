/*
 * Interface that other modules implement to report named events and to append timestamped, typed
 * and categorized breadcrumbs with optional data.
 */
package com.zentezo.component.basetool.common

/**
 * @description :提供给其他模块上报面包屑接口
 */
interface BreadcrumbReporter {
    fun reportEvent(eventName: String, eventData: Map<String, Any?>?)
    fun appendBreadcrumb(timestamp: Long, type: String, category: String, message: String, data: Map<String, Any?>?, fixed: Boolean)
}
