/*
 * Wraps the logged-in user's session store behind static helpers. The user helper from LzSession
 * holds the login state, id, token and keyed values, while the config helper holds a separate
 * login flag and a stored user id. Most getters check isLoggedIn first and return 0, an empty
 * string or the caller's default when no user is logged in, and many setters then do nothing.
 * Gender is also kept in an in-memory field, filled lazily from the session and reset only through
 * setGender or clearGenderCache.
 */
package com.zalnera.base.utils

import com.zalnera.base.ext.isNotNull
import com.zalnera.base.manager.UserInfoCacheManager
import com.dorvinia.cylavik.common.base.models.bean.BaseSessionDBConstantPP
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession

object LoginUserInfoUtil {
    @JvmStatic
    fun setUserId(userId: Long?) {
        // A null id is passed on as 0, and unlike most setters this runs without an isLoggedIn
        // check.
        LzSession.getUserHelper()?.login(userId ?: 0L)
    }

    /**
     * 获取用户id（未登录返回0）
     */
    @JvmStatic
    fun getUserId(): Long {
        return if (!isLoggedIn()) 0L else LzSession.getUserHelper()?.sessionUid ?: 0L
    }

    @JvmStatic
    fun setToken(token: String) {
        if (!isLoggedIn()) return
        LzSession.getUserHelper()?.token = token
    }

    @JvmStatic
    fun getSessionToken(): String {
        return if (!isLoggedIn()) "" else LzSession.getUserHelper()?.getValueOrDefault(7, "") as String? ?: ""
    }

    @JvmStatic
    fun getSessionName(): String {
        return if (!isLoggedIn()) "" else LzSession.getUserHelper()?.getValueOrDefault(2, "") as String? ?: ""
    }

    @JvmStatic
    fun getSessionExtra(): String? {
        // Unlike its sibling getters this returns null when logged out but an empty string when
        // logged in with no value, so callers can tell the two cases apart.
        return if (!isLoggedIn()) null else LzSession.getUserHelper()?.getValueOrDefault(70, "") as String? ?: ""
    }

    @JvmStatic
    fun getPortraitUrl(): String {
        return if (isLoggedIn()) LzSession.getUserHelper()?.getValue(4) as String? ?: "" else ""
    }

    /**
     * 读取 session 中 key 为 14 的字符串（未登录返回空串）
     */
    @JvmStatic
    fun getSessionValueString(): String {
        return if (isLoggedIn()) LzSession.getUserHelper()?.getValue(14) as String? ?: "" else ""
    }

    @JvmStatic
    fun getSessionRawString(): String {
        return if (!isLoggedIn()) "" else LzSession.getUserHelper()?.rawString ?: ""
    }

    @JvmStatic
    fun getCached(): Int {
        // Reads the same field that setCoin writes, and hasEnoughCoin compares against it.
        return if (!isLoggedIn()) 0 else LzSession.getUserHelper()?.cached ?: 0
    }

    /**
     * 判断用户是否已登录
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        // A missing user helper counts as logged out, which is why each getter that calls this can
        // fall back to its empty value.
        val helper = LzSession.getUserHelper()
        if (helper.isNotNull()) {
            return helper.isLoggedIn
        }
        return false
    }

    /**
     * 判断用户是否就是本地的用户
     */
    @JvmStatic
    fun isCurrentUser(userId: Long?): Boolean {
        if (!isLoggedIn()) return false
        // A null userId never equals the Long id, so it answers false.
        return getUserId() == userId
    }
    @JvmStatic
    fun setSessionUserId(userId: Long?) {
        // Writes to the config helper rather than the user helper, asynchronously and without a
        // login check, and stores null as 0.
        LzSession.getConfigHelper()?.setValueAsync(16, userId ?: 0L)
    }
    @JvmStatic
    fun <T> setSessionValue(key: Int, value: T) {
        if (!isLoggedIn()) return
        // Asynchronous write; saveSessionValue below uses the synchronous setter instead.
        LzSession.getUserHelper()?.setValueAsync(key, value)
    }
    @JvmStatic
    fun <T> getSessionValue(key: Int, defValue: T): T {
        // The helper's result is cast unchecked to T, and a null result also falls back to
        // defValue.
        return if (!isLoggedIn()) defValue else (LzSession.getUserHelper()?.getValueOrDefault(key, defValue) as T?) ?: defValue
    }

    /**
     * 保存值到本地Session
     */
    @JvmStatic
    fun <T> saveSessionValue(key: Int, value: T) {
        if (!isLoggedIn()) return
        LzSession.getUserHelper()?.setValueSync(key, value)
    }
    /** The user's IM token kept in the session; "" when none is kept (or logged out). */
    @JvmStatic
    fun getRongYunToken(callback: (String) -> Unit) {
        // The callback runs at once on the calling thread, before this method returns.
        callback(getSessionValue(BaseSessionDBConstantPP.ID_RONGYUN_TOKEN, ""))
    }

    @JvmStatic
    fun setRongYunToken(token: String) {
        saveSessionValue(BaseSessionDBConstantPP.ID_RONGYUN_TOKEN, token)
    }

    /** A user id is stored but its session key is not. */
    @JvmStatic
    fun isSessionKeyMissing(): Boolean = getUserId() > 0 && getSessionToken().isEmpty()

    @JvmStatic
    fun clearSession() {
        // This does not reset cachedGender; clearGenderCache does that.
        LzSession.getUserHelper()?.logout()
    }

    @JvmStatic
    fun setCoin(coin: Int?) {
        if (!isLoggedIn()) return
        LzSession.getUserHelper()?.cached = coin ?: 0
    }

    private var cachedGender: Int? = null

    fun getGender(): Int? {
        // Any exception is swallowed, and the current cached value, possibly null, is returned.
        try {
            if (cachedGender == null) {
                // With no user id, null is returned and nothing is cached, so a call after login
                // reads the session again.
                if (getUserId() == 0L) return cachedGender
                // A missing key yields the default 0, which is then cached as the gender.
                val savedGender = getSessionValue(3, 0)
                if (savedGender != null) {
                    cachedGender = savedGender
                } else {
                    getLoginUser()?.let {
                        cachedGender = it.gender
                    }
                }
            }
        } catch (e: Exception) {
        }
        return cachedGender
    }


    fun hasEnoughCoin(count: Int, value: Int): Boolean = try {
        // Example: with 100 cached, a count of 3 at value 30 costs 90 and leaves 10, so the result
        // is true; a count of 4 leaves -20, so it is false.
        getCached() - count * value >= 0
    } catch (ex: Exception) {
        // If reading fails, the error is logged and the check answers true.
        Logz.e(ex)
        true
    }

    fun setGender(gender: Int) {
        cachedGender = gender
    }

    @JvmStatic
    fun isSessionActive(): Boolean = LzSession.getConfigHelper()?.isLoggedIn ?: false


    fun clearGenderCache() {
        cachedGender = null
    }

    fun getLoginUser(): User? {
        // When logged out, this looks up id 0.
        return UserInfoCacheManager.getInstance().getUser(getUserId())
    }

}
