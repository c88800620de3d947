/*
 * Contract for the verification server calls. Each request takes a typed INetResponseCallback for
 * its protocol response and returns T, whose meaning is left to the implementation. The upload
 * calls share an isMinor flag. Only requestStartUpload takes businessId and identity, while image
 * and end uploads are keyed by a Long recordId. startThirdPartyVerify is the one member that
 * returns nothing and reports through ThirdPartyVerifyManager.FaceVerifyCallback.
 */
package com.dorvinia.cylavik.authentication.manager

import android.content.Context

import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage
import com.dorvinia.cylavik.authentication.manager.impl.ThirdPartyVerifyManager
import com.dorvinia.cylavik.authentication.network.INetResponseCallback

interface IAuthBusinessManager<T> {

    fun requestMyVerifyState(
        certType: Int,
        bizNo: String,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERMyVerifyState>
    ): T

    fun requestBusinessVerifyState(
        businessId: Int,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERBusinessVerified>
    ): T

    fun requestStartUpload(
        businessId: Int,
        identity: StructVERIdentity?,
        isMinor: Boolean,
        transactionId: String,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERStartUpload>
    ): T

    fun requestUploadImage(
        recordId: Long,
        image: StructVERVerifyImage?,
        isMinor: Boolean,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERUploadImage>
    ): T

    fun requestEndUpload(
        recordId: Long,
        isMinor: Boolean,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVEREndUpload>
    ): T

    fun checkVerifyIdentity(
        businessId: Int,
        identity: StructVERIdentity?,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity>
    ): T

    fun requestBusinessProperty(
        businessId: Int,
        callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERBusinessProperty>
    ): T

    fun requestZhiMaParameter(businessId: Int, certType: Int, identity: StructVERIdentity?, verifyType: Int, returnUrl: String, transactionId: String, metaInfo: String, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonZhiMaParameter>): T

    /**
     * serverCookie and transactionId are passed separately here. In LZAuthenticationManager, the
     * transactionId given to listeners is taken from serverCookie.
     */
    fun requestZhiMaVerifyResult(certType: Int, bizNo: String, serverCookie: String, transactionId: String, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonZhimaVerifyResult>): T

    /**
     * Takes the raw name and id number strings rather than a StructVERIdentity.
     */
    fun checkDualElements(name: String, idNumber: String, callback: INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERCheckDualElements>): T

    /**
     * Same signature as IThirdPartyVerifyManager's method, so one object can serve both
     * interfaces.
     */
    fun startThirdPartyVerify(context: Context, scheme: String, callback: ThirdPartyVerifyManager.FaceVerifyCallback)
}
