/*
 * Exposes host-side environment flags, storage paths, notification and network-queue handles, VIP
 * details and build data through one interface extending IBaseService. Callers read these values
 * through the interface instead of reaching the providing layer directly.
 */
package com.dorvinia.cylavik.common.base.router.provider.host

import com.dorvinia.cylavik.common.base.router.provider.IBaseService
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue

/**
 * @description  ：main 与  common 层数据交互
 */
interface IConnectBridgeService : IBaseService {

    /**
     * Environment checks return plain Booleans, so an implementation must always give an answer.
     */
    fun isDockerTest(): Boolean

    fun isTourTest(): Boolean

    /**
     * 是否连接云测试环境
     * @return 连接云测试环境则返回true; 否则返回false
     */
    fun isCloudTest(): Boolean

    /**
     * All three path getters return non-null Strings.
     */
    fun getCachePath(): String

    fun getImagePath(): String

    fun getTempPath(): String

    fun getNotificationCenter(): NotificationCenter

    /**
     * Returns the shared network scene queue rather than creating a new one per call.
     */
    fun getNetSceneQueue(): ITNetSceneQueue

    fun lzPushLogOut()

    /**
     * 获取启动图的路径
     */
    fun getAdMediaSplashPath(): String


    /**
     * 是否拥有续费权限
     */
    fun canRenew(): Boolean

    /**
     * 获取VIP 身份名称
     */
    fun getMyVipIdentyName(): String?

    /**
     * 获取VIP ICON
     */

    fun getMyVipIconUrl(): String?

    /**
     * 是否是Vip
     */
    fun isVipIndenty(): Boolean

    /**
     * Returns a Long rather than a nullable value, so the no-VIP case has to be encoded in the
     * number itself.
     */
    fun getMyVipIdentyInvalidTime(): Long

    fun getGitCommitSha(): String

    /**
     * key selects the entry, and the result is non-null even when nothing is found.
     */
    fun getActionGroupData(key: String): String
}
