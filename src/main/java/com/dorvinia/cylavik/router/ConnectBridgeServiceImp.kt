/*
 * Answers host-side questions for other modules by forwarding each IConnectBridgeService call to a
 * core accessor or singleton and handing its result back unchanged. Directory paths come from
 * CylaVikCore, action-group strings from ServerConfig, logout goes to LZPushManager and membership
 * data to VipIndentyManager. Each forwarding method wraps its single call in a MethodTracer.i/o
 * pair sharing one number, and keeps the result in a local so the exit mark is recorded before the
 * value is returned. The test-mode flags are constant false.
 */
package com.dorvinia.cylavik.router

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.managers.vipIndenty.VipIndentyManager
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.app.ServerConfig
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue
import com.dorvinia.cylavik.sdk.push.LZPushManager

/**
 * Host-side implementation of IConnectBridgeService: each accessor reads from CylaVikCore,
 * ServerConfig, LZPushManager or VipIndentyManager at call time, so nothing is cached here.
 */
class ConnectBridgeServiceImp : IConnectBridgeService{
    /**
     * Returns a fixed literal rather than reading anything at run time, so the value changes only
     * when this source changes.
     */
    override fun getGitCommitSha(): String {
        return "47e6bac"
    }

    /**
     * Image files resolve to the core download directory, so callers get whatever getDownloadDir
     * returns.
     */
    override fun getImagePath(): String {
        MethodTracer.i(472)
        val path = CylaVikCore.getDownloadDir()
        MethodTracer.o(472)
        return path
    }

    /**
     * Splash media shares the core file cache directory.
     */
    override fun getAdMediaSplashPath(): String {
        MethodTracer.i(473)
        val path = CylaVikCore.getFileCacheDir()
        MethodTracer.o(473)
        return path
    }

    /**
     * The cache path here is CylaVikCore's root directory, not the file cache directory handed out
     * by getAdMediaSplashPath.
     */
    override fun getCachePath(): String {
        MethodTracer.i(475)
        val path = CylaVikCore.getRootDir()
        MethodTracer.o(475)
        return path
    }

    override fun getTempPath(): String {
        MethodTracer.i(474)
        val path = CylaVikCore.getTempDir()
        MethodTracer.o(474)
        return path
    }

    /**
     * Looks the key up in the shared ServerConfig instance on every call; what an unknown key
     * yields is decided by getActionGroup.
     */
    override fun getActionGroupData(key: String): String {
        MethodTracer.i(476)
        val actionGroupData = ServerConfig.getInstance().getActionGroup(key)
        MethodTracer.o(476)
        return actionGroupData

    }

    /**
     * Constant false, as are isDockerTest and isTourTest below, so no test-environment flag from
     * this class ever reports true.
     */
    override fun isCloudTest(): Boolean {
        return false
    }

    override fun getNetSceneQueue(): ITNetSceneQueue {
        MethodTracer.i(477)
        val queue = CylaVikCore.getNetSceneQueue()
        MethodTracer.o(477)
        return queue
    }

    override fun getNotificationCenter(): NotificationCenter {
        MethodTracer.i(478)
        val center = CylaVikCore.getNotificationCenter()
        MethodTracer.o(478)
        return center
    }

    /**
     * Forwards logout to the push manager; nothing is returned, so callers cannot tell whether it
     * succeeded.
     */
    override fun lzPushLogOut() {
        MethodTracer.i(479)
        LZPushManager.getInstance().onLogout()
        MethodTracer.o(479)
    }


    /**
     * Reports isVipValid, while canRenew below reads the separate isVip flag.
     */
    override fun isVipIndenty(): Boolean {
        MethodTracer.i(480)
        val isVipValid = VipIndentyManager.getInstance().isVipValid
        MethodTracer.o(480)
        return isVipValid
    }

    /**
     * Renewal eligibility is answered with the plain isVip flag.
     */
    override fun canRenew(): Boolean {
        MethodTracer.i(481)
        val isVip = VipIndentyManager.getInstance().isVip
        MethodTracer.o(481)
        return isVip
    }

    /**
     * The expiry time is passed through as a Long with no unit conversion here.
     */
    override fun getMyVipIdentyInvalidTime(): Long {
        MethodTracer.i(482)
        val expireTime = VipIndentyManager.getInstance().vipExpireTime
        MethodTracer.o(482)
        return expireTime
    }

    /**
     * The result is nullable, so callers must handle a missing badge URL.
     */
    override fun getMyVipIconUrl(): String? {
        MethodTracer.i(483)
        val badgeUrl = VipIndentyManager.getInstance().badgeImage.badgeUrl
        MethodTracer.o(483)
        return badgeUrl
    }

    override fun getMyVipIdentyName(): String? {
        MethodTracer.i(484)
        val vipName = VipIndentyManager.getInstance().vipName
        MethodTracer.o(484)
        return vipName
    }

    override fun isDockerTest(): Boolean = false

    override fun isTourTest(): Boolean = false

}
