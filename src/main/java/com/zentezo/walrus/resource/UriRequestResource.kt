/*
 * Resolves a Uri to its string form, either through the provider's load or directly through
 * resolveUri.
 */
package com.zentezo.walrus.resource

import android.content.Context
import android.net.Uri

class UriRequestResource : RequestResourceProvider<Uri> {

    override fun load(context: Context, source: Uri): String? {
        return resolveUri(context, source)
    }

    fun resolveUri(context: Context, source: Uri): String {
        return source.toString()
    }
}
