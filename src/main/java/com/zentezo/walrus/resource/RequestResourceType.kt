/*
 * Holds one untyped source and resolves it to a string. A File becomes a file URI, a Uri becomes
 * its string form, and a String passes through unchanged.
 */
package com.zentezo.walrus.resource

import android.content.Context
import android.net.Uri
import java.io.File

class RequestResourceType {
    private var source: Any? = null

    fun setSource(from: Any): RequestResourceType {
        this.source = from
        return this
    }

    fun resolveSource(context: Context): String? {
        source?.apply {
            if (this is File) {
                return FileRequestResource().resolveFileUri(context, this)
            }
            if (this is Uri) {
                return UriRequestResource().resolveUri(context, this)
            }
            if (this is String) {
                return this
            }
        }
        // A source that was never set, or one of any other type, yields null.
        return null
    }
}
