/*
 * Declares the operations of a common request/response service, fourteen in all, and gives each
 * one two overloads that take the same request type. One overload takes a MethodCallback that
 * receives an ITResponse wrapping the operation's response type, and it returns an lthrift Future.
 * The other is a suspend function that returns that ITResponse directly. Every operation pairs one
 * request class with one response class, so a new operation follows the pattern by declaring both
 * overloads with its own pair.
 */
package com.dordalio.protocol.common.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.common.request.RequestAccountSecurityMenu
import com.dordalio.protocol.common.request.RequestAppGrayDetection
import com.dordalio.protocol.common.request.RequestCommonUpload
import com.dordalio.protocol.common.request.RequestDelUploadField
import com.dordalio.protocol.common.request.RequestFeedbackPopTimes
import com.dordalio.protocol.common.request.RequestGetUserConsumeLimitInfo
import com.dordalio.protocol.common.request.RequestLaunchAppPopup
import com.dordalio.protocol.common.request.RequestLoginStatus
import com.dordalio.protocol.common.request.RequestMenuItemCheck
import com.dordalio.protocol.common.request.RequestOperateUserConsumeLimit
import com.dordalio.protocol.common.request.RequestRecommendMedia
import com.dordalio.protocol.common.request.RequestShowSendGiftNamed
import com.dordalio.protocol.common.request.RequestSocialTabInfo
import com.dordalio.protocol.common.request.RequestUserActionExposure
import com.dordalio.protocol.common.response.ResponseAccountSecurityMenu
import com.dordalio.protocol.common.response.ResponseAppGrayDetection
import com.dordalio.protocol.common.response.ResponseCommonUpload
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import com.dordalio.protocol.common.response.ResponseFeedbackPopTimes
import com.dordalio.protocol.common.response.ResponseGetUserConsumeLimitInfo
import com.dordalio.protocol.common.response.ResponseLaunchAppPopup
import com.dordalio.protocol.common.response.ResponseLoginStatus
import com.dordalio.protocol.common.response.ResponseMenuItemCheck
import com.dordalio.protocol.common.response.ResponseOperateUserConsumeLimit
import com.dordalio.protocol.common.response.ResponseRecommendMedia
import com.dordalio.protocol.common.response.ResponseShowSendGiftNamed
import com.dordalio.protocol.common.response.ResponseSocialTabInfo
import com.dordalio.protocol.common.response.ResponseUserActionExposure

/**
 * Implementations must supply both overloads for every operation. Kotlin tells them apart by
 * parameter count, so a call with only the request picks the suspend form, which has to run inside
 * a coroutine or another suspend function.
 */
interface CommonService {
    /**
     * This callback form is not a suspend function, so non-coroutine code can call it. The result
     * arrives through a callback typed as ITResponse<ResponseAppGrayDetection>, and the caller
     * also gets back a Future.
     */
    fun appGrayDetection(
        request: RequestAppGrayDetection,
        callback: MethodCallback<ITResponse<ResponseAppGrayDetection>>
    ): Future

    /**
     * This is the suspend form of the same operation. The caller waits at the call instead of
     * registering a callback, and gets the same ITResponse type that the callback form delivers.
     */
    suspend fun appGrayDetection(request: RequestAppGrayDetection): ITResponse<ResponseAppGrayDetection>

    fun delUploadFiled(
        request: RequestDelUploadField,
        callback: MethodCallback<ITResponse<ResponseDelUploadFiel>>
    ): Future

    suspend fun delUploadFiled(request: RequestDelUploadField): ITResponse<ResponseDelUploadFiel>

    fun commonUpload(
        request: RequestCommonUpload,
        callback: MethodCallback<ITResponse<ResponseCommonUpload>>
    ): Future

    suspend fun commonUpload(request: RequestCommonUpload): ITResponse<ResponseCommonUpload>

    fun accountSecurityMenu(
        request: RequestAccountSecurityMenu,
        callback: MethodCallback<ITResponse<ResponseAccountSecurityMenu>>
    ): Future

    suspend fun accountSecurityMenu(request: RequestAccountSecurityMenu): ITResponse<ResponseAccountSecurityMenu>

    fun menuItemCheck(
        request: RequestMenuItemCheck,
        callback: MethodCallback<ITResponse<ResponseMenuItemCheck>>
    ): Future

    suspend fun menuItemCheck(request: RequestMenuItemCheck): ITResponse<ResponseMenuItemCheck>

    /**
     * operateUserConsumeLimit and getUserConsumeLimitInfo are separate calls with separate request
     * types. Nothing in this interface fixes their order, so any sequencing between them is left
     * to the caller.
     */
    fun operateUserConsumeLimit(
        request: RequestOperateUserConsumeLimit,
        callback: MethodCallback<ITResponse<ResponseOperateUserConsumeLimit>>
    ): Future

    suspend fun operateUserConsumeLimit(request: RequestOperateUserConsumeLimit): ITResponse<ResponseOperateUserConsumeLimit>

    fun getUserConsumeLimitInfo(
        request: RequestGetUserConsumeLimitInfo,
        callback: MethodCallback<ITResponse<ResponseGetUserConsumeLimitInfo>>
    ): Future

    suspend fun getUserConsumeLimitInfo(request: RequestGetUserConsumeLimitInfo): ITResponse<ResponseGetUserConsumeLimitInfo>

    fun feedbackPopTimes(
        request: RequestFeedbackPopTimes,
        callback: MethodCallback<ITResponse<ResponseFeedbackPopTimes>>
    ): Future

    suspend fun feedbackPopTimes(request: RequestFeedbackPopTimes): ITResponse<ResponseFeedbackPopTimes>

    fun recommendMedia(
        request: RequestRecommendMedia,
        callback: MethodCallback<ITResponse<ResponseRecommendMedia>>
    ): Future

    suspend fun recommendMedia(request: RequestRecommendMedia): ITResponse<ResponseRecommendMedia>

    fun loginStatus(
        request: RequestLoginStatus,
        callback: MethodCallback<ITResponse<ResponseLoginStatus>>
    ): Future

    suspend fun loginStatus(request: RequestLoginStatus): ITResponse<ResponseLoginStatus>

    fun launchAppPopup(
        request: RequestLaunchAppPopup,
        callback: MethodCallback<ITResponse<ResponseLaunchAppPopup>>
    ): Future

    suspend fun launchAppPopup(request: RequestLaunchAppPopup): ITResponse<ResponseLaunchAppPopup>

    fun userActionExposure(
        request: RequestUserActionExposure,
        callback: MethodCallback<ITResponse<ResponseUserActionExposure>>
    ): Future

    suspend fun userActionExposure(request: RequestUserActionExposure): ITResponse<ResponseUserActionExposure>

    /**
     * The ITResponse delivered here wraps ResponseShowSendGiftNamed, whose rcode and prompt are
     * both nullable, so a handler must null-check each field before using it.
     */
    fun showSendGiftNamed(
        request: RequestShowSendGiftNamed,
        callback: MethodCallback<ITResponse<ResponseShowSendGiftNamed>>
    ): Future

    suspend fun showSendGiftNamed(request: RequestShowSendGiftNamed): ITResponse<ResponseShowSendGiftNamed>

    /**
     * ResponseSocialTabInfo allows a null list, null entries inside that list and a null
     * defaultSelectdOptionId. Code that reads the result from either overload has to handle all
     * three cases.
     */
    fun socialTabInfo(
        request: RequestSocialTabInfo,
        callback: MethodCallback<ITResponse<ResponseSocialTabInfo>>
    ): Future

    /**
     * Like every suspend overload here, this one returns the ITResponse wrapper rather than
     * ResponseSocialTabInfo itself, so the caller handles the same wrapper as in the callback
     * path.
     */
    suspend fun socialTabInfo(request: RequestSocialTabInfo): ITResponse<ResponseSocialTabInfo>
}
