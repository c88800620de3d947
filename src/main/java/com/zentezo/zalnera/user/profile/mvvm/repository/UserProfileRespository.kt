/*
 * Sends the profile screen's requests to the server over the TCP task layer and reports each
 * result through a NetResultCallback, writing some results to local storage and session values as
 * well. Every fetch method follows the same steps: it builds a request with a common head, wraps
 * it with an empty response builder in a PBRxTask tagged with an op code, builds the response,
 * switches to the Android main thread, and subscribes with a TcpBaseObserver bound to this
 * repository. Profile results go through doLocalUserAction, which stores the user data before
 * calling back. Follow results call back first and then run doLocalUserFollow on MyTaskExecutor to
 * update the relation, fan count and follow count. Every fetch method sends errors to
 * super.onError and then to callback.handleError.
 */
package com.zentezo.zalnera.user.profile.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness.RequestLZPPGetWallGiftList
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPFollowUser
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponseLZPPGetWallGiftList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPFollowUser
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.user.mvvm.component.UserProfileComponent
import com.zalnera.base.db.ComSessionDBConstant
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.models.bean.UserPlusExProperty
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserPlusExPropertyStorage
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * <p>description：用户详情 Respository</p >
 */
class UserProfileRespository : BaseTcpRpository() , UserProfileComponent.IRespository{

    /**
     * 获取用户详情
     * 网络请求成功后更新本地缓存
     */
    override fun fetchUserPlusInfo(uid: Long, scene: Int,callback: NetResultCallback<ResponsePPUserPlusInfo>) {
        // PBRxTask fills this response builder and emits it as the stream value; the map step
        // below turns it into an immutable response.
        val rxReq = RequestPPUserPlusInfo.newBuilder()
        val rxResp = ResponsePPUserPlusInfo.newBuilder()

        // buildHead is called once per request, so each request carries its own newly built head.
        rxReq.setHead(PBHelper.buildHead())
        rxReq.targetUserId = uid
        rxReq.scene = scene

        val pbRxTask = PBRxTask(rxReq, rxResp)
        // The op code picks the server command the task sends; each fetch method here uses a
        // different one.
        pbRxTask.setOP(12338)
        pbRxTask.observe()
            .map { pbResp: ResponsePPUserPlusInfo.Builder -> pbResp.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TcpBaseObserver<ResponsePPUserPlusInfo>(this){
                // handleNext does not call the callback itself. doLocalUserAction decides when
                // onResult fires, and whether it fires at all, based on rcode and the result of
                // the cache write.
                override fun handleNext(resp: ResponsePPUserPlusInfo) {
                    doLocalUserAction(resp,callback)
                }

                override fun onNext(t: ResponsePPUserPlusInfo) {
                    super.onNext(t)
                }

                // super.onError runs first so the base observer handles the failure before the
                // caller gets the same throwable.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.handleError(e)
                }
            })

    }

    /**
     * 请求播主自己的播放列表
     */
    override fun fetchPlayerMediaList(uid: Long,callback: NetResultCallback<ResponsePPPlayerMediaList>) {
        val rxReq = RequestPPPlayerMediaList.newBuilder()
        val rxResp = ResponsePPPlayerMediaList.newBuilder()

        rxReq.setHead(PBHelper.buildHead())
        // The target uid is the only request field besides the head.
        rxReq.targetUserId = uid
        val pbRxTask = PBRxTask(rxReq, rxResp)
        pbRxTask.setOP(12404)
        pbRxTask.observe()
            .map { pbResp: ResponsePPPlayerMediaList.Builder -> pbResp.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TcpBaseObserver<ResponsePPPlayerMediaList>(this){
                // The play list is passed to the caller as it arrives, with no local storage.
                override fun handleNext(resp: ResponsePPPlayerMediaList) {
                    callback.onResult(resp)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.handleError(e)
                }
            })

    }

    /**
     * 关注/取消关注
     *
     * @param operation 操作类型 1:关注  其他:取消关注
     */
    override fun fetchPPFollowUser(operation: Int,userId: Long,callback: NetResultCallback<ResponsePPFollowUser>) {
        val rxReq = RequestPPFollowUser.newBuilder()
        val rxResp = ResponsePPFollowUser.newBuilder()

        rxReq.setHead(PBHelper.buildHead())
        // An operation of 1 means follow and any other value means unfollow; doLocalUserFollow
        // receives the same value and branches on it the same way.
        rxReq.operation = operation
        rxReq.userId = userId
        val pbRxTask = PBRxTask(rxReq, rxResp)
        pbRxTask.setOP(12340)
        pbRxTask.observe()
            .map { pbResp: ResponsePPFollowUser.Builder -> pbResp.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TcpBaseObserver<ResponsePPFollowUser>(this){
                override fun handleNext(resp: ResponsePPFollowUser) {

                    // The caller gets the response before local state changes. Code running inside
                    // onResult therefore still reads the old relation and counts.
                    callback.onResult(resp)
                    MyTaskExecutor.execute {
                        // The lambda captures operation and userId from this call, so the local
                        // update matches the request that was sent, not a later one.
                        doLocalUserFollow(operation, userId,resp)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.handleError(e)
                }
            })
    }
    /**
     * 获取礼物墙列表
     */
    override fun fetchGetWallGiftList(targetUserId: Long,type:Int,callback: NetResultCallback<ResponseLZPPGetWallGiftList>) {
        val rxReq = RequestLZPPGetWallGiftList.newBuilder()
        val rxResp = ResponseLZPPGetWallGiftList.newBuilder()

        rxReq.setHead(PBHelper.buildHead())
        rxReq.targetUserId = targetUserId
        // type is passed through unchanged; this method does not check it.
        rxReq.type = type
        val pbRxTask = PBRxTask(rxReq, rxResp)
        pbRxTask.setOP(12593)
        pbRxTask.observe()
            .map { pbResp: ResponseLZPPGetWallGiftList.Builder -> pbResp.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TcpBaseObserver<ResponseLZPPGetWallGiftList>(this){
                override fun handleNext(resp: ResponseLZPPGetWallGiftList) {
                    // The gift wall list is delivered as it arrives and is not cached.
                    callback.onResult(resp)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.handleError(e)
                }
            })
    }

    /**
     * Decides what the caller receives. If rcode is 0 and userPlus is present, the data is written
     * to storage first, and onResult fires only if that save reports true. If rcode is 0 but
     * userPlus is missing, onResult fires at once. If rcode is missing or nonzero, onResult still
     * fires, not handleError, so callers must check rcode themselves. A null response produces no
     * callback.
     */
    private fun doLocalUserAction(
            pbResp: ResponsePPUserPlusInfo?,
            iNetResultCallback: NetResultCallback<ResponsePPUserPlusInfo>) {
        if (pbResp != null && pbResp.hasRcode() && pbResp.rcode == 0) {
            if (pbResp.hasUserPlus()) {
                // loadData does every write and returns true when done; onSucceed2 then receives a
                // value and checks it before calling back.
                PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
                    override fun onSucceed2(data: Any?) {
                        super.onSucceed2(data)
                        // This is a strict comparison with true. Null or any other value means no
                        // callback at all, so a failed save leaves the caller without onResult or
                        // handleError.
                        val isSaveSuccess = data == true
                        if (isSaveSuccess) {
                            iNetResultCallback.onResult(pbResp)
                        }

                    }

                    override fun loadData(): Any {
                        // The same userPlus goes into two storages, so both stay in step after
                        // every successful fetch.
                        UserPlusStorage.getInstance().saveZalneRaUserPlus(pbResp.userPlus)
                        UserStorage.getInstance().saveUserPlus(pbResp.userPlus)
                        if (pbResp.hasRelation()) {

                            // copyFrom turns the protobuf relation into the bean that
                            // UsersRelationStorage stores. When the response has no relation, the
                            // stored relation is left as it was.
                            UsersRelationStorage.getInstance().saveRelation(UsersRelation.copyFrom(pbResp.relation))
                        }

                        // Session values are written only when the profile belongs to the
                        // logged-in user; viewing someone else's profile touches only the storages
                        // above.
                        if (pbResp.hasUserPlus() && pbResp.userPlus.hasUser() && pbResp.userPlus.user.userId == LoginUserInfoUtil.getUserId()) {
                            // 如果是自己的Info的话，存入本地
                            LoginUserInfoUtil.saveSessionValue(
                                70,
                                pbResp.userPlus.getBand()
                            )
                            // 存入用户昵称
                            LoginUserInfoUtil.saveSessionValue(
                                2,
                                pbResp.userPlus.getUser().getName()
                            )
                            // 存入用户头像     // 存入用户头像全路径
                            val simpleUser = pbResp.userPlus.getUser()
                            // The portrait URL is a shared prefix, and the thumb and original
                            // files are appended to it to form two separate full addresses.
                            val portraitHost = simpleUser.getPortrait().getUrl()
                            val thumbUrl = simpleUser.getPortrait().getThumb().getFile()
                            val orignalUrl = simpleUser.getPortrait().getOriginal().getFile()

                            // Each address is saved only when both of its parts are non-empty;
                            // otherwise the previous session value stays in place.
                            if (!TextUtils.isNullOrEmpty(portraitHost)
                                && !TextUtils.isNullOrEmpty(thumbUrl)
                            ) {
                                // The two parts are joined directly with no separator. For
                                // example, prefix "H/" and file "t.png" give "H/t.png", so the
                                // prefix must already end with whatever separator is needed.
                                val thumbAvatarUrl = String.format(
                                    "%s%s",
                                    portraitHost,
                                    thumbUrl
                                )
                                LoginUserInfoUtil.saveSessionValue(
                                    4,
                                    thumbAvatarUrl
                                )
                            }
                            if (!TextUtils.isNullOrEmpty(portraitHost)
                                && !TextUtils.isNullOrEmpty(orignalUrl)
                            ) {
                                val avatarUrl = String.format(
                                    "%s%s",
                                    portraitHost,
                                    orignalUrl
                                )
                                LoginUserInfoUtil.saveSessionValue(
                                    7,
                                    avatarUrl
                                )
                            }


                            // All level, reward and count values are written only when exProperty
                            // is present. Without it, any levels in the response are ignored too,
                            // even if userLevels is set.
                            if (pbResp.userPlus.hasExProperty()) {
                                val exProperty = pbResp.userPlus.exProperty
                                if (pbResp.hasUserLevels()
                                    && pbResp.userLevels.levelsList != null
                                ) {
                                    // Only entries of type 1 and type 3 with a level above 0 are
                                    // stored; other types and level 0 are skipped. If several
                                    // entries share a type, the last qualifying one wins, because
                                    // each write overwrites the previous one.
                                    for (levels in pbResp.userLevels.levelsList) {
                                        if (levels.type == 1 && levels.level > 0) {
                                            LoginUserInfoUtil.saveSessionValue(
                                                ComSessionDBConstant.TOP_GIFT_LEVEL,
                                                levels.level
                                            )
                                            LoginUserInfoUtil.saveSessionValue(
                                                ComSessionDBConstant.TOP_GIFT_COVER,
                                                levels.cover
                                            )
                                        }
                                        if (levels.type == 3 && levels.level > 0) {
                                            LoginUserInfoUtil.saveSessionValue(
                                                ComSessionDBConstant.TOP_CONSUMPTION_LEVEL,
                                                levels.level
                                            )
                                            LoginUserInfoUtil.saveSessionValue(
                                                ComSessionDBConstant.TOP_CONSUMPTION_COVER,
                                                levels.cover
                                            )
                                        }
                                    }
                                }
                                // These three values are written without a has check, so a field
                                // the server leaves unset stores its protobuf default, such as 0.
                                LoginUserInfoUtil.saveSessionValue(
                                    ComSessionDBConstant.REWARD_COUNT,
                                    exProperty.rewardCount
                                )
                                // Key 68 holds the fan count. Key 69 below holds the follow count,
                                // which doLocalUserFollow later reads and adjusts.
                                LoginUserInfoUtil.saveSessionValue(
                                    68,
                                    exProperty.fansCount
                                )
                                LoginUserInfoUtil.saveSessionValue(
                                    69,
                                    exProperty.getFollowCount()
                                )
                                // The remaining fields are guarded by has checks, so when the
                                // server omits one, the existing session value is kept.
                                if (exProperty.hasCrossCount()) {
                                    LoginUserInfoUtil.saveSessionValue(
                                        1000,
                                        exProperty.crossCount
                                    )
                                }
                                if (exProperty.hasBizRole()) {
                                    LoginUserInfoUtil.saveSessionValue(
                                        1001,
                                        exProperty.bizRole
                                    )
                                }
                                if (exProperty.hasRegisterDays()) {
                                    LoginUserInfoUtil.saveSessionValue(
                                        1003,
                                        exProperty.registerDays
                                    )
                                }
                                if (exProperty.hasShowRegisterSwitch()) {
                                    LoginUserInfoUtil.saveSessionValue(
                                        1005,
                                        exProperty.showRegisterSwitch
                                    )
                                }
                                if (exProperty.hasCustomCount()) {
                                    LoginUserInfoUtil.saveSessionValue(
                                        1004,
                                        exProperty.customCount
                                    )
                                }
                                if (exProperty.hasRegisterDays()) {

                                }
                            }
                        }
                        // The value true is what onSucceed2 compares against, so returning
                        // anything else would stop the callback.
                        return true
                    }
                })
            } else {
                // With rcode 0 but no userPlus there is nothing to cache, so the response is
                // handed back directly.
                iNetResultCallback.onResult(pbResp)
            }
        } else {
            // A response with an error rcode still goes to onResult unchanged.
            if (pbResp != null) {
                iNetResultCallback.onResult(pbResp)
            }
        }
    }

    /**
     * Applies a successful follow or unfollow locally. It writes the relation flag, adjusts the
     * target's fan count, posts a FollowEvent and moves the logged-in user's follow count by one.
     * It does nothing if rcode is missing or nonzero, or if no user is logged in (user id of 0 or
     * less).
     */
    private fun doLocalUserFollow(
            operation: Int,
            userId: Long,
            resp: ResponsePPFollowUser?) {
        if (resp != null && resp.hasRcode() && resp.rcode == 0) {
            val loginUserId: Long = LoginUserInfoUtil.getUserId()

            if (LoginUserInfoUtil.getUserId() > 0) {
                // The target's cached property is read before the relation write so its fan count
                // can be changed and saved back further down.
                val userExProperty: UserPlusExProperty? = UserPlusExPropertyStorage.getInstance().getProperty(userId)
                if (operation == 1) {
                    // Following merges flag 1 for the pair of the logged-in user and the target;
                    // the else branch merges flag 0.
                    UsersRelationStorage.getInstance().saveRelation(
                            UsersRelation.mergeFlag(
                                loginUserId,
                                userId,
                                1L
                            )
                    )
                    // For example, a cached fan count of 10 becomes 11 here, or 9 in the unfollow
                    // branch.
                    userExProperty?.fansCount = userExProperty?.fansCount!!.plus(1)
                } else {
                    UsersRelationStorage.getInstance().saveRelation(
                            UsersRelation.mergeFlag(
                                    loginUserId,
                                    userId,
                                    0L
                            )
                    )
                    userExProperty?.fansCount = userExProperty?.fansCount!!.minus(1)
                }
                Logz.e("VoiceInfo hasSub operation == OPERATION_FOLLOW ${operation == 1}")
                // Subscribers learn the target id and whether it was a follow. The event is posted
                // before the property save and the follow count update that follow it.
                EventBus.getDefault()
                        .post(FollowEvent(userId, operation == 1))
                // run executes only when a property was found, so nothing is saved for an uncached
                // target.
                userExProperty?.run {
                    UserPlusExPropertyStorage.getInstance().saveProperty(this)
                }

                // 更新关注数
                PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
                    override fun loadData(): Any {
                        // The value defaults to 0 when unset. For example, a stored 5 becomes 6 on
                        // follow and 4 on unfollow. Because the value is read and written back,
                        // two overlapping updates can each start from the same old number.
                        var followCount = LoginUserInfoUtil.getSessionValue(
                                69,
                                0
                        )

                        if (operation == 1) {
                            ++followCount
                        } else {
                            --followCount
                        }
                        LoginUserInfoUtil.saveSessionValue(
                                69,
                                followCount
                        )
                        // The listener expects loadData to return a value. This listener does not
                        // override onSucceed2, so nothing here reacts to that value.
                        return true
                    }
                })

            }
        }
    }

}
