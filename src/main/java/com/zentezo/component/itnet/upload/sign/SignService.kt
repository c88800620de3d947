/*
 * Builds an AWS Signature Version 4 Authorization value for an upload request, scoped to the s3
 * service. sign first adds the session-token header to the request, then derives a signing key
 * from the secret key, date and region, builds the canonical request and the string to sign, and
 * signs the latter with that key. The signed-header list feeds both the canonical request and the
 * final value, so it must be complete before either is built. Every method brackets its work with
 * MethodTracer enter and exit calls under its own number.
 */
package com.zentezo.component.itnet.upload.sign

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.UploadRequest
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.Credentials
import com.zentezo.component.itnet.upload.utils.EncodeUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Locale

class SignService : ISign {

    companion object {
        private val TAG = "${tag}.SignService"
    }

    /**
     * Runs unconditionally: the token header is always added to signHeader and header, with an
     * empty value when credentials or the session token are null.
     */
    private fun handlerStsCredentialsIfNeed(credentials: Credentials?, request: UploadRequest) {
        MethodTracer.i(78955)
        request.signHeader.add("x-amz-security-token")
        request.header.put("x-amz-security-token", credentials?.sessionToken ?: "")
        MethodTracer.o(78955)
    }

    /**
     * Chains HMAC-SHA256 four times, each result keying the next: "AWS4" plus the secret keys the
     * date, then the region, then "s3", then "aws4_request".
     */
    private fun signatureKey(
        credentials: Credentials?,
        region: String,
        date: String
    ): ByteArray {
        MethodTracer.i(78957)
        val dateKey = EncodeUtils.HMAC_SHA256(("AWS4" + credentials?.secretAccessKey)
            .toByteArray(), date)
        val dateRegionKey = EncodeUtils.HMAC_SHA256(dateKey, region)
        val dateRegionServiceKey = EncodeUtils.HMAC_SHA256(dateRegionKey, "s3")
        val signingKey = EncodeUtils.HMAC_SHA256(dateRegionServiceKey, "aws4_request")
        MethodTracer.o(78957)
        return signingKey
    }

    /**
     * Joins the algorithm name, the full UTC timestamp, the credential scope and the hex SHA-256
     * of the canonical request, one per line.
     */
    private fun stringToSign(
        request: UploadRequest,
        region: String?
    ): String {
        MethodTracer.i(78954)
        val canonicalRequest = toCanonicalRequest(request)
        val requestDate = request.getUTCRequestDate("yyyyMMdd'T'HHmmss'Z'")
        val credentialDate = request.getUTCRequestDate("yyyyMMdd")

        // Step 2 : Create the string to sign
        val sign = String.format(
            Locale.ROOT,
            "AWS4-HMAC-SHA256\n%s\n%s/%s/%s/aws4_request\n%s",
            requestDate,
            credentialDate,
            region,
            "s3",
            EncodeUtils.Hex(EncodeUtils.SHA256HASH(canonicalRequest))
        )
        MethodTracer.o(78954)
        return sign
    }

    /**
     * Emits method, path (defaulting to "/"), query string, one lowercase "name:value" line per
     * signed header, a blank line, the ";"-joined names, and the payload hash.
     */
    private fun toCanonicalRequest(request: UploadRequest): String {
        MethodTracer.i(78956)
        val sb = StringBuilder(request.requestMethod?.name ?: "")
        sb.append("\n")
        sb.append(request.path ?: "/")
        sb.append("\n")
        sb.append(request.queryParamsAsString)
        sb.append("\n")

        for (params in request.signHeader) {
            val key = params.lowercase(Locale.ROOT)
            // The value is looked up ignoring case, so a header stored as "Host" still fills the
            // lowercase "host" line.
            val value = request.getHeaderIgnoreCase(params)?.trim()
            sb.append(key)
            sb.append(":")
            sb.append(value)
            sb.append("\n")
        }
        sb.append("\n")
        sb.append(request.signHeader.joinToString(";") { it.lowercase(Locale.ROOT) })
        sb.append("\n")
        // Read by exact key, so the payload hash must be stored under this lowercase name.
        sb.append(request.header["x-amz-content-sha256"])
        val canonicalRequest = sb.toString()
        MethodTracer.o(78956)
        return canonicalRequest
    }

    override fun sign(request: UploadRequest): String {
        MethodTracer.i(78953)
        // Must run first so the token header is included in both the canonical request and
        // SignedHeaders.
        handlerStsCredentialsIfNeed(request.voucher?.credentials, request)
        // Same request date as stringToSign uses, keeping the key's date and the credential scope
        // equal.
        val date = request.getUTCRequestDate("yyyyMMdd")

        val signKey = signatureKey(
            request.voucher?.credentials,
            request.voucher?.region ?: "",
            date
        )

        val stringToSign = stringToSign(request, request.voucher?.region)
        val signature = EncodeUtils.Hex(
            EncodeUtils.HMAC_SHA256(
                signKey,
                stringToSign
            )
        )
        val s = String.format(
            Locale.ROOT,
            "AWS4-HMAC-SHA256 Credential=%s/%s/%s/s3/aws4_request, SignedHeaders=%s, Signature=%s",
            request.voucher?.credentials?.accessKeyId,
            date,
            request.voucher?.region,
            request.signHeader.joinToString(";") { it.lowercase(Locale.ROOT) },
            signature
        )
        LogUtils.debug(TAG, "sign() sign:$s")
        MethodTracer.o(78953)
        return s
    }

}
