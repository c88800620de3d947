/*
 * Describes an image download request: the traced setter stores the id that resourceId reports,
 * resourceType is fixed to Image, and the factory sets url and id in one call.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WalrusImageRequest : WalrusResourceRequest() {

    var id: String = ""
        set(value) {
            MethodTracer.i(60883)
            field = value
            MethodTracer.o(60883)
        }

    override val resourceId: String
        get() {
            val imageId = id
            return imageId
        }

    override val resourceType: WalrusResourceType
        get() {
            val imageType = WalrusResourceType.Image
            return imageType
        }

    companion object {

        /**
         * Both arguments default to empty strings, so createRequest() gives a request whose url
         * and id are both empty.
         */
        fun createRequest(url: String = "", id: String = ""): WalrusImageRequest {
            MethodTracer.i(60860)
            val request = WalrusImageRequest()
            request.url = url
            request.id = id
            MethodTracer.o(60860)
            return request
        }
    }
}
