/*
 * Wraps the three upload requests for ID photos: start, upload one image, and end. Each is sent
 * through AuthBusinessManager and answered on its own listener. The class keeps no state between
 * calls, so the caller supplies the recordId to the image and end requests. Start and image
 * failures carry a code: the server's rcode, or -1 when the request itself failed. The end request
 * reports failure without a code but may first deliver a server prompt.
 */
package com.dorvinia.cylavik.authentication.mvp.repository

import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IEndUploadListener
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IStartUploadListener
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IUploadImageListener
import com.dorvinia.cylavik.authentication.network.INetResponseCallback
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 证件照上传仓库
 */
class UploadImageRepository : BaseRepository() {
    /**
     * 请求开始上传操作
     */
    fun requestStartUpload(businessId: Int, identity: StructVERIdentity?, isMinor: Boolean, listener: IStartUploadListener) {
        // Only the start request is given LZAuthenticationManager.serverCookie here; the image and
        // end requests are not passed it.
        val disposable = AuthBusinessManager.get().sendStartUpload(businessId, identity, isMinor, LZAuthenticationManager.serverCookie,
                object : INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERStartUpload> {
                    override fun onError(e: Throwable) {
                        // -1 is reported when the request itself fails, while a reply with rcode 5
                        // reaches the listener as onStartUploadFail(5).
                        listener.onStartUploadFail(-1)
                    }

                    override fun onSuccess(resp: LiZhiCommonVerify.ResponseCommonVERStartUpload) {
                        if (resp.rcode == 0) {
                            listener.onStartUploadSuccess(resp)
                        } else {
                            listener.onStartUploadFail(resp.rcode)
                        }
                    }
                })
        compositeDisposable.add(disposable)

    }

    /**
     * 请求上传证件照
     */
    fun requestUploadImage(recordId: Long, image: StructVERVerifyImage?, isMinor: Boolean, listener: IUploadImageListener) {
        val disposable = AuthBusinessManager.get().sendUploadImage(recordId, image, isMinor,
                object : INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERUploadImage> {
                    override fun onError(e: Throwable) {
                        // Same convention as the start request: -1 for a failed request, otherwise
                        // the server's nonzero rcode.
                        listener.onUploadImageFail(-1)
                    }

                    override fun onSuccess(resp: LiZhiCommonVerify.ResponseCommonVERUploadImage) {
                        if (resp.rcode == 0) {
                            listener.onUploadImageSuccess(resp)
                        } else {
                            listener.onUploadImageFail(resp.rcode)
                        }
                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * 结束上传流程
     */
    fun requestEndUpload(recordId: Long, isMinor: Boolean, listener: IEndUploadListener) {
        val disposable =AuthBusinessManager.get().sendEndUpload(recordId, isMinor,
                object : INetResponseCallback<LiZhiCommonVerify.ResponseCommonVEREndUpload> {
                    override fun onError(e: Throwable) {
                        listener.onEndUploadFail()
                    }

                    override fun onSuccess(resp: LiZhiCommonVerify.ResponseCommonVEREndUpload) {
                        val prompt = resp.prompt
                        // The prompt is shown and forwarded before rcode is checked, so a listener
                        // may get onEndUploadPrompt followed by either onEndUploadSuccess or
                        // onEndUploadFail. A prompt with a null msg is forwarded as an empty
                        // string.
                        if (prompt != null) {
                            PromptUtil.getInstance().showPrompt(prompt)
                            listener.onEndUploadPrompt(prompt.msg ?: "")
                        }
                        if (resp.rcode == 0) {
                            listener.onEndUploadSuccess(resp)
                        } else {
                            listener.onEndUploadFail()
                        }
                    }

                })
        // Like the other two requests, added to the inherited compositeDisposable.
        compositeDisposable.add(disposable)
    }

}
