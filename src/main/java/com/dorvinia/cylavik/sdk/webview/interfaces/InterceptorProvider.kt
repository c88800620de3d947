/*
 * Process-wide slot for one URL interceptor; null means none set.
 */
package com.dorvinia.cylavik.sdk.webview.interfaces

object InterceptorProvider {
    var interceptor: LInterceptor? = null
}
