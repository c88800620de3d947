/*
 * Sends the profile-page requests and returns their results to callers. Most methods build a
 * protobuf request whose head comes from PBHelper, pair it with an empty response builder in a
 * PBRxTask tagged with an op code, and build the response. They then switch to the main thread and
 * pass the result through a CallbackBase bound to this repository into a ResultCallback.
 * fetchUserPlusInfo instead returns a Deferred from PBCoTask, and the two suspend methods at the
 * end call IDL service clients that are built on first use. Follow results are written to local
 * storage on a background executor through FollowResultTask and FollowCountUpdateTask, while user
 * target info is saved through RxDB before its callback fires.
 */
package com.zentezo.zalnera.user.profile.mvvm.repository

import android.annotation.SuppressLint
import com.dorvinia.cylavik.network.PBHelper
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPFollowUser
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserRelationCardList
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserTargetInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPFollowUser
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserRelationCardList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import com.zentezo.zalnera.user.profile.mvvm.contract.UserInfoHomeComponent
import com.dordalio.protocol.common.request.RequestDelUploadField
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import com.dordalio.protocol.common.service.CommonServiceClient
import com.dordalio.protocol.user.response.ResponseUserHomePageInfo
import com.dordalio.protocol.user.service.UserServiceClient
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.UserPlusExProperty
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserPlusExPropertyStorage
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveUserDoing
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveUserDoing
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelperProvider
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor
import com.dorvinia.cylavik.common.base.events.FollowEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Deferred
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import observer.CallbackBase
import observer.ResultCallback
import org.greenrobot.eventbus.EventBus

/**
 * 个人主页 Repository
 */
class UserInfoHomeRespository : BaseTcpRpository(), UserInfoHomeComponent.IRespository {

    /**
     * common service
     */
    private val commonServiceLazy = lazy {
        // The client is created only when commonService is first read, and setConfig runs inside
        // apply before it is returned, so every call goes out with the IDL config.
        CommonServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * user service
     */
    private val userServiceLazy = lazy {
        // Built lazily in the same way as the common client, with the IDL config applied before
        // first use.
        UserServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }


    /**
     * 获取直播间的用户信息
     * @param userId Long 用户id
     * @param callback ResultCallback<ResponseLiveUserDoing>
     */
    @SuppressLint("CheckResult")
    override fun fetchLiveUserDoing(
        userId: Long,
        callback: ResultCallback<ResponseLiveUserDoing>
    ) {

        // The response builder stays empty until PBRxTask fills it; the map step below turns the
        // filled builder into an immutable message.
        val requestBuilder = RequestLiveUserDoing.newBuilder()
        val responseBuilder = ResponseLiveUserDoing.newBuilder()
        requestBuilder.apply {
            head = PBHelper.buildHead()
            this.userId = userId
        }

        val rxTask = PBRxTask(requestBuilder, responseBuilder)
        // The op code picks the server operation for this request; each Rx request method in this
        // class sets a different value.
        rxTask.setOP(4836)

        rxTask.observe()
            .map {
                it.build()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CallbackBase<ResponseLiveUserDoing>(this@UserInfoHomeRespository) {
                override fun onSuccess(o: ResponseLiveUserDoing) {
                    callback.onResponse(o)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }
            })
    }

    /**
     * 关注/取关
     * @param type Int 1 ：关注，其他：取消关注
     * @param userId Long
     * @param callback ResultCallback<ResponsePPFollowUser>
     */
    @SuppressLint("CheckResult")
    override fun fetchPPFollowUser(
        type: Int,
        userId: Long,
        callback: ResultCallback<ResponsePPFollowUser>
    ) {

        // Per handleFollowResult, type 1 follows and any other value unfollows.
        val requestBuilder = RequestPPFollowUser.newBuilder()
        val responseBuilder = ResponsePPFollowUser.newBuilder()
        requestBuilder.apply {
            head = PBHelper.buildHead()
            this.type = type
            this.userId = userId
        }

        val rxTask = PBRxTask(requestBuilder, responseBuilder)
        rxTask.setOP(12340)

        rxTask.observe()
            .map {
                it.build()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CallbackBase<ResponsePPFollowUser>(this@UserInfoHomeRespository) {
                override fun onSuccess(o: ResponsePPFollowUser) {
                    // The caller gets the response on the main thread before the storage update is
                    // queued. Local relation and counts can therefore still be stale when
                    // onResponse runs.
                    callback.onResponse(o)
                    // 数据库处理
                    ThreadExecutor.execute(
                        FollowResultTask(this@UserInfoHomeRespository, type, userId, o),
                        ThreadExecutor.BACKGROUND
                    )
                }

                override fun onError(e1: Throwable) {
                    super.onError(e1)
                    callback.onError(e1)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun fetchUserTargetInfo(
        userId: Long,
        callback: ResultCallback<ResponsePPUserTargetInfo>
    ) {

        val requestBuilder = RequestPPUserTargetInfo.newBuilder()
        val responseBuilder = ResponsePPUserTargetInfo.newBuilder()
        requestBuilder.apply {
            head = PBHelper.buildHead()
            // With no session helper, fromUserId stays unset and the request is still sent.
            SessionDBHelperProvider.getHelper()?.let {
                // The tree's message names the asking user fromUserId and has no type.
                fromUserId = it.getSessionUid()
            }
            this.targetId = userId
        }

        val rxTask = PBRxTask(requestBuilder, responseBuilder)
        rxTask.setOP(12337)

        rxTask.observe()
            .map {
                it.build()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CallbackBase<ResponsePPUserTargetInfo>(this@UserInfoHomeRespository) {

                override fun onSuccess(o: ResponsePPUserTargetInfo) {
                    // Unlike the plain pass-through methods, the callback may be delayed here
                    // until the returned user has been written to the database.
                    handleUserTargetInfo(o, callback)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }
            })
    }

    /**
     * 获取 播放器媒体列表
     * @param userId Long
     * @param callback ResultCallback<ResponsePPPlayerMediaList>
     */
    @SuppressLint("CheckResult")
    fun fetchPlayerMediaList(
        userId: Long,
        callback: ResultCallback<ResponsePPPlayerMediaList>
    ) {
        val requestBuilder = RequestPPPlayerMediaList.newBuilder()
        val responseBuilder = ResponsePPPlayerMediaList.newBuilder()
        requestBuilder.apply {
            head = PBHelper.buildHead()
            this.userId = userId
        }

        val rxTask = PBRxTask(requestBuilder, responseBuilder)
        // The response goes to the caller unchanged, with no local storage step.
        rxTask.setOP(12404)

        rxTask.observe()
            .map {
                it.build()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CallbackBase<ResponsePPPlayerMediaList>(this@UserInfoHomeRespository) {
                override fun onSuccess(o: ResponsePPPlayerMediaList) {
                    callback.onResponse(o)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun requestPPPlayerMediaDel(
        media: PlayerCommonMedia,
        callback: ResultCallback<Boolean>
    ) {
        val requestBuilder = RequestPPPlayerMediaDel.newBuilder()
            .apply {
                head = PBHelper.buildHead()
                // The media's type and id are the only fields that identify what to delete.
                this.mediaType = media.type
                this.mediaId = media.id
            }
        val responseBuilder = ResponsePPPlayerMediaDel.newBuilder()

        val rxTask = PBRxTask(requestBuilder, responseBuilder)
        rxTask.setOP(12405)

        rxTask.observe()
            .map {
                it.build()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CallbackBase<ResponsePPPlayerMediaDel>(this@UserInfoHomeRespository) {
                override fun onSuccess(o: ResponsePPPlayerMediaDel) {
                    // Any prompt from the server is shown before the caller hears the result.
                    if (o.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(o.getPrompt())
                    }
                    // The response is reduced to a Boolean: rcode 0 gives true and any other code,
                    // for example 1, gives false.
                    callback?.onResponse(o.rcode == 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors are reported as false rather than through onError, so the caller sees
                    // a network failure the same way as a rejected delete.
                    callback?.onResponse(false)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }


    /**
     * 获取 用户附加信息
     * @param userId Long
     * @param scene Int
     */
    @SuppressLint("CheckResult")
    override fun fetchUserPlusInfo(userId: Long, scene: Int): Deferred<ResponsePPUserPlusInfo.Builder> {

        val requestBuilder = RequestPPUserPlusInfo.newBuilder()
        val responseBuilder = ResponsePPUserPlusInfo.newBuilder()
        requestBuilder.apply {
            head = PBHelper.buildHead()
            this.userId = userId
            this.userRightScene = scene
        }

        // PBCoTask is used instead of PBRxTask, so there is no callback and no main-thread switch.
        // The caller awaits a Deferred holding the response builder, not a built message.
        val rxTask = PBCoTask(requestBuilder, responseBuilder)
        rxTask.setOP(12338)

        return rxTask.sendAsync()
    }

    /**
     * 获取 用户关系卡片列表
     * @param userId Long
     * @param callback ResultCallback<ResponsePPUserRelationCardList>
     */
    @SuppressLint("CheckResult")
    override fun requestUserRelationCardList(userId: Long, callback: ResultCallback<ResponsePPUserRelationCardList>) {
        val requestBuilder = RequestPPUserRelationCardList.newBuilder()
        val responseBuilder = ResponsePPUserRelationCardList.newBuilder()
        requestBuilder.apply {
            head = PBHelper.buildHead()
            this.userId = userId
        }

        val rxTask = PBRxTask(requestBuilder, responseBuilder)
        // Pass-through like fetchPlayerMediaList: the built response goes straight to the
        // callback.
        rxTask.setOP(12423)

        rxTask.observe()
            .map {
                it.build()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CallbackBase<ResponsePPUserRelationCardList>(this@UserInfoHomeRespository) {
                override fun onSuccess(o: ResponsePPUserRelationCardList) {
                    callback.onResponse(o)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }
            })
    }


    /**
     * 获取关注结果处理，
     * 请求成功时更新本地的关注关系、粉丝数和关注数
     * @param operation Int 1 ：关注，其他：取消关注
     * @param userId Long
     * @param o ResponsePPFollowUser?
     */
    private fun handleFollowResult(
        operation: Int,
        userId: Long,
        o: ResponsePPFollowUser?
    ) {
        // Local state changes only when the response exists, carries rcode 0, and a session uid
        // above 0 is found. Otherwise nothing is saved and no FollowEvent is posted.
        if (o != null) {
            if (o.hasRcode() && o.rcode == 0) {
                val currentUserId = SessionDBHelperProvider.getHelper()?.getSessionUid() ?: 0L
                if (currentUserId > 0) {
                    // The target's property is read once before branching, so the fans count edit
                    // from either branch is persisted by the single save below.
                    var userPlusExProperty: UserPlusExProperty? =
                        UserPlusExPropertyStorage.getInstance().getProperty(userId)
                    if (operation == 1) {
                        // Stores the relation between the current user and the target, built by
                        // UsersRelation.mergeFlag with flag 1L for a follow and 0L in the else
                        // branch.
                        UsersRelationStorage.getInstance()
                            .saveRelation(
                                UsersRelation.mergeFlag(
                                    currentUserId,
                                    userId,
                                    1L
                                )
                            )
                        if (userPlusExProperty != null) {
                            // The target's fans count goes up by one, for example from 10 to 11.
                            userPlusExProperty!!.fansCount = userPlusExProperty!!.fansCount + 1
                        }
                    } else {
                        UsersRelationStorage.getInstance()
                            .saveRelation(
                                UsersRelation.mergeFlag(
                                    currentUserId,
                                    userId,
                                    0L
                                )
                            )
                        if (userPlusExProperty != null) {
                            // Decremented without a lower bound check, so a stored count of 0
                            // becomes -1.
                            userPlusExProperty!!.fansCount = userPlusExProperty!!.fansCount - 1
                        }
                    }

                    Logz.e("VoiceInfo hasSub operation == OPERATION_FOLLOW ${operation == 1}")
                    // The event is posted from the background thread with the target id and
                    // whether this was a follow.
                    EventBus.getDefault()
                        .post(
                            FollowEvent(
                                userId,
                                operation == 1
                            )
                        )
                    if (userPlusExProperty != null) {
                        // Only an existing property is saved; if none was stored for the target,
                        // no property is created.
                        UserPlusExPropertyStorage.getInstance().saveProperty(userPlusExProperty)
                    }
                    // The target's fans count is handled above, and this task adjusts the current
                    // user's own following count in session storage through RxDB.
                    RxDB.load(FollowCountUpdateTask(operation))
                }
            }
        }
    }


    /**
     * 处理请求用户详细信息的结果，
     * 其结果需要保存到数据库
     * @param o ResponsePPUserTargetInfo?
     * @param callback ResultCallback<ResponsePPUserTargetInfo>?
     */
    private fun handleUserTargetInfo(
        o: ResponsePPUserTargetInfo?,
        callback: ResultCallback<ResponsePPUserTargetInfo>?
    ) {
        // A null response, a missing rcode or a nonzero rcode goes to the caller at once, without
        // touching storage; a null response is passed on as null.
        if (o == null || !o.hasRcode() || o.rcode != 0) {
            callback?.onResponse(o)
            return
        }

        if (o.hasUser()) {
            // When a user is present, the callback is handed to UserTargetSaveTask and fires only
            // after the save succeeds.
            RxDB.load(UserTargetSaveTask(o, callback))
        } else {
            callback?.onResponse(o)
        }
    }

    companion object {

        /**
         * 在工作线程中处理关注结果
         * @property operation Int
         * @property o ResponsePPFollowUser?
         * @property userId Long
         * @constructor
         */
        private class FollowResultTask(val repository: UserInfoHomeRespository,
                                       val operation: Int,
                                       val userId: Long,
                                       val o: ResponsePPFollowUser?
        ) : TriggerExecutor {
            /**
             * Returns true whether or not handleFollowResult changed anything.
             */
            override fun execute(): Boolean {
                repository.handleFollowResult(operation, userId, o)
                return true
            }

        }


        /**
         * RxDB calls getData to do the save and then onSucceed with its result; onFail is empty,
         * so if RxDB reports a failure the caller gets no response.
         */
        private class UserTargetSaveTask constructor(private val o: ResponsePPUserTargetInfo?,
                                             private val callback: ResultCallback<ResponsePPUserTargetInfo>?
        ): RxDB.RxGetDBDataListener<Any?> {

            override fun getData(): Any? {
                return saveUserInfo()
            }

            private fun saveUserInfo(): Boolean {
                // The user from the response is stored through saveUserPlus.
                UserStorage.getInstance().saveUserPlus(o?.user)
                return true
            }

            override fun onSucceed(o: Any?) {
                // The cast matches saveUserInfo, which returns true on every path that completes,
                // so the callback then receives the original response.
                onSaveResult(o as Boolean)
            }

            override fun onFail() {
            }

            private fun onSaveResult(result: Boolean) {
                if (result) {
                    callback?.onResponse(o)
                }
            }
        }


        /**
         * The adjusted count is returned to RxDB, but onSucceed and onFail are empty, so nothing
         * reacts to the result.
         */
        private class FollowCountUpdateTask(private val operation: Int) : RxDB.RxGetDBDataListener<Any?> {

            override fun getData(): Any? {
                return adjustFollowCount()
            }

            fun adjustFollowCount(): Boolean? {
                // Without a session helper the task returns false and leaves the stored count
                // unchanged.
                val sessionDBHelper = SessionDBHelperProvider.getHelper() ?: return false
                var followingCount =
                    sessionDBHelper.getValue(69) as Int
                if (operation == 1) {
                    // A follow raises the count, for example from 5 to 6, and any other operation
                    // lowers it from 5 to 4.
                    followingCount = followingCount + 1
                } else {
                    followingCount = followingCount - 1
                }
                // The new count is written back synchronously under the same key it was read from.
                sessionDBHelper.setValueSync(69, followingCount)
                return true
            }

            override fun onSucceed(data: Any?) {
            }

            override fun onFail() {
            }


        }
    }

    /**
     * Reading these properties triggers the lazy blocks above, so each client is built once on
     * first use.
     */
    private val commonService by commonServiceLazy
    private val userService by userServiceLazy

    /**
     * Suspends until the user service returns its ITResponse, which is handed back unchanged.
     */
    override suspend fun getUserHomePageInfo(userId: Long): ITResponse<ResponseUserHomePageInfo> {
        return userService.getUserHomePageInfo()
    }

    /**
     * The upload id is wrapped in RequestDelUploadField, and the common service's ITResponse is
     * returned as is.
     */
    override suspend fun deleteSingSheet(uploadId: Long): ITResponse<ResponseDelUploadFiel> {
        return commonService.delUploadFiled(RequestDelUploadField(uploadId))
    }
}
