/*
 * Supplies a single shared provider, made on the first call to get(), that hands out three
 * loggers. Each logger is a BasicLogImpl built on its first request with its own tag and reused
 * afterwards. Because the loggers are lazy, none exists until its getter or property is first
 * read.
 */
package com.zentezo.zalnera.user.common.log

import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract

/**
 * 用户模块 日志 服务提供者
 */
class UserLogServiceProvider private constructor() {
    companion object {

        private val instanceLazy: Lazy<UserLogServiceProvider> = lazy {
            UserLogServiceProvider()
        }

            private fun getInstance(): UserLogServiceProvider {
                return instanceLazy.value
            }

            /**
             * Because of JvmStatic, Java callers reach this as UserLogServiceProvider.get().
             */
            @JvmStatic
            fun get(): UserLogServiceProvider {
                return getInstance()
            }
    }

    /**
     * 用户资料标签日志
     */
    private val userProfileLog: Lazy<IBasicLogContract> = lazy {
        BasicLogImpl("tag_user_profile", true)
    }

    ///用户资料日志
    fun getUserProfileLog(): IBasicLogContract {
        return userProfileLog.value
    }

    /**
     * 播放音乐标签日志
     */
    private val musicPlayLog: Lazy<IBasicLogContract> = lazy {
        BasicLogImpl("tag_music_play", true)
    }

    ///播放音乐日志
    fun getLogger(): IBasicLogContract {
        return musicPlayLog.value
    }

    // region 三方账号绑定日志
    /**
     * 三方账号绑定标签日志
     */
    private val userThirdAccountBind: Lazy<IBasicLogContract> = lazy {
        BasicLogImpl("tag_user_third_account_bind", true)
    }

    ///三方账号绑定日志
    val userThirdAccountBindLog: IBasicLogContract
        get() {
            return userThirdAccountBind.value
        }
    // endregion
}
