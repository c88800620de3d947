/*
 * Keeps the logged-in user's ID, wave and session key in a separate, lazily built store named
 * "common_login". Saving writes all three keys. Clearing writes 0 and empty strings, the same
 * values the getters use as defaults, so a cleared user reads the same as one never saved.
 */
package com.zalnera.common.disk.datastore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl

object LoginUserDataStoreServiceProvider {
    private const val KEY_LOGIN_USER_ID = "key_login_user_id"
    private const val KEY_LOGIN_USER_WAVE = "key_login_user_wave"
    private const val KEY_LOGIN_USER_SESSION = "key_login_user_session"

    /**
     * Renamed getter so it does not clash on the JVM with getCommonStoreLogin().
     */
    @get:JvmName("commonStoreLoginValue")
    private val commonStoreLogin by lazy {
        MethodTracer.i(46277)
        BaseDataStoreImpl("common_login").apply {
            MethodTracer.o(46277)
        }
    }

    private fun getCommonStoreLogin(): BaseDataStoreImpl {
        MethodTracer.i(46279)
        return commonStoreLogin.apply {
            MethodTracer.o(46279)
        }
    }

    /**
     * Null arguments are stored as 0 or an empty string rather than skipped, so they overwrite any
     * earlier value.
     */
    fun saveLoginUser(userId: Long?, wave: String?, sessionKey: String?) {
        MethodTracer.i(46280)
        getCommonStoreLogin().putLong(KEY_LOGIN_USER_ID, userId ?: 0)
        getCommonStoreLogin().putString(KEY_LOGIN_USER_WAVE, wave ?: "")
        getCommonStoreLogin().putString(KEY_LOGIN_USER_SESSION, sessionKey ?: "")
        MethodTracer.o(46280)
    }

    fun clearLoginUser() {
        MethodTracer.i(46281)
        getCommonStoreLogin().putLong(KEY_LOGIN_USER_ID, 0)
        getCommonStoreLogin().putString(KEY_LOGIN_USER_WAVE, "")
        getCommonStoreLogin().putString(KEY_LOGIN_USER_SESSION, "")
        MethodTracer.o(46281)
    }

    /**
     * Gives 0 when no user has been saved or after clearLoginUser.
     */
    fun getLoginUserId(): Long {
        MethodTracer.i(46283)
        return getCommonStoreLogin().getLong(KEY_LOGIN_USER_ID, 0L)
            .apply {
                MethodTracer.o(46283)
            }
    }

    fun getLoginUserWave(): String {
        MethodTracer.i(46284)
        return getCommonStoreLogin().getString(KEY_LOGIN_USER_WAVE, "")
            .apply {
                MethodTracer.o(46284)
            }
    }

    fun getLoginUserSession(): String {
        MethodTracer.i(46285)
        return getCommonStoreLogin().getString(KEY_LOGIN_USER_SESSION, "")
            .apply {
                MethodTracer.o(46285)
            }
    }
}
