/*
 * Permission request exposing origin and resources, answered by grant or deny.
 */
package com.dorvinia.cylavik.sdk.webview

import android.net.Uri

interface LPermissionRequest {

    val origin: Uri

    val resources: Array<String>

    fun grant(resources: Array<String>)

    fun deny()
}
