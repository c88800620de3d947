/*
 * Holds one breadcrumb entry; @Keep stops shrinkers from removing or renaming this class and its
 * members.
 */
package com.zentezo.component.tekiapm.breadcrumbs.model

import androidx.annotation.Keep

@Keep
data class Breadcrumb(
    val timestamp: Long,
    val type: String,
    val category: String?,
    val message: String,
    val data: Map<String, Any?>?,
    val fixed: Boolean
)
