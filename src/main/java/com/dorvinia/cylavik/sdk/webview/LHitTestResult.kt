/*
 * Hit-test result whose type comes from resolveType; extra defaults empty.
 */
package com.dorvinia.cylavik.sdk.webview

abstract class LHitTestResult {

    open val type: Int
        get() = resolveType()

    abstract fun resolveType(): Int

    open val extra: String?
        get() = ""
}
