/*
 * Wraps the user and relationship requests: each public method hands a repository request to the
 * base class's fetch or idlFetch helpers, then passes the response to callbacks or LiveData. When
 * a response is about the logged-in user, doLocalUserTargetInfo or setUserInfo copies its
 * counters, medal levels, portrait URLs, band and name into session values. The user records are
 * also saved to storage, and these writes run on Dispatchers.IO. The fans list pages with a
 * server-issued performanceId held in the view model, so a refresh must clear it before the first
 * page is requested.
 */
package com.zalnera.common.network.user.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.db.ComSessionDBConstant
import com.zalnera.common.bean.UserStatusBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.user.repository.UserInfoRepository
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.rds.RDSAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dordalio.protocol.user.response.ResponseUsers
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.utils.SessionOutUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

//用户及关系数据
class CommonUserInfoViewModel : BaseV2ViewModel() {
    //目标用户信息
    private val targetInfoLiveData: MutableLiveData<ZalneRaBusiness.ResponsePPUserTargetInfo> = MutableLiveData()
    /**
     * Created on first use, so the repository exists only once a request is made.
     */
    private val mUserInfoRepository by lazy { UserInfoRepository() }
    /**
     * Paging cursor for requestFansList. Each successful page replaces it, and a refresh resets
     * it.
     */
    private var performanceId = ""
    //批量用户信息
    private val mUserInfoLiveData: MutableLiveData<List<SimpleUser>> = MutableLiveData()
    companion object{
        // Returns the instance scoped to the activity, so fragments of the same activity share one
        // view model and its paging cursor.
        fun createUserInfoModel(activity: FragmentActivity) = ViewModelProvider(activity).get(CommonUserInfoViewModel::class.java)
    }

    /**
     * 将当前用户的目标信息存入本地
     * @param resp 用户目标信息
     */
    private fun doLocalUserTargetInfo(resp: ZalneRaBusiness.ResponsePPUserTargetInfo.Builder) {

        // Only a response that carries a user who is the logged-in user is stored. For anyone
        // else, neither session values nor UserStorage are touched.
        if (resp.hasUser() && LoginUserInfoUtil.isCurrentUser(resp.user.user.userId)) {
            val userPlus = resp.user.user
            if (resp.user.hasExProperty()) {
                val exProperty = resp.user.getExProperty()
                //勋章
                val type_ids: MutableMap<Int, Int> = LinkedHashMap()
                // Maps each medal type to its session level key. Entries are removed as levels
                // arrive, and whatever remains is zeroed below. Example: if only type 1 comes
                // back, the type 3 entry survives and TOP_CONSUMPTION_LEVEL is set to 0.
                type_ids[1] = ComSessionDBConstant.TOP_GIFT_LEVEL
                type_ids[3] = ComSessionDBConstant.TOP_CONSUMPTION_LEVEL
                //目前只有活豆和送礼排行，总数应该为2
                if (resp.hasUserLevels() && resp.userLevels.levelsList != null) {
                    val levelsList = resp.userLevels.levelsList
                    for (level in levelsList) {
                        // The type is removed before it is matched, so a type other than 1 or 3
                        // removes nothing and writes nothing.
                        type_ids.remove(level.type)
                        if (level.type == 1) {
                            //送礼排行勋章等级
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_GIFT_LEVEL, level.level)
                            // A null cover is stored as "", so the session never holds null for a
                            // cover.
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_GIFT_COVER, level.cover ?: "")
                        }

                        if (level.type == 3) {
                            //活豆排行勋章等级
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_LEVEL, level.level)
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_COVER, level.cover ?: "")
                        }
                    }
                }
                //未返回的勋章等级清零
                for (type_id in type_ids.values) {
                    // Only the level keys are reset. The cover values of medals that were not
                    // returned keep their earlier contents.
                    LoginUserInfoUtil.setSessionValue(type_id, 0)
                }
                //钻石礼物
                LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.REWARD_COUNT, exProperty.rewardCount)
                //粉丝数总数
                LoginUserInfoUtil.setSessionValue(68, exProperty.fansCount)
                //关注的人总数
                LoginUserInfoUtil.setSessionValue(69, exProperty.followCount)
                //存在跨房类型
                if (exProperty.hasCrossCount()) {
                    LoginUserInfoUtil.setSessionValue(1000, exProperty.crossCount)
                }
                //存在注册
                if (exProperty.hasRegisterDays()) {
                    LoginUserInfoUtil.setSessionValue(1003, exProperty.registerDays)
                }
                //注册时长设置
                if (exProperty.hasShowRegisterSwitch()) {
                    LoginUserInfoUtil.setSessionValue(1005, exProperty.showRegisterSwitch)
                }
                if (exProperty.hasCustomCount()) {
                    LoginUserInfoUtil.setSessionValue(1004, exProperty.customCount)
                }
                //记录头像地址
                val portraitUri: String = userPlus.portrait.url
                val portraitThumb = userPlus.portrait.thumb.file
                val portraitOriginal = userPlus.portrait.original.file
                // The stored URL is the base URL followed by the file name, for example "img/" +
                // "a_t.jpg" gives "img/a_t.jpg". If either part is empty the previous value stays.
                if (!TextUtils.isNullOrEmpty(portraitUri) && !TextUtils.isNullOrEmpty(portraitThumb)) {
                    val url = String.format("%s%s", portraitUri, portraitThumb)
                    LoginUserInfoUtil.setSessionValue(4, url)
                }
                //纠正本地Url存储！
                if (!TextUtils.isNullOrEmpty(portraitUri) && !TextUtils.isNullOrEmpty(portraitOriginal)) {
                    // Same joining as above, but with the original-size file and a separate
                    // session key.
                    val url = String.format("%s%s", portraitUri, portraitOriginal)
                    LoginUserInfoUtil.setSessionValue(7, url)
                }
                //用户身份
                val band = resp.user.band
                LoginUserInfoUtil.setSessionValue(70, band)
                //用户昵称
                val userName: String = resp.user.user.name
                LoginUserInfoUtil.setSessionValue(2, userName)
            }
            // Runs for the current user even when the response has no extra properties, so the
            // user record is saved regardless.
            UserStorage.getInstance().saveUserPlus(resp.user)
        }
    }

    /**
     * 存入数据库并立马通知前端
     *
     */
    private fun setUserInfo(responseUserPlusInfo: ZalneRaBusiness.ResponsePPUserPlusInfo.Builder) {
        // Unlike doLocalUserTargetInfo, this writes the portrait, band and name outside the
        // extra-property block, so they are updated even without extra properties. It also stores
        // bizRole and never zeroes medals that are missing.
        if (LoginUserInfoUtil.isCurrentUser(responseUserPlusInfo.userPlus.user.userId)) {
            val userPlus: LZModelsPtlbuf.simpleUser = responseUserPlusInfo.userPlus.user
            if (responseUserPlusInfo.userPlus.hasExProperty()) {
                val exProperty = responseUserPlusInfo.userPlus.exProperty
                //粉丝数总数
                LoginUserInfoUtil.setSessionValue(68, exProperty.fansCount)
                //关注的人总数
                LoginUserInfoUtil.setSessionValue(69, exProperty.followCount)
                //存在跨房类型
                if (exProperty.hasCrossCount()) {
                    LoginUserInfoUtil.setSessionValue(1000, exProperty.crossCount)
                }
                //存在银票/商业类型
                if (exProperty.hasBizRole()) {
                    LoginUserInfoUtil.setSessionValue(1001, exProperty.bizRole)
                }
                //存在注册
                if (exProperty.hasRegisterDays()) {
                    LoginUserInfoUtil.setSessionValue(1003, exProperty.registerDays)
                }
                //注册时长设置
                if (exProperty.hasShowRegisterSwitch()) {
                    LoginUserInfoUtil.setSessionValue(1005, exProperty.showRegisterSwitch)
                }
                //存在勋章
                if (responseUserPlusInfo.hasUserLevels() && responseUserPlusInfo.userLevels.levelsList != null) {
                    val levelsList = responseUserPlusInfo.userLevels.levelsList
                    for (level in levelsList) {
                        // A level of 0 or below is skipped, so the previously stored level and
                        // cover remain.
                        if (level.type == 1 && level.level > 0) {
                            //送礼排行勋章等级
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_GIFT_LEVEL, level.level)
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_GIFT_COVER, level.cover)
                        }
                        if (level.type == 3 && level.level > 0) {
                            //活豆排行勋章等级
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_LEVEL, level.level)
                            LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_COVER, level.cover)
                        }
                    }
                }
                if (exProperty.hasCustomCount()) {
                    LoginUserInfoUtil.setSessionValue(1004, exProperty.customCount)
                }
            }
            //记录头像地址
            val portraitUri: String = userPlus.portrait.url
            val portraitThumb = userPlus.portrait.thumb.file
            val portraitOriginal = userPlus.portrait.original.file
            if (!TextUtils.isNullOrEmpty(portraitUri) && !TextUtils.isNullOrEmpty(portraitThumb)) {
                val url = String.format("%s%s", portraitUri, portraitThumb)
                LoginUserInfoUtil.setSessionValue(4, url)
            }
            //纠正本地Url存储！
            if (!TextUtils.isNullOrEmpty(portraitUri) && !TextUtils.isNullOrEmpty(portraitOriginal)) {
                val url = String.format("%s%s", portraitUri, portraitOriginal)
                LoginUserInfoUtil.setSessionValue(7, url)
            }
            //用户身份
            val band = responseUserPlusInfo.userPlus.band
            LoginUserInfoUtil.setSessionValue(70, band)
            //用户昵称
            val userName: String = responseUserPlusInfo.userPlus.user.name
            LoginUserInfoUtil.setSessionValue(2, userName)
            // Posted only after all session values above are written, so observers of this
            // notification read the fresh values.
            if (responseUserPlusInfo.userPlus.hasUser() && LoginUserInfoUtil.isCurrentUser(responseUserPlusInfo.userPlus.user.userId)){
                NotificationCenter.getInstance().postNotification("my_userinfo_update")
            }

            // A missing band becomes "", and that value is handed to both the log and RDS agents
            // as their biz id.
            val bizId: String = if (responseUserPlusInfo.userPlus.hasBand()) responseUserPlusInfo.userPlus.band else ""
            Logz.setBizld(bizId)
            RDSAgent.setBizId(bizId)
        }
    }

    /**
     * 更新-私信会话表类型字段
     */
    private fun updateConversationMessageType(userId: Long,isFollowed: Boolean) {
        // Turns the follow state into one of two conversation type codes for the private-message
        // table.
        val chatType = if (isFollowed) 6 else 7
        ModuleServiceUtil.SocialService.socialModuleDBService.updateConversationMessageType(userId, chatType)
    }

    /**
     * Read-only view of mUserInfoLiveData, so callers cannot post values.
     */
    val userInfoLiveData: LiveData<List<SimpleUser>>
        get() = mUserInfoLiveData

    /**
     * A non-positive target id returns without calling the callback at all.
     */
    fun requestFansList(
        targetUserId: Long,
        count: Int, refresh: Boolean, callback: (List<UserPlus>, Boolean) -> Unit
    ) {
        if (targetUserId <= 0) return
        if (refresh) {
            performanceId = ""
        }

        // On success the users are copied out, and isLastpage tells the caller whether more pages
        // exist. A nonzero rcode or a request error yields an empty list with true, so callers
        // stop paging.
        fetch(mUserInfoRepository.requestTargetRelationUserListAsync(targetUserId, 2, count, performanceId), {
            if (it.hasRcode() && it.rcode == 0) {
                // The cursor advances only on success, so after a failed page the same page is
                // requested again.
                performanceId = it.performanceId
                val uers = arrayListOf<UserPlus>()
                it.usersList?.apply {
                    for (userPlus in this) {
                        uers.add(UserPlus.copyFrom(userPlus))
                    }
                }
                callback(uers, it.isLastpage)
            } else {
                callback(emptyList(), true)
            }
            Logz.tag("CommonUserInfoViewModel").i("requestFansList rcode = ${it.rcode}")
        }, {
            callback(emptyList(), true)
        })

    }

    /**
     * 请求拉黑
     * @param pullBlack 是否拉黑
     */
    fun requestOperateBlacklist(targetUid: Long, pullBlack: Boolean,onResult: (isSuccess: Boolean) -> Unit) {
        val black = if (pullBlack) {
            1
        } else {
            0
        }

        // The result is true only when an rcode is present and equals 0.
        fetch(mUserInfoRepository.requestPPUserOperateBlacklistAsync(targetUid, black), {
            if (it.hasRcode() && it.rcode == 0) {
                onResult(true)
            } else {
                onResult(false)
            }
        })
    }

    /**
     * scene 不同场景下获取用户信息
     */
    fun requestPPUserPlusInfo(targetUserId: Long, asyncLocal: Boolean = true, scene: Int = 0, callBack: ((ZalneRaBusiness.ResponsePPUserPlusInfo) -> Unit)? = null) {
        // Storage happens only for rcode 0 with asyncLocal set, and setUserInfo itself ignores
        // anyone but the current user. The callback receives the built response whatever the
        // rcode, without waiting for the IO write.
        fetch(mUserInfoRepository.requestPPUserPlusInfoAsync(targetUserId, scene), {
            if (it.rcode == 0 && asyncLocal) {
                //当前用户，就请求存储
                viewModelScope.launch(Dispatchers.IO) {
                    setUserInfo(it)
                }
            }
            callBack?.invoke(it.build())
        })

    }


    fun requestUserInfos(userIds: List<Long>, callBack: ((List<SimpleUser>) -> Unit)? = null) {
        // The repository result is non-null asserted inside the request lambda.
        idlFetch({ mUserInfoRepository.requestUserInfoAsync(userIds)!! }, {
            val uers = arrayListOf<SimpleUser>()
            it.data?.simpleUsers?.apply {
                for (user in this) {
                    uers.add(SimpleUser.fromUser(user))
                }
            }
            // A result goes to either the callback or the LiveData, never both. On error, though,
            // the LiveData always gets an empty list, even when a callback was given.
            if (callBack == null) {
                mUserInfoLiveData.value = uers
            } else {
                callBack.invoke(uers)
            }
        }, {
            mUserInfoLiveData.value = arrayListOf()
        })
    }


    /**
     * 获取用户关系信息
     */
    fun requestUserRelation(relation: Int, targets: List<Long>, callback: ((List<Long>) -> Unit)? = null) {
        // When logged out, the method returns without invoking the callback.
        if (!LoginUserInfoUtil.isLoggedIn()) return
        val userId = LoginUserInfoUtil.getUserId()
        fetch(mUserInfoRepository.requestUserRelationAsync(userId, relation, targets), {
            // Only targets whose relation value is true are kept: targets 1, 2 and 3 with values
            // true, false, true give [1, 3]. A nonzero rcode invokes no callback.
            if (it.rcode == 0) {
                val resultUserLists = ArrayList<Long>()
                it.usersRelations?.rltsList?.apply {
                    this.forEach { rlt ->
                        if (rlt.value) {
                            resultUserLists.add(rlt.targetId)
                        }
                    }
                }
                callback?.invoke(resultUserLists)
            }
        }, {
            callback?.invoke(arrayListOf())
        })
    }

    /**
     * 获取用户当前状态列表
     * @param userIds 用户ids
     */
    fun requestUserStatusList(userIds: List<Long>, callback: (List<UserStatusBean>) -> Unit) {
        // A nonzero rcode leaves the callback uncalled, while a request error gives it an empty
        // list.
        fetch(mUserInfoRepository.requestUserStatusListAsync(userIds), {
            if (it.rcode == 0) {
                val userStatusBeans = ArrayList<UserStatusBean>()
                it.usersStatsList?.apply {
                    for (userStats in this) {
                        userStatusBeans.add(UserStatusBean(userStats))
                    }
                }
                callback.invoke(userStatusBeans)
            }
        }, {
            callback.invoke(arrayListOf())
        })
    }

    /**
     * 请求最近聊过的人
     */
    fun requestRecentChatUserList(callback: (List<UserStatusBean>) -> Unit) {
        // The conversation lookup runs on IO, and a null result becomes an empty id list. The
        // status request is then issued from Main.
        viewModelScope.launch(Dispatchers.IO) {
            //最近三十个
            val recentlyConv = ModuleServiceUtil.SocialService.messageModuleService.getRecentlyConv(30)
            val userIds = arrayListOf<Long>()
            userIds.addAll(recentlyConv.orEmpty())
            withContext(Dispatchers.Main) {
                requestUserStatusList(userIds, callback)
            }
        }
    }


    /**
     * 请求目标用户信息
     * @param targetUserId 目标用户id
     * @param fromUserId 我的请求id
     * @param scene 个人主页入口
     */
    fun requestTargetUserInfo(targetUserId: Long, fromUserId: Long, scene: Int) {
        // The LiveData receives every response, failed ones included. Only rcode 0 with a user
        // leads to the user being saved.
        fetch(mUserInfoRepository.requestTargetUserInfoAsync(fromUserId, targetUserId, scene), {
            targetInfoLiveData.value = it.build()
            if (it.rcode != 0) return@fetch
            if (!it.hasUser()) return@fetch
            viewModelScope.launch(Dispatchers.IO) {
                UserStorage.getInstance().saveUserPlus(it.user)
            }
        }, {
        })
    }


 /**
     * 请求目标用户信息
     */
    fun requestPPUserPlusInfo(targetUserId: Long, scene: Int, onResult: (isSuccess: Boolean, userPlus: PPUserPlus?, userRelation: UsersRelation?) -> Unit) {
        // This overload differs from the earlier requestPPUserPlusInfo by its non-null
        // three-argument callback. It stores nothing and only copies the user and relation for the
        // caller.
        fetch(mUserInfoRepository.requestPPUserPlusInfoAsync(targetUserId, scene), {
            if (it.rcode == 0) {
                onResult(true, PPUserPlus.copyFrom(it.userPlus), UsersRelation.copyFrom(it.getUserRelation()))
            } else {
                onResult(false, null, null)
            }
        }, {
            onResult(false, null, null)
        })
    }


    /**
     * 请求黑名单列表
     */
    fun requestUserBlackList() {
        // The result is only logged; nothing is stored or posted.
        idlFetch({
            mUserInfoRepository.requestUserBlackList()!!
        }, {
            Logz.tag("CommonUserInfoViewModel").i("onUserBlackList result=$it")
        }, {
        })

    }


    /**
     * 请求目标用户信息并回调
     */
    fun requestUserTargetInfo(
            fromUserId: Long,
            targetUserId: Long,
            scene: Int,
            callback: ((ZalneRaBusiness.ResponsePPUserTargetInfo?) -> Unit)? = null
    ) {
        // The local write runs on IO only for rcode 0 with a user. The callback gets the built
        // response without waiting for that write, and gets null on a request error.
        fetch(mUserInfoRepository.requestTargetUserInfoAsync(fromUserId, targetUserId, scene), {
            if (it.rcode == 0 && it.hasUser()) {
                viewModelScope.launch(Dispatchers.IO) {
                    doLocalUserTargetInfo(it)
                }
            }
            callback?.invoke(it.build())
        }, {
            callback?.invoke(null)
        }
        )
    }

    /**
     * 查询是否黑名单
     */
    fun requestUserBlackRelation(targetUid: Long, onSuccess: (isSuccess: Boolean, isBlacked: Int) -> Unit) {
        fetch(mUserInfoRepository.requestPPGetUserBlackRelationAsync(targetUid), {
            // Stays -1 when no relations come back. Otherwise it takes the helpRelaType of the
            // first relation only. onSuccess always reports true here.
            var isBlacked = -1
            if (it.getRelationsList() != null && it.getRelationsList().size > 0) {
                isBlacked = it.getRelationsList()[0].helpRelaType
            }
            onSuccess(true, isBlacked)
        })
    }

    /**
     * With a nonzero rcode, the callback gets the requested targets back unchanged. Otherwise the
     * relations are stored and an event is posted on IO, then the callback gets the toUserIds of
     * the relations actually returned.
     */
    private suspend fun handleUserRelationResponse(
        builder: ZalneRaBusiness.ResponsePPUserRelations.Builder,
        callback: ((List<Long>) -> Unit)?,
        targets: List<Long>,
    ) {
        MethodTracer.i(48091)
        if (builder.rcode != 0) {
            callback?.invoke(targets)
            // Each MethodTracer.i is paired with an o, so this early return must close the trace
            // before leaving.
            MethodTracer.o(48091)
            return
        }

        builder.relationsList.let { relationsList ->
            // Store the relations and notify listeners before handing the ids to the callback
            withContext(Dispatchers.IO) {
                MethodTracer.i(48087)
                relationsList.forEach {
                    // The infix and binds tighter than >, so this tests bit 0 of flag: flag 3
                    // gives true, flag 2 gives false.
                    updateConversationMessageType(it.toUserId, it.flag and 0x1 > 0)
                }
                UsersRelationStorage.getInstance().saveRelations(relationsList)
                Logz.i("在查询到关注状态之后，发出通知，刷新关注按钮")
                EventBus.getDefault().post(QueryRelationShipSuccessEvent().apply {
                    // The event carries the requested targets, not the ids returned in
                    // relationsList.
                    this.relationShips = targets
                })
                MethodTracer.o(48087)
            }

            val relationList = mutableListOf<Long>()
            relationsList.forEach {
                relationList.add(it.toUserId)
            }
            callback?.invoke(relationList)
        }
        MethodTracer.o(48091)
    }

    /**
     * On code 0, both the callback and the LiveData receive the list, then each user is saved on
     * IO. On any other code, the LiveData gets an empty list and the callback is not called.
     */
    private suspend fun handleUserInfosResponse(
        response: ITResponse<ResponseUsers>,
        callBack: ((List<SimpleUser>) -> Unit)?,
    ) {
        MethodTracer.i(48081)
        if (response.code == 0) {
            val userList = mutableListOf<SimpleUser>()
            response.data?.let {
                it.simpleUsers?.forEach { sUser -> userList.add(SimpleUser.fromUser(sUser)) }
            }
            callBack?.invoke(userList)
            // Setting LiveData.value requires the main thread, so this handler must resume there.
            mUserInfoLiveData.value = userList
            // Persist the fetched users off the main thread
            viewModelScope.launch(Dispatchers.IO) {
                MethodTracer.i(48077)
                for (user in userList) {
                    UserStorage.getInstance().saveSimpleUser(user)
                }
                MethodTracer.o(48077)
            }
        } else {
            mUserInfoLiveData.value = emptyList()
        }
        MethodTracer.o(48081)
    }

    /**
     * Implements the suspend function type, so an instance can be passed directly as a success
     * handler. A kick-out check on the rcode runs before anything else.
     */
    private inner class RequestPPUserPlusInfoHandler(
        private val callBack: ((ResponsePPUserPlusInfo?) -> Unit)?,
        private val asyncLocal: Boolean
    ) : suspend (CoroutineScope, ResponsePPUserPlusInfo.Builder) -> Unit {

        override suspend fun invoke(scope: CoroutineScope, builder: ResponsePPUserPlusInfo.Builder) {
            SessionOutUtil.handleKickOut(builder.rcode)
            // The callback fires before any storage. When rcode is 0 but no userPlus is present,
            // it fires a second time below, with null.
            callBack?.invoke(builder.build())
            if (builder.rcode == 0) {
                if (builder.hasUserPlus()) {
                    if (asyncLocal) {
                        // The user, then the relation if present, then the session values are
                        // written in that order. withContext makes the handler finish only after
                        // all three are done.
                        withContext(Dispatchers.IO) {
                            //在IO线程写入本地数据库
                            UserPlusStorage.getInstance()
                                .saveZalneRaUserPlus(builder.userPlus)
                            if (builder.hasRelation()) {
                                UsersRelationStorage.getInstance()
                                    .saveRelation(UsersRelation.copyFrom(builder.relation))
                            }
                            setUserInfo(builder)
                        }
                    }
                } else {
                    callBack?.invoke(null)
                }
            }
        }
    }

    /**
     * Implements the suspend function type, so it can serve as a success handler for target-info
     * requests.
     */
    private inner class RequestUserTargetInfoSuccessHandler(
        private val callback: ((ResponsePPUserTargetInfo?) -> Unit)?,
    ) : suspend (CoroutineScope, ResponsePPUserTargetInfo.Builder) -> Unit {
        override suspend fun invoke(
            scope: CoroutineScope,
            builder: ResponsePPUserTargetInfo.Builder,
        ) {
            // The callback fires before storage and for every rcode. doLocalUserTargetInfo is
            // awaited on IO and makes its own user check.
            callback?.invoke(builder.build())
            // Only successful responses are stored locally, on a separate dispatcher
            if (builder.hasRcode() && builder.rcode == 0) {
                withContext(Dispatchers.IO) {
                    doLocalUserTargetInfo(builder)
                }
            }
        }
    }
}
