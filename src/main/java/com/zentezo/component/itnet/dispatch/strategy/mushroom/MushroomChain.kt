/*
 * Adds signing or signing-plus-encryption to HTTP requests passing through the chain, and decrypts
 * or interprets their responses using a MushRoom instance. requestToResponse picks the algorithm,
 * encrypts the body, adds the returned headers and forwards the request to the next handler.
 * decode then reads the response status: it can invalidate the key, set or clear the per-tenant
 * downgrade mark in MushroomTenantConfig, or decrypt a 200 body. That shared downgrade mark
 * decides whether later requests for the same tenant skip encryption. A 422 response makes the
 * chain resend the request once without encryption.
 */
package com.zentezo.component.itnet.dispatch.strategy.mushroom

import com.zentezo.component.itnet.dispatch.exception.MushroomException
import com.zentezo.component.itnet.dispatch.strategy.identity.getItNetIdentity
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.mushroom.MushRoom
import com.zentezo.component.mushroom.model.DecodeBean
import com.zentezo.component.mushroom.model.EncryptBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.ByteArrayInputStream

/**
 * 功能描述: 蘑菇加解密interceptor, 通过[mushRoom]对象实现加解密逻辑
 */
class MushroomChain(
    private var mushRoom: MushRoom?,
    private val defaultAlgoType: EncryptAlgoType =
        EncryptAlgoType.NONE
) : Chain() {

    /**
     * Both success codes are 0. Statuses 420 and 421 mean the key was rejected, and 422 means the
     * server asks for a downgrade.
     */
    companion object {
        const val TAG = "MushroomChain"

        // 参数加密成功
        private const val CODE_MUSHROOM_ENCRYPT_SUCCESS = 0

        // 解密成功
        private const val CODE_MUSHROOM_DECODE_SUCCESS = 0

        // 协议版本key
        private const val HEADER_KEY_MUSHROOM_PROTOCOL_VERSION = "pv"

        // 协议版本value
        private const val MUSHROOM_VALUE_PROTOCOL_VERSION = "2"

        // 请求返回的蘑菇降级key
        private const val HEADER_KEY_MUSHROOM_KEY_DOWNGRADE = "deg"

        // req降级
        private const val MUSHROOM_VALUE_DOWNGRADE = "1"

        // 解除降级
        private const val MUSHROOM_VALUE_DE_DOWNGRADE = "0"

        // 更新key期间key失效
        private const val HTTR_STATUS_MUSHROOM_KEY_INVALID_WHEN_UPDATING = 421

        // key失效
        private const val HTTR_STATUS_MUSHROOM_KEY_INVALID = 420

        // 降级
        private const val HTTR_STATUS_MUSHROOM_KEY_DOWNGRADE = 422
    }

    /**
     * Every return path closes the MethodTracer.i trace with MethodTracer.o and the same id.
     * Callers that send no encrypted request omit keyId and encryptBean, so the defaults "-1" and
     * null mark a plain response.
     */
    private fun decode(
        responseResult: Result<Response>,
        tenant: String,
        mushRoom: MushRoom,
        keyId: String? = "-1",
        encryptBean: EncryptBean? = null
    ): Result<Response> {
        MethodTracer.i(73682)
        // Transport failures and non-HTTP responses are passed through unchanged.
        if (responseResult.isFailure) {
            MethodTracer.o(73682)
            return responseResult
        }
        val res = responseResult.getOrNull()
        val httpResponse = res as? HttpResponse
        if (httpResponse == null) {
            MethodTracer.o(73682)
            return responseResult
        }
        val headers = httpResponse.headersMultimap
        when (httpResponse.statusCode) {
            // Only the key is invalidated here; the response is still returned to the caller as it
            // is.
            HTTR_STATUS_MUSHROOM_KEY_INVALID, HTTR_STATUS_MUSHROOM_KEY_INVALID_WHEN_UPDATING -> {
                // key失效, 作废当前key
                keyId?.let { mushRoom.invalidateKey(it) }
                processRespDegData(headers, tenant)
                MethodTracer.o(73682)
                return responseResult
            }

            // Setting the mark makes requestToResponse send this tenant's later requests
            // unencrypted, until a "deg: 0" header clears it.
            HTTR_STATUS_MUSHROOM_KEY_DOWNGRADE -> {
                MushroomTenantConfig.setMSRDowngradeMark(tenant, true)
                MethodTracer.o(73682)
                return responseResult
            }

            200 -> {
                // 解析服务返回的deg header
                processRespDegData(headers, tenant)
                if (headers.isNullOrEmpty()) {
                    MethodTracer.o(73682)
                    return responseResult
                }
                // A String? equals on a null keyId is false, so a null keyId together with a
                // non-null encryptBean still goes on to decryption.
                if (keyId.equals("-1") && encryptBean == null) {
                    // 不需要解密
                    val of = Result.success<Response>(
                        httpResponse
                    )
                    MethodTracer.o(73682)
                    return of
                }
                // hasBody() may be null, so the check compares with false. That means only an
                // explicit false skips decoding.
                if (httpResponse.hasBody() == false) {
                    MethodTracer.o(73682)
                    return responseResult
                }
                val decodeBean = EncryptBean()
                // Every header whose name contains "msr" in any case is copied by its last value
                // into a fresh bean for decodeData. For example, "msr-i: [a, b]" is stored as "b".
                headers.iterator().forEach { entry ->
                    val key: String = entry.key
                    val value: List<String?> = entry.value
                    if (key.contains("msr", true)) {
                        decodeBean.commonHeader[key] = value.last() ?: ""
                    }
                }
                val decodeData = httpResponse.getBodyAsByteArray()
                if (decodeData == null) {
                    MethodTracer.o(73682)
                    return responseResult
                }

                // On success the body is replaced by the decrypted bytes and the other response
                // fields are kept. When decodeData is null, the body stream is set to null.
                val decode = mushRoom.decodeData(decodeData, decodeBean)
                val decodeResult = if (decode.isSuccess()) {
                    val builder: HttpResponse.Builder = httpResponse.newBuilder()
                    builder.setBodyInputStream(decode.decodeData?.let { ByteArrayInputStream(it) })
                    val success = Result.success<Response>(
                        builder.build()
                    )
                    success
                } else {
                    // The message is built from the request's encryptBean, which is null on the
                    // downgrade path, so both parts are then empty.
                    val errorMsg = buildString {
                        append("mushroom decode failed, code: ")
                        append(encryptBean?.code ?: "")
                        append(", msg: ")
                        append(encryptBean?.errMsg ?: "")
                    }
                    Result.failure<Response>(
                        MushroomException(
                            errorMsg
                        )
                    )
                }
                MethodTracer.o(73682)
                return decodeResult
            }

            else -> {
                // Other statuses only have their deg header checked before the response is
                // returned.
                processRespDegData(headers, tenant)
            }
        }
        MethodTracer.o(73682)
        return responseResult
    }

    private fun EncryptBean.isSuccess() = code == CODE_MUSHROOM_ENCRYPT_SUCCESS

    /**
     * Any header whose name contains "deg" in any case is checked by its last value. "0" clears
     * the tenant's downgrade mark, while "1" or any other value leaves the mark as it is.
     */
    private fun processRespDegData(
        headers: Map<String, List<String>>?,
        tenant: String
    ) {
        MethodTracer.i(73681)
        headers?.iterator()?.forEach {
            val key = it.key
            val value = it.value
            if (key.contains(HEADER_KEY_MUSHROOM_KEY_DOWNGRADE, ignoreCase = true)) {
                when (value.last()) {
                    MUSHROOM_VALUE_DOWNGRADE -> {
                    }

                    MUSHROOM_VALUE_DE_DOWNGRADE -> {
                        MushroomTenantConfig.setMSRDowngradeMark(tenant, false)
                    }
                }
            }
        }
        MethodTracer.o(73681)
    }

    override suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler
    ): Result<Response> {
        MethodTracer.i(73680)
        val request = task.currentRequest
        val itNetIdentity = task.getItNetIdentity()
        // The tenant key joins appId and hostApp when both are non-blank. For example, appId "a1"
        // with hostApp "h" gives "a1h". With hostApp blank it is just "a1", and with appId blank
        // it is "".
        val tenant = if (itNetIdentity?.hostApp.isNullOrBlank() ||
            itNetIdentity?.appId.isNullOrBlank()
        ) {
            itNetIdentity?.appId?.takeIf { it.isNotBlank() } ?: ""
        } else {
            itNetIdentity?.appId + itNetIdentity?.hostApp
        }

        // The mutable field is copied to a local so the null checks below smart-cast it for the
        // rest of the call.
        val mushRoom = mushRoom
        // 跳过非http请求
        if (request !is HttpRequest) {
            return nextChainHandler.toNextChain(task, task.currentRequest).also { MethodTracer.o(73680) }
        }

        // An algorithm set on the request takes priority over the constructor default, and NONE
        // skips the chain entirely.
        val algoType = request.encryptAlgoType ?: defaultAlgoType
        // 不加密则直接透传
        if (algoType == EncryptAlgoType.NONE) {
            return nextChainHandler.toNextChain(task, task.currentRequest).also { MethodTracer.o(73680) }
        }

        // While the tenant is downgraded, a copy of the request is sent unsigned. The copy is
        // still decoded so that deg headers can clear the mark, and a MushRoom is still required.
        if (MushroomTenantConfig.isMSRDowngrade(tenant)) {
            // 当前模块处于降级 - 直接走原始请求不做参数加密
            if (mushRoom == null) {
                return Result.failure<Response>(MushroomException("current request deg force algoType: ${EncryptAlgoType.NONE}, but mushRoom is null"))
                    .also { MethodTracer.o(73680) }
            }
            val newRequest = request.newBuilder().build()
            val responseResult = nextChainHandler.toNextChain(task, newRequest)
            return decode(responseResult, tenant, mushRoom).also { MethodTracer.o(73680) }
        } else {
            if (mushRoom == null) {
                return Result.failure<Response>(MushroomException("current request algoType: $algoType, but mushRoom is null"))
                    .also { MethodTracer.o(73680) }
            }
            // Algorithms other than SIGN and SIGN_AND_ENCRYPT return a failure from
            // requestToResponse before encryptData is called.
            val encryptBean = mushRoom
                .encryptData(
                    request.bodyByteArray,
                    // 1: 仅签名, 2: 签名并加密
                    when (algoType) {
                        EncryptAlgoType.SIGN -> 1
                        EncryptAlgoType.SIGN_AND_ENCRYPT -> 2
                        else -> return Result.failure<Response>(MushroomException("unknown algoType: $algoType"))
                            .also { MethodTracer.o(73680) }
                    }
                )
            // On encryption success, all headers returned in commonHeader are added, plus the
            // protocol version "pv: 2".
            val builder = request.newBuilder()
            if (encryptBean.isSuccess()) {
                builder.addHeaders(encryptBean.commonHeader)
            } else {
                return Result.failure<Response>(MushroomException("mushroom encrypt failed, code: ${encryptBean.code}, msg: ${encryptBean.errMsg}"))
                    .also { MethodTracer.o(73680) }
            }
            builder.addHeader(HEADER_KEY_MUSHROOM_PROTOCOL_VERSION, MUSHROOM_VALUE_PROTOCOL_VERSION)
            // The body becomes the encrypted bytes with the original media type. When
            // encryptedData is null the request is sent with no body.
            encryptBean.encryptedData
                ?.let {
                    builder.method(
                        HttpRequest.Method.Custom(
                            request.method.value,
                            RequestBody.ByteRequestBody(request.method.body?.mediaType, it)
                        )
                    )
                } ?: run { builder.method(HttpRequest.Method.Custom(request.method.value, null)) }
            // The key id from the "msr-i" header goes to decode, so that a 420 or 421 response can
            // invalidate exactly this key.
            val keyId = encryptBean.commonHeader["msr-i"]
            // The queue label records which mode was used, in the task metrics.
            when (algoType) {
                EncryptAlgoType.SIGN -> {
                    task.metrics.queueLabels.add("Mushroom_capOnly")
                }
                EncryptAlgoType.SIGN_AND_ENCRYPT -> {
                    task.metrics.queueLabels.add("Mushroom_capAndIncrease")
                }
                else -> {}
            }
            // decode runs before the status check below, so on a 422 the tenant's downgrade mark
            // is already set when the fallback is sent.
            val responseResult = nextChainHandler.toNextChain(task, builder.build())
            val decodeRes = decode(
                responseResult,
                tenant,
                mushRoom,
                keyId,
                encryptBean
            )
            // A 422 response triggers one retry with an unencrypted copy of the original request,
            // and the retry's decoded result replaces decodeRes. Any other status returns
            // decodeRes.
            return when ((responseResult.getOrNull() as? HttpResponse)?.statusCode) {
                // 降级，直接走原始请求不做参数加密
                HTTR_STATUS_MUSHROOM_KEY_DOWNGRADE -> {
                    val newRequest = request.newBuilder().build()
                    val responseResult = nextChainHandler.toNextChain(task, newRequest)
                    decode(responseResult, tenant, mushRoom)
                }
                else -> {
                    decodeRes
                }
            }.also { MethodTracer.o(73680) }
        }
    }

    /**
     * Decoding counts as successful only when its code equals 0, the same value as the encryption
     * success code.
     */
    private fun DecodeBean.isSuccess() = code == CODE_MUSHROOM_DECODE_SUCCESS
}
