/*
 * Declares thirteen account calls, each typed by its own Request and Response struct and offered
 * twice under one name. The callback form reports through a MethodCallback and hands back a Future
 * straight away, and the suspend form returns the ITResponse itself. The two forms differ only by
 * the callback parameter, so an implementer must supply both for every call, twenty-six methods in
 * all.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.request.RequestCheckChangeAccountData
import com.dordalio.protocol.account.request.RequestCheckCurrentUserAuthCode
import com.dordalio.protocol.account.request.RequestGetAccountChangeInfo
import com.dordalio.protocol.account.request.RequestGetAssestBalance
import com.dordalio.protocol.account.request.RequestGetPlaylist
import com.dordalio.protocol.account.request.RequestGetUserHonorInfo
import com.dordalio.protocol.account.request.RequestGetUserMuiscWork
import com.dordalio.protocol.account.request.RequestGetUserMusicWorkList
import com.dordalio.protocol.account.request.RequestOperationThirdAccountBind
import com.dordalio.protocol.account.request.RequestRechangeBindPhone
import com.dordalio.protocol.account.request.RequestSaveUserNoteName
import com.dordalio.protocol.account.request.RequestUpdatePlaylist
import com.dordalio.protocol.account.request.RequestUserNoteNameList
import com.dordalio.protocol.account.response.ResponseCheckChangeAccountData
import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode
import com.dordalio.protocol.account.response.ResponseGetAccountChangeInfo
import com.dordalio.protocol.account.response.ResponseGetAssestBalance
import com.dordalio.protocol.account.response.ResponseGetPlaylist
import com.dordalio.protocol.account.response.ResponseGetUserHonorInfo
import com.dordalio.protocol.account.response.ResponseGetUserMuiscWork
import com.dordalio.protocol.account.response.ResponseGetUserMusicWorkList
import com.dordalio.protocol.account.response.ResponseOperationThirdAccountBind
import com.dordalio.protocol.account.response.ResponseRechangeBindPhone
import com.dordalio.protocol.account.response.ResponseSaveUserNoteName
import com.dordalio.protocol.account.response.ResponseUpdatePlaylist
import com.dordalio.protocol.account.response.ResponseUserNoteNameList

/**
 * 用户模块: each call in two forms, with a MethodCallback (returns the Future at once) and as a suspend call.
 */
interface AccountService {
    /**
     * In the callback forms the typed payload reaches the callback wrapped in ITResponse. The
     * returned Future is the caller's handle for cancelling the call, as the suspend bridges in
     * AttributionServiceClient use it.
     */
    fun checkChangeAccountData(request: RequestCheckChangeAccountData, callback: MethodCallback<ITResponse<ResponseCheckChangeAccountData>>): Future

    /**
     * The generic argument of ITResponse in each callback is what a client turns into a TypeToken
     * to decode the reply, the way AttributionServiceClient does for its own calls.
     */
    fun checkCurrentUserAuthCode(request: RequestCheckCurrentUserAuthCode, callback: MethodCallback<ITResponse<ResponseCheckCurrentUserAuthCode>>): Future

    fun getAccountChangeInfo(request: RequestGetAccountChangeInfo, callback: MethodCallback<ITResponse<ResponseGetAccountChangeInfo>>): Future

    /**
     * RequestGetAssestBalance declares no properties, so the request goes out as a bare instance.
     * ResponseGetAssestBalance declares none either, so the typed payload inside the ITResponse
     * holds nothing to read.
     */
    fun getAssestBalance(request: RequestGetAssestBalance, callback: MethodCallback<ITResponse<ResponseGetAssestBalance>>): Future

    fun getPlaylist(request: RequestGetPlaylist, callback: MethodCallback<ITResponse<ResponseGetPlaylist>>): Future

    fun getUserHonorInfo(request: RequestGetUserHonorInfo, callback: MethodCallback<ITResponse<ResponseGetUserHonorInfo>>): Future

    fun getUserMuiscWork(request: RequestGetUserMuiscWork, callback: MethodCallback<ITResponse<ResponseGetUserMuiscWork>>): Future

    fun getUserMusicWorkList(request: RequestGetUserMusicWorkList, callback: MethodCallback<ITResponse<ResponseGetUserMusicWorkList>>): Future

    fun operationThirdAccountBind(request: RequestOperationThirdAccountBind, callback: MethodCallback<ITResponse<ResponseOperationThirdAccountBind>>): Future

    fun rechangeBindPhone(request: RequestRechangeBindPhone, callback: MethodCallback<ITResponse<ResponseRechangeBindPhone>>): Future

    fun saveUserNoteName(request: RequestSaveUserNoteName, callback: MethodCallback<ITResponse<ResponseSaveUserNoteName>>): Future

    fun updatePlaylist(request: RequestUpdatePlaylist, callback: MethodCallback<ITResponse<ResponseUpdatePlaylist>>): Future

    /**
     * Both fields of ResponseUserNoteNameList are nullable, so the list of UserNoteName may be
     * absent from a reply and must be checked before it is read.
     */
    fun userNoteNameList(request: RequestUserNoteNameList, callback: MethodCallback<ITResponse<ResponseUserNoteNameList>>): Future

    /**
     * The suspend forms start here, one for each callback form above and taking the same request
     * type. Each is declared to return a non-null ITResponse, unlike the nullable results declared
     * by UserRelationService.
     */
    suspend fun checkChangeAccountData(request: RequestCheckChangeAccountData): ITResponse<ResponseCheckChangeAccountData>

    suspend fun checkCurrentUserAuthCode(request: RequestCheckCurrentUserAuthCode): ITResponse<ResponseCheckCurrentUserAuthCode>

    suspend fun getAccountChangeInfo(request: RequestGetAccountChangeInfo): ITResponse<ResponseGetAccountChangeInfo>

    suspend fun getAssestBalance(request: RequestGetAssestBalance): ITResponse<ResponseGetAssestBalance>

    suspend fun getPlaylist(request: RequestGetPlaylist): ITResponse<ResponseGetPlaylist>

    suspend fun getUserHonorInfo(request: RequestGetUserHonorInfo): ITResponse<ResponseGetUserHonorInfo>

    suspend fun getUserMuiscWork(request: RequestGetUserMuiscWork): ITResponse<ResponseGetUserMuiscWork>

    suspend fun getUserMusicWorkList(request: RequestGetUserMusicWorkList): ITResponse<ResponseGetUserMusicWorkList>

    suspend fun operationThirdAccountBind(request: RequestOperationThirdAccountBind): ITResponse<ResponseOperationThirdAccountBind>

    suspend fun rechangeBindPhone(request: RequestRechangeBindPhone): ITResponse<ResponseRechangeBindPhone>

    suspend fun saveUserNoteName(request: RequestSaveUserNoteName): ITResponse<ResponseSaveUserNoteName>

    suspend fun updatePlaylist(request: RequestUpdatePlaylist): ITResponse<ResponseUpdatePlaylist>

    /**
     * The result type matches the callback form's, so code that moves between the two styles reads
     * the same ResponseUserNoteNameList fields.
     */
    suspend fun userNoteNameList(request: RequestUserNoteNameList): ITResponse<ResponseUserNoteNameList>
}
