package com.zentezo.itnet.upload.sign

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.itnet.upload.common.UploadRequest
import com.zentezo.itnet.upload.model.Credentials
import com.dorvinia.socket.network.util.TAGUtils
import com.zentezo.component.itnet.upload.utils.EncodeUtils
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Signs upload requests with AWS Signature Version 4 for the s3 service, using the session
 * voucher's credentials and region.
 */
class SignService : ISign {



    private val tag = TAGUtils.TAG_UPLOAD + ".SignService"


    override fun sign(request: UploadRequest): String? {

        MethodTracer.i(38150)
        // Must run before the canonical request is built, so the token header appears in both the
        // header lines and the SignedHeaders list.
        addSecurityTokenHeader(request.sessionVoucher?.credentials, request)
        // The same request date feeds the key scope, the credential string and the string to sign;
        // they must all agree or verification fails.
        val date = request.formatDate("yyyyMMdd")
        val signingKey = deriveSigningKey(
            request.sessionVoucher?.credentials, request.sessionVoucher?.region ?: "", date
        )
        val stringToSign = buildStringToSign(request, request.sessionVoucher?.region)
        val signature = EncodeUtils.Hex(EncodeUtils.HMAC_SHA256(signingKey, stringToSign))
        // SignedHeaders here must match the list used in the canonical request, lowercased and in
        // the same order.
        val signStr = String.format(
            Locale.ROOT,
            "AWS4-HMAC-SHA256 Credential=%s/%s/%s/s3/aws4_request, SignedHeaders=%s, Signature=%s",
            request.sessionVoucher?.credentials?.accessKeyId,
            date,
            request.sessionVoucher?.region,
            request.signedHeaders.joinToString(";") { h -> h.lowercase() },
            signature
        )
        MethodTracer.o(38150)
        return signStr
    }

    /**
     * Adds the `x-amz-security-token` header, left empty when the credentials carry no session token.
     */
    private fun addSecurityTokenHeader(credentials: Credentials?, request: UploadRequest) {

        MethodTracer.i(38152)
        // Add to signed headers list
        request.signedHeaders?.add("x-amz-security-token")
        // Update request headers
        request.headers["x-amz-security-token"] = credentials?.sessionToken ?: ""
        MethodTracer.o(38152)
    }

    /**
     * Derives signing key using date, region, and secret access key.
     * Implements AWS SigV4 signing key derivation.
     *
     * @param credentials AWS credentials.
     * @param region AWS region.
     * @param date Date in yyyyMMdd format.
     * @return Signing key as a byte array.
     */
    private fun deriveSigningKey(credentials: Credentials?, region: String, date: String): ByteArray {

        MethodTracer.i(38154)
        // Each step keys the next HMAC with the previous digest; changing the order or the scope
        // strings yields a different key.
        val kDate = EncodeUtils.HMAC_SHA256("AWS4${credentials?.secretAccessKey}".toByteArray(StandardCharsets.UTF_8), date)
        val kRegion = EncodeUtils.HMAC_SHA256(kDate, region)
        val kService = EncodeUtils.HMAC_SHA256(kRegion, "s3")
        val kSigning = EncodeUtils.HMAC_SHA256(kService, "aws4_request")
        MethodTracer.o(38154)
        return kSigning
    }

    private fun buildStringToSign(request: UploadRequest, region: String?): String {
        MethodTracer.i(38151)
        val canonicalRequest = toCanonicalRequest(request)
        // Timestamp is compact ISO 8601 basic form, for example 20240101T120000Z.
        val timestamp = request.formatDate("yyyyMMdd'T'HHmmss'Z'")
        val date = request.formatDate("yyyyMMdd")
        val stringToSign = String.format(
            Locale.ROOT,
            "AWS4-HMAC-SHA256\n%s\n%s/%s/s3/aws4_request\n%s",
            timestamp,
            date,
            region,
            EncodeUtils.Hex(EncodeUtils.SHA256HASH(canonicalRequest))
        )
        MethodTracer.o(38151)
        return stringToSign
    }

    /**
     * Converts request to canonical request string.
     * Implements AWS SigV4 canonical request creation.
     *
     * @param request Upload request with headers and signed headers.
     * @return Canonical request string.
     */
    private fun toCanonicalRequest(request: UploadRequest): String {

        MethodTracer.i(38153)
        // Line order is fixed by SigV4: method, path, query, header lines, blank line, signed
        // header names, payload hash.
        val sb = StringBuilder()
            .append(request.method?.name ?: "")
            .append("\n")
            .append(request.path ?: "/")
            .append("\n")
            .append(request.query)
            .append("\n")
        // Append sorted signed headers
        for (k in request.signedHeaders) {
            // Names are lowercased and values trimmed; a missing header is appended as the text
            // null.
            val name = k.lowercase(Locale.ROOT)
            val value = request.getHeader(k)?.trim()
            sb.append(name)
                .append(":")
                .append(value)
                .append("\n")
        }
        sb.append("\n")
            .append(request.signedHeaders.joinToString(";") { h -> h.lowercase() })
            .append("\n")
            .append(request.headers["x-amz-content-sha256"])
        MethodTracer.o(38153)
        return sb.toString()
    }
}
