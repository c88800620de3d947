/*
 * Registers, on the main thread during boot, the header values LZAuthentication draws on for
 * request verification. An anonymous IHeaderProvider supplies the device id, user id, session
 * token and app id. Nothing is cached in the provider, so each getter asks its utility at the
 * moment it is called.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.authentication.LZAuthentication
import com.dorvinia.cylavik.authentication.manager.IHeaderProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 接口验证统一管理模块
*/
class BootInitVerifyTask(vararg predecessorEvents: String) : BootTask("BOOT_INIT_VERIFY_TASK", *predecessorEvents) {
    override suspend fun execute() = withContext(Dispatchers.Main.immediate) {
        LZAuthentication.getInstance().setUp(
            ApplicationContext.getAppContext(),
            object : IHeaderProvider {
                override fun getDeviceId(): String {
                    return DeviceIdUtil.getDeviceId()
                }

                override fun getUserId(): Long {
                    return LoginUserInfoUtil.getUserId()
                }

                override fun getSessionKey(): String {
                    return LoginUserInfoUtil.getSessionToken()
                }

                // The app id is a fixed constant, unlike the other three values, which depend on
                // the device and the logged-in user.
                override fun getAppId(): Int {
                    return 10919088
                }
            }
        )
    }

    companion object
}
