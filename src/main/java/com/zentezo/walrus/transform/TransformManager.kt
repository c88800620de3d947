/*
 * Picks a loader for a source by its scheme, returning a new instance on each call and null for
 * schemes it does not handle.
 */
package com.zentezo.walrus.transform

import android.net.Uri
import com.zentezo.walrus.utils.exception.WalrusIllegalStateException

object TransformManager {
    private val EMPTY = ""
    private val HTTP_SCHEME = "http"
    private val HTTPS_SCHEME = "https"
    private val FILE_SCHEME = "file"
    private val ASSETS_SCHEME = "assets"

    fun getTransform(scheme: String?, uri: String?): Transform? {
        // A null scheme is an error rather than a null result.
        if (scheme == null) throw WalrusIllegalStateException("Failed to get transformer because of scheme is null !!")
        var transform: Transform? = null
        // Matching ignores case: HTTPS becomes https and yields a UrlTransformer.
        var s = scheme.lowercase()
        when (s) {
            HTTP_SCHEME -> transform = UrlTransformer()
            HTTPS_SCHEME -> transform = UrlTransformer()
            ASSETS_SCHEME -> transform = AssertTransformer()
            FILE_SCHEME -> {
                transform = createFileTransformer(uri)
            }
        }
        return transform
    }


    private fun createFileTransformer(uri: String?): Transform {
        if (!uri.isNullOrEmpty()) {
            runCatching {
                Uri.parse(uri)
            }.run {
                if (this.isSuccess && this.getOrNull() != null && this.getOrNull()!!.path!!.startsWith(
                    "/android_asset"
                )
                ) return AssertTransformer()
            }
        }
        return FileTransformer()
    }
}
