/*
 * Describes an avatar package download, exposing packageId as its resource id under the Avatar
 * resource type. createRequest builds one from a url, an md5, a packageId and an optional local
 * path.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WalrusAvatarRequest : WalrusResourceRequest() {

    var packageId = ""
        set(value) {
            MethodTracer.i(60546)
            field = value
            MethodTracer.o(60546)
        }

    override val resourceId: String
        get() = packageId

    override val resourceType: WalrusResourceType
        get() = WalrusResourceType.Avatar

    companion object {
        fun createRequest(
            url: String = "",
            packageId: String = "",
            md5: String = "",
            localPath: String? = null
        ): WalrusAvatarRequest {
            MethodTracer.i(60455)
            return WalrusAvatarRequest().apply {
                this.url = url
                this.md5 = md5
                this.packageId = packageId
                // A null localPath leaves the property at whatever value it already had instead of
                // overwriting it.
                localPath?.let {
                    this.localPath = it
                }
            }.apply {
                MethodTracer.o(60455)
            }
        }
    }
}
