/*
 * Sends identity-verification requests to the server as protobuf messages and reports each reply
 * to a caller-supplied callback on the Android main thread. Every public send method builds its
 * request with a fresh header from buildHeader and copies in optional fields only when they are
 * non-empty or non-null. It then sets a distinct op value on a PBRxTask and subscribes at once,
 * returning the Disposable. The reply builder that the task emits is turned into an immutable
 * message by a build helper, then handed to a success or error helper that calls the callback. The
 * request* overrides of the interface forward to the matching send method. Header data and the
 * fallback user id are read from LZAuthenticationManager on every call, and the class keeps no
 * fields of its own, so nothing carries over between requests.
 */
package com.dorvinia.cylavik.authentication.manager.impl

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage
import com.dorvinia.cylavik.authentication.manager.IAuthBusinessManager
import com.dorvinia.cylavik.authentication.network.INetResponseCallback
import com.dorvinia.cylavik.authentication.utils.AuthMobileUtil
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

/**
 * The interface's type parameter is bound to Any, so each request* override can return the send
 * method's Disposable without exposing the Rx type. A caller that keeps that handle can dispose
 * it, after which RxJava no longer delivers the reply to the callback.
 */
class AuthBusinessManager : IAuthBusinessManager<Any> {

    /**
     * As a Kotlin object, the holder is initialised on first access under the JVM's
     * class-initialisation lock, so concurrent first calls to get() receive the same
     * AuthBusinessManager. The constructor stays public, so this is the shared instance rather
     * than the only one that can exist.
     */
    private object SingletonHolder {
        private val manager = AuthBusinessManager()

        fun getManager(): AuthBusinessManager {
            return manager
        }
    }

    companion object {

        @JvmStatic
        fun get(): AuthBusinessManager {
            MethodTracer.i(82112)
            val manager = SingletonHolder.getManager()
            MethodTracer.o(82112)
            return manager
        }
    }

    /**
     * Builds a new header on every call instead of caching one, so a provider that changes its
     * session key or uid between requests is picked up. When headerProvider is null, the app id,
     * device id, session key and uid stay at the builder defaults, so uid reads 0L. The send
     * methods rely on that 0L to decide whether to add the stored user id.
     */
    private fun buildHeader(): LZModelsPtlbuf.head {
        MethodTracer.i(82240)
        val head = LZModelsPtlbuf.head.newBuilder()
        LZAuthenticationManager.headerProvider?.run {
            head.setAppId(getAppId())
                .setDeviceId(getDeviceId())
                .setSessionKey(getSessionKey())
                .setUid(getUserId())
        }
        // The OS and version fields come from AuthMobileUtil whether or not a header provider is
        // set, so every header carries them.
        AuthMobileUtil.run {
            head.setOsVersion(getAndroidVersion())
                .setDeviceVersion(getVersionCode())
        }
        val headRes = head.build()
        MethodTracer.o(82240)
        return headRes
    }


    /**
     * 获取我的认证
     */
    fun sendMyVerifyState(
        certType: Int,
        bizNo: String,
        callback: INetResponseCallback<Any?>
    ): Disposable {
        // Everything in the request, including the header, is built synchronously on the caller's
        // thread; only the subscription to the task moves to the io scheduler further down.
        MethodTracer.i(82229)
        val request = LiZhiCommonVerify.RequestCommonVERMyVerifyState.newBuilder()
        // This empty reply builder is handed to PBRxTask together with the request; the map step
        // later receives a builder of this same type and builds it.
        val response = LiZhiCommonVerify.ResponseCommonVERMyVerifyState.newBuilder()
        request.run {
            head = buildHeader()
            // An empty bizNo leaves the voucher field unset instead of sending an empty string.
            if (bizNo.isNotEmpty()) {
                setFacePayVoucher(bizNo)
            }
            setCertType(certType)
            // buildHeader runs a second time here only to read its uid. For example, with no
            // header provider (uid 0L) and LZAuthenticationManager.userId = 42, the request
            // carries userId 42 and the log line is written. If the header uid is 42 already, or
            // both values are 0L, no userId is set.
            if (buildHeader().uid == 0L && LZAuthenticationManager.userId != 0L) {
                setUserId(LZAuthenticationManager.userId)
                Logz.tag("AuthBusinessManager").i("requestMyVerifyState 未登录通过userId校验 ")
            }
        }
        // The op value is set on the task before observe(). Because subscribe is called here, the
        // caller gets only the Disposable and sees the reply through the callback.
        // observeOn(mainThread) makes both callback paths run on the Android main thread; map sits
        // before that switch, so it runs on the thread the task emits on.
        return PBRxTask(request, response).apply {
            setOP(13057)
        }.observe()
            .map { buildMyVerifyStateResponse(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyMyVerifyStateSuccess(callback, result) },
                { e -> notifyMyVerifyStateError(callback, e) }
            )
    }

    /**
     * If the reply type declares required fields that are still unset, build() throws, and the
     * chain goes to the error helper instead of the success one.
     */
    private fun buildMyVerifyStateResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVERMyVerifyState.Builder): LiZhiCommonVerify.ResponseCommonVERMyVerifyState {
        MethodTracer.i(82241)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82241)
        return buildResponse
    }

    /**
     * Under RxJava 2, if callback.onSuccess throws, the subscriber disposes itself and passes that
     * exception to notifyMyVerifyStateError. One callback can therefore see onSuccess followed by
     * onError.
     */
    private fun notifyMyVerifyStateSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVERMyVerifyState
    ) {
        MethodTracer.i(82242)
        callback.onSuccess(result)
        MethodTracer.o(82242)
    }

    /**
     * The callback is told first and the trace printed after. If onError itself throws, the trace
     * is skipped and RxJava reports both exceptions to its global error handler.
     */
    private fun notifyMyVerifyStateError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82243)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82243)
    }

    /**
     * 获取业务认证状态
     */
    fun sendBusinessVerifyState(businessId: Int, callback: INetResponseCallback<Any?>): Disposable {
        // Sends only the header and businessId. There is no user-id fallback here, so a request
        // built without a header uid carries no user id at all.
        MethodTracer.i(82230)
        val request = LiZhiCommonVerify.RequestCommonVERBusinessVerified.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonVERBusinessVerified.newBuilder()
        request.run {
            head = buildHeader()
            setBusinessId(businessId)
        }
        // Same chain shape as sendMyVerifyState, with its own op value and its own typed build and
        // notify helpers.
        return PBRxTask(request, response).apply {
            setOP(13056)
        }.observe()
            .map { buildBusinessVerifiedResponse(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyBusinessVerifiedSuccess(callback, result) },
                { e -> notifyBusinessVerifiedError(callback, e) }
            )
    }

    /**
     * One helper per reply type keeps each map lambda typed, so the success helper receives the
     * concrete message class rather than a bare builder.
     */
    private fun buildBusinessVerifiedResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVERBusinessVerified.Builder): LiZhiCommonVerify.ResponseCommonVERBusinessVerified {
        MethodTracer.i(82244)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82244)
        return buildResponse
    }

    private fun notifyBusinessVerifiedSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVERBusinessVerified
    ) {
        MethodTracer.i(82245)
        callback.onSuccess(result)
        MethodTracer.o(82245)
    }

    private fun notifyBusinessVerifiedError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82246)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82246)
    }

    /**
     * 验证用户身份认证
     */
    fun sendCheckVerifyIdentity(
        businessId: Int,
        structVERIdentity: StructVERIdentity?,
        callback: INetResponseCallback<Any?>
    ): Disposable {
        // The header and businessId are always set; the identity is optional.
        MethodTracer.i(82231)
        val request = LiZhiCommonVerify.RequestCommonVERCheckVerifyIdentity.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity.newBuilder()
        request.run {
            head = buildHeader()
            setBusinessId(businessId)
            // A null identity leaves the field unset. Inside run the receiver is the identity, yet
            // setIdentity still resolves to the outer request builder, so the converted proto
            // lands on the request.
            structVERIdentity?.run {
                setIdentity(structVERIdentity.toProto())
            }
        }
        return PBRxTask(request, response).apply {
            setOP(13058)
        }.observe()
            .map { response -> buildVerifyIdentityResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyVerifyIdentitySuccess(callback, result) },
                { e -> notifyVerifyIdentityError(callback, e) }
            )
    }

    /**
     * Same build step as the other helpers; a failure here reaches notifyVerifyIdentityError
     * rather than the success helper.
     */
    private fun buildVerifyIdentityResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity.Builder): LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity {
        MethodTracer.i(82247)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82247)
        return buildResponse
    }

    private fun notifyVerifyIdentitySuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity
    ) {
        MethodTracer.i(82248)
        callback.onSuccess(result)
        MethodTracer.o(82248)
    }

    private fun notifyVerifyIdentityError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82249)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82249)
    }

    /**
     * 认证双要素
     */
    fun sendCheckDualElements(name: String, idNumber: String, callback: INetResponseCallback<Any?>): Disposable {
        // name and idNumber are each optional: an empty string is skipped, so a call with both
        // empty sends a request holding only the header. This method has no user-id fallback.
        MethodTracer.i(82232)
        val request = LiZhiCommonVerify.RequestCommonVERCheckDualElements.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonVERCheckDualElements.newBuilder()
        request.run {
            head = buildHeader()
            if (name.isNotEmpty()) {
                setUserName(name)
            }
            if (idNumber.isNotEmpty()) {
                setIdCard(idNumber)
            }
        }
        // No input check happens before the request goes out. Whatever the two strings hold is
        // sent as-is and judged by the server's reply.
        return PBRxTask(request, response).apply {
            setOP(13061)
        }.observe()
            .map { response -> buildDualElementsResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyDualElementsSuccess(callback, result) },
                { e -> notifyDualElementsError(callback, e) }
            )
    }

    private fun buildDualElementsResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVERCheckDualElements.Builder): LiZhiCommonVerify.ResponseCommonVERCheckDualElements {
        MethodTracer.i(82250)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82250)
        return buildResponse
    }

    private fun notifyDualElementsSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVERCheckDualElements
    ) {
        MethodTracer.i(82251)
        callback.onSuccess(result)
        MethodTracer.o(82251)
    }

    private fun notifyDualElementsError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82252)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82252)
    }

    /**
     * 获取业务属性
     */
    fun sendBusinessProperty(businessId: Int, callback: INetResponseCallback<Any?>): Disposable {
        // Same shape as sendBusinessVerifyState: header plus businessId, with no user-id fallback;
        // only the message types and op value differ.
        MethodTracer.i(82233)
        val request = LiZhiCommonVerify.RequestCommonVERBusinessProperty.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonVERBusinessProperty.newBuilder()
        request.run {
            head = buildHeader()
            setBusinessId(businessId)
        }
        return PBRxTask(request, response).apply {
            setOP(13062)
        }.observe()
            .map { response -> buildBusinessPropertyResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyBusinessPropertySuccess(callback, result) },
                { e -> notifyBusinessPropertyError(callback, e) }
            )
    }

    private fun buildBusinessPropertyResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVERBusinessProperty.Builder): LiZhiCommonVerify.ResponseCommonVERBusinessProperty {
        MethodTracer.i(82253)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82253)
        return buildResponse
    }

    private fun notifyBusinessPropertySuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVERBusinessProperty
    ) {
        MethodTracer.i(82254)
        callback.onSuccess(result)
        MethodTracer.o(82254)
    }

    private fun notifyBusinessPropertyError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82255)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82255)
    }

    /**
     * certType, businessId and verifyType are always written; verifyType goes into the face-type
     * field. metaInfo goes into the face-id field, returnUrl into the return-url field and
     * transactionId into the encrypted-data field, each only when non-empty. identity is converted
     * with toProto only when non-null.
     */
    fun sendZhiMaParameter(
        businessId: Int,
        certType: Int,
        identity: StructVERIdentity?,
        verifyType: Int,
        returnUrl: String,
        transactionId: String,
        metaInfo: String,
        callback: INetResponseCallback<Any?>
    ): Disposable {
        MethodTracer.i(82234)
        val request = LiZhiCommonVerify.RequestCommonZhiMaParameter.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonZhiMaParameter.newBuilder()
        request.run {
            head = buildHeader()
            setCertType(certType)
            setBusinessId(businessId)
            setFaceType(verifyType)
            if (metaInfo.isNotEmpty()) {
                setFaceId(metaInfo)
            }
            if (identity != null) {
                setIdentity(identity.toProto())
            }
            if (returnUrl.isNotEmpty()) {
                setReturnUrl(returnUrl)
            }
            if (transactionId.isNotEmpty()) {
                setEncryptedData(transactionId)
            }
            // Same uid check as in sendMyVerifyState. The log text names requestZhiMaParameter,
            // which tells this entry apart from the other two methods that use the fallback.
            if (buildHeader().uid == 0L && LZAuthenticationManager.userId != 0L) {
                setUserId(LZAuthenticationManager.userId)
                Logz.tag("AuthBusinessManager").i("requestZhiMaParameter 未登录通过userId校验 ")
            }
        }
        return PBRxTask(request, response).apply {
            setOP(13059)
        }.observe()
            .map { response -> buildZhiMaParameterResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyZhiMaParameterSuccess(callback, result) },
                { e -> notifyZhiMaParameterError(callback, e) }
            )
    }

    /**
     * The built reply is passed on unchanged; no field of it is read or checked in this class.
     */
    private fun buildZhiMaParameterResponse(response_Builder: LiZhiCommonVerify.ResponseCommonZhiMaParameter.Builder): LiZhiCommonVerify.ResponseCommonZhiMaParameter {
        MethodTracer.i(82256)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82256)
        return buildResponse
    }

    private fun notifyZhiMaParameterSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonZhiMaParameter
    ) {
        MethodTracer.i(82257)
        callback.onSuccess(result)
        MethodTracer.o(82257)
    }

    private fun notifyZhiMaParameterError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82258)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82258)
    }

    /**
     * bizNo becomes the face-pay voucher, serverCookie the server-random field and transactionId
     * the intent field, each only when non-empty; certType is always set. This is one of three
     * send methods, with sendMyVerifyState and sendZhiMaParameter, that add the stored user id
     * when the header uid is 0L.
     */
    fun sendZhiMaVerifyResult(
        certType: Int,
        bizNo: String,
        serverCookie: String,
        transactionId: String,
        callback: INetResponseCallback<Any?>
    ): Disposable {
        MethodTracer.i(82235)
        val request = LiZhiCommonVerify.RequestCommonZhimaVerifyResult.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonZhimaVerifyResult.newBuilder()
        request.run {
            head = buildHeader()
            setCertType(certType)
            if (bizNo.isNotEmpty()) {
                setFacePayVoucher(bizNo)
            }
            if (serverCookie.isNotEmpty()) {
                setServerRandom(serverCookie)
            }
            if (transactionId.isNotEmpty()) {
                setIntent(transactionId)
            }
            // With header uid 0L and a stored userId of 0L, the request goes out with neither
            // value set and nothing is logged.
            if (buildHeader().uid == 0L && LZAuthenticationManager.userId != 0L) {
                setUserId(LZAuthenticationManager.userId)
                Logz.tag("AuthBusinessManager").i("requestZhiMaVerifyResult 未登录通过userId校验 ")
            }
        }
        return PBRxTask(request, response).apply {
            setOP(13060)
        }.observe()
            .map { response -> buildZhimaVerifyResultResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyZhimaVerifyResultSuccess(callback, result) },
                { e -> notifyZhimaVerifyResultError(callback, e) }
            )
    }

    private fun buildZhimaVerifyResultResponse(response_Builder: LiZhiCommonVerify.ResponseCommonZhimaVerifyResult.Builder): LiZhiCommonVerify.ResponseCommonZhimaVerifyResult {
        MethodTracer.i(82259)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82259)
        return buildResponse
    }

    private fun notifyZhimaVerifyResultSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonZhimaVerifyResult
    ) {
        MethodTracer.i(82260)
        callback.onSuccess(result)
        MethodTracer.o(82260)
    }

    private fun notifyZhimaVerifyResultError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82261)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82261)
    }

    //开始上传
    fun sendStartUpload(businessId: Int, identity: StructVERIdentity?, isMinor: Boolean, transactionId: String, callback: INetResponseCallback<Any?>): Disposable {
        // identity is added only when non-null, and transactionId goes into the folder field only
        // when non-empty. isMinor is always written, true or false, into the is-check-self-account
        // field.
        MethodTracer.i(82236)
        val request = LiZhiCommonVerify.RequestCommonVERStartUpload.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonVERStartUpload.newBuilder()
        request.run {
            head = buildHeader()
            setBusinessId(businessId)
            if (identity != null) {
                setIdentity(identity.toProto())
            }
            // This is the only send method that writes isMinor into this field; sendUploadImage
            // and sendEndUpload put it into different fields.
            setIsCheckSelfAccount(isMinor)
            if (transactionId.isNotEmpty()) {
                setFolder(transactionId)
            }
        }

        return PBRxTask(request, response).apply {
            setOP(13063)
        }.observe()
            .map { response -> buildStartUploadResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyStartUploadSuccess(callback, result) },
                { e -> notifyStartUploadError(callback, e) }
            )
    }

    private fun buildStartUploadResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVERStartUpload.Builder): LiZhiCommonVerify.ResponseCommonVERStartUpload {
        MethodTracer.i(82262)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82262)
        return buildResponse
    }

    private fun notifyStartUploadSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVERStartUpload
    ) {
        MethodTracer.i(82263)
        callback.onSuccess(result)
        MethodTracer.o(82263)
    }

    private fun notifyStartUploadError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82264)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82264)
    }

    //上传图片
    fun sendUploadImage(recordId: Long, faceInfo: StructVERVerifyImage?, isMinor: Boolean, callback: INetResponseCallback<Any?>): Disposable {
        // Sends one image under recordId. A null faceInfo sends no face data, and isMinor is
        // written into the HubbleDayaMirrorHorizontal field on every call.
        MethodTracer.i(82237)
        val request = LiZhiCommonVerify.RequestCommonVERUploadImage.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonVERUploadImage.newBuilder()
        request.run {
            head = buildHeader()
            setRecordId(recordId)
            // toProto runs here on the caller's thread, before any scheduler switch, so the cost
            // of converting the image is paid by whichever thread calls this method.
            if (faceInfo != null) {
                setFaceInfo(faceInfo.toProto())
            }
            setHubbleDayaMirrorHorizontal(isMinor)
        }
        return PBRxTask(request, response).apply {
            setOP(13064)
        }.observe()
            .map { response -> buildUploadImageResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyUploadImageSuccess(callback, result) },
                { e -> notifyUploadImageError(callback, e) }
            )
    }

    private fun buildUploadImageResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVERUploadImage.Builder): LiZhiCommonVerify.ResponseCommonVERUploadImage {
        MethodTracer.i(82265)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82265)
        return buildResponse
    }

    private fun notifyUploadImageSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVERUploadImage
    ) {
        MethodTracer.i(82266)
        callback.onSuccess(result)
        MethodTracer.o(82266)
    }

    private fun notifyUploadImageError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82267)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82267)
    }

    //上传结束
    fun sendEndUpload(
        recordId: Long,
        isMinor: Boolean,
        callback: INetResponseCallback<Any?>
    ): Disposable {
        // Both recordId and isMinor are set on every call, with isMinor carried in the BOnlyRecord
        // flag. Unlike the start-upload request, no identity or transaction id goes with it.
        MethodTracer.i(82238)
        val request = LiZhiCommonVerify.RequestCommonVEREndUpload.newBuilder()
        val response = LiZhiCommonVerify.ResponseCommonVEREndUpload.newBuilder()
        request.run {
            head = buildHeader()
            setRecordId(recordId)
            setBOnlyRecord(isMinor)
        }
        return PBRxTask(request, response).apply {
            setOP(13065)
        }.observe()
            .map { response -> buildEndUploadResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> notifyEndUploadSuccess(callback, result) },
                { e -> notifyEndUploadError(callback, e) }
            )
    }

    private fun buildEndUploadResponse(response_Builder: LiZhiCommonVerify.ResponseCommonVEREndUpload.Builder): LiZhiCommonVerify.ResponseCommonVEREndUpload {
        MethodTracer.i(82268)
        val buildResponse = response_Builder.build()
        MethodTracer.o(82268)
        return buildResponse
    }

    private fun notifyEndUploadSuccess(
        callback: INetResponseCallback<Any?>,
        result: LiZhiCommonVerify.ResponseCommonVEREndUpload
    ) {
        MethodTracer.i(82269)
        callback.onSuccess(result)
        MethodTracer.o(82269)
    }

    private fun notifyEndUploadError(callback: INetResponseCallback<Any?>, e: Throwable) {
        MethodTracer.i(82270)
        callback.onError(e)
        e.printStackTrace()
        MethodTracer.o(82270)
    }

    /**
     * Interface entry point: the typed callback is passed straight to sendMyVerifyState, and the
     * Disposable comes back as Any. The request is already subscribed by the time this returns.
     */
    override fun requestMyVerifyState(
        certType: Int,
        bizNo: String,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERMyVerifyState>
    ): Any {
        MethodTracer.i(82273)
        val request = sendMyVerifyState(certType, bizNo, callback)
        MethodTracer.o(82273)
        return request
    }

    /**
     * The caller's typed callback is handed on unchanged, so success delivers the
     * business-verified reply built by buildBusinessVerifiedResponse.
     */
    override fun requestBusinessVerifyState(businessId: Int, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERBusinessVerified>): Any {
        MethodTracer.i(82275)
        val request = sendBusinessVerifyState(businessId, callback)
        MethodTracer.o(82275)
        return request
    }

    /**
     * A null identity passes through, and the request then goes out without an identity field.
     */
    override fun checkVerifyIdentity(
        businessId: Int,
        identity: StructVERIdentity?,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity>
    ): Any {
        MethodTracer.i(82277)
        val request = sendCheckVerifyIdentity(
            businessId,
            identity,
            callback
        )
        MethodTracer.o(82277)
        return request
    }

    /**
     * Empty strings pass through and are dropped by sendCheckDualElements, not rejected here.
     */
    override fun checkDualElements(name: String, idNumber: String, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERCheckDualElements>): Any {
        MethodTracer.i(82279)
        val request = sendCheckDualElements(name, idNumber, callback)
        MethodTracer.o(82279)
        return request
    }

    override fun requestBusinessProperty(businessId: Int, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERBusinessProperty>): Any {
        MethodTracer.i(82280)
        val request = sendBusinessProperty(businessId, callback)
        MethodTracer.o(82280)
        return request
    }

    /**
     * The three trailing String parameters are positional. Swapping returnUrl, transactionId and
     * metaInfo would move values into the wrong request fields without a compile error.
     */
    override fun requestZhiMaParameter(businessId: Int, certType: Int, identity: StructVERIdentity?, verifyType: Int, returnUrl: String, transactionId: String, metaInfo: String, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonZhiMaParameter>): Any {
        MethodTracer.i(82281)
        val request = sendZhiMaParameter(businessId, certType, identity, verifyType, returnUrl, transactionId, metaInfo, callback)
        MethodTracer.o(82281)
        return request
    }

    /**
     * bizNo, serverCookie and transactionId are all Strings, mapped in that order to the voucher,
     * server-random and intent fields, so argument order matters here too.
     */
    override fun requestZhiMaVerifyResult(certType: Int, bizNo: String, serverCookie: String, transactionId: String, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonZhimaVerifyResult>): Any {
        MethodTracer.i(82282)
        val request = sendZhiMaVerifyResult(certType, bizNo, serverCookie, transactionId, callback)
        MethodTracer.o(82282)
        return request
    }

    /**
     * isMinor and transactionId reach sendStartUpload unchanged.
     */
    override fun requestStartUpload(businessId: Int, identity: StructVERIdentity?, isMinor: Boolean, transactionId: String, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERStartUpload>): Any {
        MethodTracer.i(82283)
        val request = sendStartUpload(businessId, identity, isMinor, transactionId, callback)
        MethodTracer.o(82283)
        return request
    }

    /**
     * The same isMinor flag that sendStartUpload sends as the self-account check is sent here in
     * the mirror field.
     */
    override fun requestUploadImage(recordId: Long, faceInfo: StructVERVerifyImage?, isMinor: Boolean, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERUploadImage>): Any {
        MethodTracer.i(82284)
        val request = sendUploadImage(recordId, faceInfo, isMinor, callback)
        MethodTracer.o(82284)
        return request
    }

    /**
     * Returns the Disposable of the end-upload chain as Any, like the other request overrides.
     */
    override fun requestEndUpload(recordId: Long, isMinor: Boolean, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVEREndUpload>): Any {
        MethodTracer.i(82285)
        val request = sendEndUpload(recordId, isMinor, callback)
        MethodTracer.o(82285)
        return request
    }

    /**
     * Unlike the other overrides, this starts no protobuf request and returns nothing. The
     * context, scheme and callback are handed directly to the ThirdPartyVerifyManager singleton.
     */
    override fun startThirdPartyVerify(context: Context, scheme: String, callback: ThirdPartyVerifyManager.FaceVerifyCallback) {
        MethodTracer.i(82239)
        ThirdPartyVerifyManager.get().startThirdPartyVerify(context, scheme, callback)
        MethodTracer.o(82239)
    }
}
