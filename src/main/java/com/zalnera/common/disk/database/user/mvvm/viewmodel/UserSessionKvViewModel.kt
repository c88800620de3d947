/*
 * Keeps the logged-in user's id and session key, plus an in-memory map of that user's key-value
 * entries mirroring rows held by UserSessionKvRepository. initSessionInfo and updateSessionInfo
 * set sessionUid first and then call getAllUserKv to fill the map, so every read and write can
 * check the uid and build keys from it. Reads use the map first; on a miss they fetch from the
 * database in the background, either to warm the map for a later call or to answer a callback.
 * Writes go to the map, then the database. Each value is stored as a string with a type code 1–6,
 * chosen by getKeyValueType on write and turned back by parseKeyValue on read. reset drops the
 * map, the session fields and the persisted login.
 */
package com.zalnera.common.disk.database.user.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.db.ComSessionDBConstant
import com.zalnera.base.ext.isNull
import com.zalnera.common.disk.database.user.bean.UserKvBean
import com.zalnera.common.disk.database.user.mvvm.repository.UserSessionKvRepository
import com.zalnera.common.disk.datastore.LoginUserDataStoreServiceProvider
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutines started here run in viewModelScope, so pending database reads and writes are
 * cancelled when this view model is cleared.
 */
class UserSessionKvViewModel : BaseV2ViewModel() {

    // 登录用户ID
    @Volatile
    var sessionUid: Long = 0L
        private set
        get

    // 登录用户会话密钥
    @Volatile
    var sessionKey: String? = ""
        /**
         * Starts empty so isLogin is false until a session is set; resetSessionKey can clear it
         * while sessionUid stays.
         */
        private set
        get

    /**
     * 用户KV缓存映射Map
     * key: 用户id+"_"+keyNum
     * value: UserKvBean
     */
    private val userKvCache: ConcurrentHashMap<String, UserKvBean> = ConcurrentHashMap()

    /**
     * Built on the first getRepository call; the default lazy is synchronized, so concurrent IO
     * coroutines share one instance.
     */
    private val repositoryLazy: Lazy<UserSessionKvRepository> = lazy {
        UserSessionKvRepository()
    }

    private fun getRepository(): UserSessionKvRepository {
        MethodTracer.i(46207)
        val repository = repositoryLazy.value
        MethodTracer.o(46207)
        return repository
    }

    /**
     * 清除用户KV数据
     */
    fun clearUserKv() {
        MethodTracer.i(46217)
        // Empties only the memory map; database rows stay and can be reloaded by getAllUserKv.
        userKvCache.clear()
        MethodTracer.o(46217)
    }

    /**
     * 初始化登录用户信息
     */
    fun freshLoginUserInfo() {
        MethodTracer.i(46219)
        val userHelper = LzSession.getUserHelper()
        // Nothing is copied when there is no helper or no logged-in user.
        if (userHelper != null) {
            if (userHelper.isLoggedIn) {
                viewModelScope.launch(Dispatchers.IO) {
                    val loginUserWaveband =
                        userHelper.getValueOrDefault(7, "") as String
                    val loginUserPortraithash = userHelper.getValueOrDefault(
                        4,
                        ""
                    ) as String

                    val loginUserExpireTime = userHelper.getValueOrDefault(
                        2,
                        ""
                    ) as String

                    val loginUserSign =
                        userHelper.getValueOrDefault(70, "") as String
                    val userVoiceCardPath = userHelper.getValueOrDefault(
                        68,
                        0
                    ) as Int

                    val userVoiceCardDuration = userHelper.getValueOrDefault(
                        69,
                        0
                    ) as Int

                    val loginUserVoiceVip =
                        userHelper.getValueOrDefault(ComSessionDBConstant.LOGIN_USER_VOICE_VIP, 0) as Int

                    val loginUserVoiceCardDuration =
                        userHelper.getValueOrDefault(ComSessionDBConstant.LOGIN_USER_VOICE_CARD_DURATION, "") as String

                    //更新 LoginUserInfoUtil 用户信息
                    LoginUserInfoUtil.setSessionValue(4, loginUserPortraithash)

                    LoginUserInfoUtil.setSessionValue(7, loginUserWaveband)

                    LoginUserInfoUtil.setSessionValue(2, loginUserExpireTime)

                    LoginUserInfoUtil.setSessionValue(70, loginUserSign)
                    LoginUserInfoUtil.setSessionValue(
                        68,
                        userVoiceCardPath
                    )
                    LoginUserInfoUtil.setSessionValue(
                        69,
                        userVoiceCardDuration
                    )
                    LoginUserInfoUtil.setSessionValue(
                        ComSessionDBConstant.LOGIN_USER_VOICE_VIP,
                        loginUserVoiceVip
                    )

                    LoginUserInfoUtil.setSessionValue(
                        ComSessionDBConstant.LOGIN_USER_VOICE_CARD_DURATION,
                        loginUserVoiceCardDuration
                    )
                }
            }
        }
        MethodTracer.o(46219)
    }

    /**
     * 获取所有用户KV
     */
    fun getAllUserKv() {
        MethodTracer.i(46211)
        // Outside the main process the map is never filled, so reads there fall through to default
        // values or database fetches.
        if (!ApplicationContext.isMainProcess()) {
            MethodTracer.o(46211)
            return
        }
        viewModelScope.launch {
            // Checked when the coroutine runs; both session setters assign sessionUid before
            // calling this, so the check sees the new id.
            if (sessionUid <= 0L) {
                PPRoomDataBaseLogServiceProvider.get().userKvDataBase.i("获取用户KV失败：用户未登录")
                return@launch
            }
            // 从数据库获取所有KV
            val result = getRepository().getAllUserKv()
            if (result.isSuccess) {
                val userKvList = result.getOrNull()
                PPRoomDataBaseLogServiceProvider.get().userKvDataBase.d("获取所有用户KV成功 size=${userKvList?.size}")
                // Rows are keyed by their own userId, so an entry for user 1001 with keyNum 5
                // lands under "1001_5".
                userKvList?.forEach { kvItem ->
                    userKvCache[buildCacheKey(kvItem.userId, kvItem.keyNum)] = kvItem
                }
            }
            // On failure the error is logged and the map keeps whatever entries it already had.
            result.exceptionOrNull()?.let {
                PPRoomDataBaseLogServiceProvider.get().userKvDataBase.e(it.message)
            }
        }
        MethodTracer.o(46211)
    }

    /**
     * 获取用户KV值（优先从内存缓存，查不到时异步查数据库）
     * @param keyNum KV键编号
     * @param defaultValue 默认值，允许为null
     * @return 查找到的值的类型转换，如果找不到返回默认值
     */
    fun <T> getUserKvValue(keyNum: Int, defaultValue: T): T {
        MethodTracer.i(46213)
        val uid = sessionUid
        // A uid of 0 or below means no session, so the default comes back without touching the map
        // or the database.
        if (uid <= 0L) {
            PPRoomDataBaseLogServiceProvider.get().userKvDataBase.i("获取用户KV失败：用户未登录")
            MethodTracer.o(46213)
            return defaultValue
        }
        val result = runCatching {
            val cacheKey = buildCacheKey(uid, keyNum)
            val userKv = userKvCache[cacheKey]

            val value = if (userKv != null) {
                // The caller's default must have the stored type: parseKeyValue casts without
                // checking, so an Int default over a type-2 entry returns a Long as T.
                parseKeyValue(userKv.keyType, userKv.keyValue, defaultValue)
            } else {
                null
            }
            // A cached entry that parses to null counts as a miss too. A type-1 entry "abc" with
            // default 0 is not a miss: the failed parse returns 0, and that is the result.
            value ?: run {
                // 内存缓存没找到或值为空，异步查数据库
                getUserSessionKv(keyNum)
                // The default is returned right away; the launched fetch only fills the map, so a
                // later call for the same key can get a hit.
                defaultValue
            }
        }.getOrDefault(defaultValue)
        MethodTracer.o(46213)
        return result
    }

    /**
     * 获取用户KV值（带回调，从内存缓存优先）
     * @param keyNum KV键编号
     * @param defaultValue 默认值，允许为null
     * @param callback 回调函数，返回可为null的值
     */
    fun <T> getUserKvValueWithCallback(keyNum: Int, defaultValue: T, callback: (T?) -> Unit) {
        MethodTracer.i(46215)
        val uid = sessionUid
        if (uid <= 0L) {
            PPRoomDataBaseLogServiceProvider.get().userKvDataBase.d("获取用户KV失败：用户未登录")
            // The callback runs on the calling thread when there is no session or on a cache hit,
            // but on an IO thread after a database fetch.
            callback(defaultValue)
            MethodTracer.o(46215)
            return
        }

        val cacheKey = buildCacheKey(uid, keyNum)
        val userKv = userKvCache[cacheKey]

        if (userKv != null) {
            // 从内存缓存获取
            val value = parseKeyValue(userKv.keyType, userKv.keyValue, defaultValue)
            callback(value)
        } else {
            // 内存缓存没找到，异步查数据库
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = getRepository().getUserKv(keyNum)
                    if (result.isSuccess) {
                        val dbUserKv = result.getOrNull()
                        val value = if (dbUserKv != null) {
                            // 更新内存缓存
                            userKvCache[buildCacheKey(uid, keyNum)] = dbUserKv
                            parseKeyValue(dbUserKv.keyType, dbUserKv.keyValue, defaultValue)
                        } else {
                            defaultValue
                        }
                        callback(value)
                    } else {
                        PPRoomDataBaseLogServiceProvider.get().userKvDataBase
                            .e("回调获取用户KV失败 keyNum=$keyNum", result.exceptionOrNull())
                        callback(defaultValue)
                    }
                } catch (e: Exception) {
                    PPRoomDataBaseLogServiceProvider.get().userKvDataBase.e("回调获取用户KV失败 keyNum=$keyNum", e)
                    callback(defaultValue)
                }
            }
        }
        MethodTracer.o(46215)
    }

    /**
     * 获取用户KV值（异步从数据库获取并更新内存）
     * @param keyNum KV键编号
     */
    fun getUserSessionKv(keyNum: Int) {
        MethodTracer.i(46214)
        // No uid check here; which user's row comes back depends on the repository.
        viewModelScope.launch(Dispatchers.IO) {
            val result = getRepository().getUserKv(keyNum)
            if (result.isSuccess) {
                // A successful but null result leaves the map unchanged, so the next
                // getUserKvValue misses again and repeats the fetch.
                result.getOrNull()?.let { kvItem ->
                    userKvCache[buildCacheKey(kvItem.userId, kvItem.keyNum)] = kvItem
                }
            }
            // A failure is logged but not rethrown, so the caller keeps getting defaultValue.
            result.exceptionOrNull()?.let {
                PPRoomDataBaseLogServiceProvider.get().userKvDataBase.e("获取用户KV失败 keyNum=$keyNum", it)
            }
        }
        MethodTracer.o(46214)
    }

    /**
     * 初始化当前session登录状态
     */
    fun initSessionInfo() {
        MethodTracer.i(46208)
        // Restores the persisted login; the uid must be set before getAllUserKv, which skips
        // loading when it is 0.
        sessionUid = LoginUserDataStoreServiceProvider.getLoginUserId()
        sessionKey = LoginUserDataStoreServiceProvider.getLoginUserSession()
        getAllUserKv()
        PPRoomDataBaseLogServiceProvider.get().userKvDataBase.i(
            "initLoginInfo mLoginUserId = ${sessionUid}," +
                "mLoginSessionKey = ${if (sessionKey.isNullOrEmpty()) sessionKey else "***"}}"
        )
        MethodTracer.o(46208)
    }

    /**
     * 判断用户是否登录
     */
    fun isLogin(): Boolean {
        MethodTracer.i(46209)
        // Both parts are needed: uid 5 with key " " gives false, and uid 0 with any key gives
        // false.
        val result = sessionKey.let {
            sessionUid != 0L && !it.isNullOrBlank()
        }
        MethodTracer.o(46209)
        return result
    }

    /**
     * 更新当前session登录状态
     */
    fun updateSessionInfo(sessionId: Long?, wave: String?, sessionKey: String?) {
        MethodTracer.i(46210)
        // A null id becomes 0, which makes reads and writes behave as if no user were logged in.
        this.sessionUid = sessionId ?: 0L
        this.sessionKey = sessionKey
        // Loads the map, notifies the social module, then persists the login, in that order.
        getAllUserKv()
        refreshIMSession()
        LoginUserDataStoreServiceProvider.saveLoginUser(
            sessionId,
            wave,
            sessionKey
        )
        PPRoomDataBaseLogServiceProvider.get().userKvDataBase.i(
            "updateSessionInfo mLoginUserId = $sessionUid," +
                "mLoginSessionKey = ${if (this.sessionKey.isNullOrEmpty()) this.sessionKey else "***"}"
        )
        MethodTracer.o(46210)
    }

    /**
     * IM 信息刷新相关登录事件通知
     */
    fun refreshIMSession() {
        MethodTracer.i(46218)
        val provider: ISocialModuleService = ModuleServiceUtil.SocialService.socialModuleService
        // 登录账号相关
        provider.initRoomMigrationInfo()
        // 重新登录属性相关初始化
        provider.onSessionUserChangedListenerImpl.onSessionUserLogin(LoginUserInfoUtil.getUserId())
        MethodTracer.o(46218)
    }

    /**
     * 重置用户KV数据和会话信息
     */
    fun reset() {
        MethodTracer.i(46216)
        clearUserKv()
        // Memory, session fields and persisted login are cleared; database rows stay for a later
        // login.
        sessionUid = 0L
        sessionKey = ""
        LoginUserDataStoreServiceProvider.clearLoginUser()
        MethodTracer.o(46216)
    }

    /**
     * 仅重置会话信息
     */
    fun resetSessionKey() {
        // Only isLogin changes; reads and writes still run, since they check sessionUid alone.
        sessionKey = ""
    }

    /**
     * 保存或更新用户KV
     * @param keyNum KV键编号
     * @param keyValue 支持Int、Long、String、Boolean、Float、Double类型
     */
    fun <T> setUserKv(keyNum: Int, keyValue: T?) {
        MethodTracer.i(46212)
        viewModelScope.launch(Dispatchers.IO) {
            // The uid is read when the coroutine runs, so a session change between the call and
            // the run applies the write to the new user.
            val uid = sessionUid
            if (uid <= 0L) {
                PPRoomDataBaseLogServiceProvider.get().userKvDataBase.i("获取用户KV失败：用户未登录")
                return@launch
            }
            try {
                // A null value means delete: the map entry goes first, then the database row.
                if (keyValue.isNull()) {
                    // 删除KV数据
                    val cacheKey = buildCacheKey(uid, keyNum)
                    userKvCache.remove(cacheKey)
                    getRepository().deleteUserKv(keyNum)
                    PPRoomDataBaseLogServiceProvider.get().userKvDataBase.d("删除用户KV成功 keyNum=$keyNum")
                } else {
                    val keyType = getKeyValueType(keyValue)
                    // A type outside the six, such as a List, gives code 0 and nothing is stored.
                    if (keyType == 0) {
                        PPRoomDataBaseLogServiceProvider.get().userKvDataBase.d("保存用户KV失败，不支持的类型")
                        return@launch
                    }

                    val cacheKey = buildCacheKey(uid, keyNum)
                    val existKv = userKvCache[cacheKey]

                    // The cached entry is parsed with the new value as default and compared.
                    // Cached type 1 "3" against new 3 gives 3 == 3, so nothing is written; cached
                    // type 3 "3" against new Int 3 gives "3" != 3, so it is written.
                    if (existKv != null && parseKeyValue(
                            existKv.keyType,
                            existKv.keyValue,
                            keyValue
                        ) == keyValue
                    ) {
                        PPRoomDataBaseLogServiceProvider.get().userKvDataBase
                            .d("数据相同不更新 keyNum=$keyNum, keyValue=$keyValue")
                        return@launch
                    }

                    val userKv = UserKvBean().apply {
                        this.userId = uid
                        this.keyNum = keyNum
                        this.keyType = keyType
                        // Stored as text: true becomes "true" and 1.5f becomes "1.5";
                        // parseKeyValue turns it back using keyType.
                        this.keyValue = keyValue.toString()
                    }
                    // The map is updated before the insert, so if the insert throws, the catch
                    // below logs it and the map keeps the new value.
                    userKvCache[buildCacheKey(userId = uid, keyNum = keyNum)] = userKv
                    getRepository().insertUserKv(userKv)
                    PPRoomDataBaseLogServiceProvider.get().userKvDataBase
                        .d("设置用户KV成功 keyNum=$keyNum, keyValue=$keyValue")
                }
            } catch (e: Throwable) {
                // Catches Throwable, so any error in the block ends as a log entry and never
                // reaches the caller.
                PPRoomDataBaseLogServiceProvider.get().userKvDataBase.e("设置用户KV失败 keyNum=$keyNum", e.localizedMessage)
            }
        }
        MethodTracer.o(46212)
    }

    /**
     * 构建缓存key
     */
    private fun buildCacheKey(userId: Long, keyNum: Int): String {
        MethodTracer.i(46220)
        val buildCacheKey = "${userId}_${keyNum}"
        MethodTracer.o(46220)
        return buildCacheKey
    }

    /**
     * 解析值（null安全，支持defaultValue=null）
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parseKeyValue(keyType: Int, keyValue: String?, defaultValue: T): T? {
        MethodTracer.i(46221)
        val result = runCatching {
            // A null string gives the default whatever the type; codes outside 1–6 also give the
            // default. For type 4, any text other than "true", ignoring case, parses as false.
            return@runCatching if (keyValue.isNull()) defaultValue
            else when (keyType) {
                // 1:Int 2:Long 3:String 4:Boolean 5:Float 6:Double
                1 -> keyValue?.toInt()
                2 -> keyValue?.toLong()
                3 -> keyValue
                4 -> keyValue?.toBoolean()
                5 -> keyValue?.toFloat()
                6 -> keyValue?.toDouble()
                else -> defaultValue
            }
        }.getOrElse {
            // A failed conversion, such as "abc" with type 1, logs a warning and returns the
            // default.
            PPRoomDataBaseLogServiceProvider.get().userKvDataBase.w("类型转换失败 keyType=$keyType, keyValue=$keyValue", it)
            defaultValue
        }
        MethodTracer.o(46221)
        return result as T?
    }

    /**
     * 获取值的类型
     */
    private fun <T> getKeyValueType(value: T): Int {
        // The runtime type decides the code: 5L gives 2 and "x" gives 3, while a Short or Byte
        // gives 0.
        return when (value) {
            is Int -> 1
            is Long -> 2
            is String -> 3
            is Boolean -> 4
            is Float -> 5
            is Double -> 6
            else -> 0
        }
    }
}
