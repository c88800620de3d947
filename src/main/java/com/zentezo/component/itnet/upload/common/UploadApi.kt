/*
 * Builds the request paths and query strings for a multipart upload: a session-token path on a
 * host, then queries to create an upload, send numbered parts, and complete or abort it by upload
 * id. Every function is a stateless companion member that only joins or formats strings, so
 * callers can use them in any order.
 */
package com.zentezo.component.itnet.upload.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Locale

class UploadApi {

    companion object {
        private const val GET_TOKEN: String = "/?action=sts.getSessionToken&format=json"

        private const val CREATE_MULTIPART: String = "uploads="
        private const val UPLOAD_PART: String = "partNumber=%d&uploadId=%s"
        private const val COMPLETE_UPLOAD: String = "uploadId=%s"
        private const val ABORT_UPLOAD: String = "uploadId=%s"

        fun createMultiPartParam(): String {
            return CREATE_MULTIPART
        }

        fun uploadPartParam(partName: Int, uploadId: String): String {
            MethodTracer.i(63634)
            // Locale.ROOT keeps the number in ASCII digits whatever the device locale, e.g. part 3
            // and id "abc" give "partNumber=3&uploadId=abc".
            val format =
                String.format(Locale.ROOT, UPLOAD_PART, partName, uploadId)
            MethodTracer.o(63634)
            return format
        }

        fun completeUploadParam(uploadId: String): String {
            MethodTracer.i(63635)
            val format = String.format(Locale.ROOT, COMPLETE_UPLOAD, uploadId)
            MethodTracer.o(63635)
            return format
        }

        fun abortUploadParam(uploadId: String): String {
            MethodTracer.i(63636)
            val format = String.format(Locale.ROOT, ABORT_UPLOAD, uploadId)
            MethodTracer.o(63636)
            return format
        }

        fun createMultiPart(path: String?): String {
            MethodTracer.i(63633)
            // A path without a trailing slash gets the parameter appended directly ("a?" gives
            // "a?uploads="), while one ending in "/" keeps everything up to that slash ("a/" gives
            // "a/uploads=").
            val param = if (path?.endsWith("/") == false) {
                "${path}${CREATE_MULTIPART}"
            } else {
                "${path?.replaceAfterLast("/", "")}${CREATE_MULTIPART}"
            }
            MethodTracer.o(63633)
            return param
        }

        fun getToken(defaultHosts: List<String>?): String {
            MethodTracer.i(63632)
            // Only the first host is used, and an empty list makes first() throw.
            val token = "${defaultHosts?.first()}${GET_TOKEN}"
            MethodTracer.o(63632)
            return token
        }
    }
}
