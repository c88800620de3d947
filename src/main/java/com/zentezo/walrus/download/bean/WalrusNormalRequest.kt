/*
 * Describes a Normal resource request built from a required id; its factory turns absent url, md5
 * and local path values into empty strings before storing them on the inherited fields.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WalrusNormalRequest(id: String) : WalrusResourceRequest() {

    var id = id
        set(value) {
            MethodTracer.i(61048)
            field = value
            MethodTracer.o(61048)
        }

    /**
     * Reads id at each access, so a later change through the traced setter shows up here.
     */
    override val resourceId: String
        get() {
            val normalId = id
            return normalId
        }

    override val resourceType: WalrusResourceType
        get() {
            val normalType = WalrusResourceType.Normal
            return normalType
        }

    companion object {

        fun createRequest(
            id: String,
            url: String? = null,
            md5: String? = null,
            localPath: String? = null
        ): WalrusNormalRequest {
            MethodTracer.i(61020)
            val request = WalrusNormalRequest(id)
            // Null becomes an empty string, so createRequest("x") leaves url, md5 and localPath
            // all empty.
            request.url = url ?: ""
            request.md5 = md5 ?: ""
            request.localPath = localPath ?: ""
            MethodTracer.o(61020)
            return request
        }
    }
}
