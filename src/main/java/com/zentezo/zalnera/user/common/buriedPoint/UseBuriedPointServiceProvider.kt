/*
 * Supplies a single shared provider, made on the first call to get(), whose properties each build
 * one event-tracking implementation on first read and return that same object on every later read.
 * Each lazy uses Kotlin's default synchronized mode, so threads racing on a first access still get
 * only one instance.
 */
package com.zentezo.zalnera.user.common.buriedPoint

import com.zentezo.zalnera.user.profile.buriedPoint.impl.UserProfileUserProfileBuriedPointImpl
import com.zentezo.zalnera.user.setting.main.buriedPoint.UserSettingBuriedPointImpl

/**
 * 用户模块 埋点接口 服务提供者
 */
class UseBuriedPointServiceProvider private constructor() {
    companion object {

        private val instanceLazy: Lazy<UseBuriedPointServiceProvider> = lazy {
            UseBuriedPointServiceProvider()
        }

        private fun getInstance(): UseBuriedPointServiceProvider {
            return instanceLazy.value
        }

        /**
         * JvmStatic lets Java callers invoke get() on the class itself instead of going through
         * Companion.
         */
        @JvmStatic
        fun get(): UseBuriedPointServiceProvider {
            return getInstance()
        }
    }

    private val userProfileService: Lazy<UserProfileUserProfileBuriedPointImpl> = lazy {
        UserProfileUserProfileBuriedPointImpl()
    }

    val userProfileServiceImpl: UserProfileUserProfileBuriedPointImpl
        get() {
            return userProfileService.value
        }

    private val accountSecurity: Lazy<UserSettingBuriedPointImpl> = lazy {
        UserSettingBuriedPointImpl()
    }

    val accountSecurityImpl: UserSettingBuriedPointImpl
        get() {
            return accountSecurity.value
        }
}
