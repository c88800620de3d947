/*
 * Describes a request by URL, URL string, main-frame flag and method; toString shows only URL and
 * method.
 */
package com.dorvinia.cylavik.sdk.webview

import android.net.Uri

abstract class LWebResourceRequest {

    abstract val url: Uri?

    abstract val urlString: String?

    abstract val isForMainFrame: Boolean

    abstract val method: String?

    override fun toString(): String {
        return "WebResourceRequest url:" + this.url + ", method:" + method
    }
}
