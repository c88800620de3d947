/*
 * Sets up the networking stack for whichever app process calls it, choosing steps by process name
 * and by the requested module flags. The public init overloads store the context and register a
 * connectivity callback. They then run config-center setup, handler wiring with service start, and
 * probe startup as the module allows. Each private step checks the current process itself: the
 * main process gets the handlers and service, the push process gets probing, and both get the
 * config center and network callbacks.
 */
package com.dorvinia.cylavik.itnet.conf

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build

import androidx.annotation.Keep

import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.env.Environments
import com.zentezo.itnet.configure.CloudConfigOptions
import com.zentezo.itnet.configure.ConfigCenter
import com.zentezo.component.itnet.probe.ITNetProbe
import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy
import com.dorvinia.cylavik.itnet.util.ITRDStatUtils
import com.dorvinia.cylavik.itnet.util.SerializeUtil
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetworkLogic
import com.dorvinia.socket.network.receiver.NetStatusManager
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil

import kotlin.jvm.JvmStatic

import zalnera.kotlin.util.PrivacyMethodProcessor

@Keep
object ITNetConf {

    private val TAG = "ITNetConf"

    /**
     * 外部接口，初始化全部模块
     */
    @JvmStatic
    fun init(context: Context, itnetConfigBuilder: ITNetConfBuilder) {
        // Delegates with a module built by all(), so every step is attempted.
        init(context, itnetConfigBuilder, ITNetModule.Builder().all().build())
    }

    /**
     * 初始化配置中心,用于拉取云控配置参数
     */
    private fun initConfigCenter(context: Context, builder: ITNetConfBuilder) {
        // Runs only in the main or push process; other processes never start config pulling.
        if (ProcessUtil.getCurrProcessName(context) == ITRDStatUtils.MAINTAG || ProcessUtil.getCurrProcessName(context) == ITRDStatUtils.PUSHTAG) {
            // The version code comes from package info; the !! throws NullPointerException if that
            // lookup returns null, which stops init.
            val pkgInfo = PrivacyMethodProcessor.getPackageInfo(context.packageManager, context.packageName, PackageManager.GET_META_DATA)
            val appVersionCode = pkgInfo!!.versionCode.toString()
            // Copies the caller's identity and routing fields into the cloud config options; the
            // app id goes to the builder constructor.
            val builderNew = CloudConfigOptions.Builder(builder.appId)
            builderNew.setDeviceId(builder.deviceId)
            builderNew.setChannel(builder.channel)
            builderNew.setAppVersion(appVersionCode)
            builderNew.setSessionKey(builder.sessionKey)
            builderNew.setLongLinkOps(builder.longLinkOps)
            builderNew.setRegion(builder.region)
            ConfigCenter.init(context, builderNew.build())
        }
    }

    /**
     * 初始化 ITNet
     */
    private fun initItNet(context: Context, builder: ITNetConfBuilder) {
        if (ProcessUtil.getCurrProcessName(context) == ITRDStatUtils.MAINTAG) {
            // All handlers and listeners are set before ITNetSvcProxy.init() runs at the end of
            // this block.
            ITNetSvcProxy.setPushHandler(-1, builder.pushHandler)
            ITNetSvcProxy.setNetStateListener(builder.netStateListener)
            ITNetSvcProxy.setCertificateHandler(builder.certificateHandler)
            ITNetSvcProxy.setAuthHandler(builder.authHandler)
            WeakNetworkLogic.setWeakNetWorkListener(builder.weakNetworkListener)
            // On an environment switch, cloud config is reloaded and the need-kill state in
            // SerializeUtil is cleared.
            Environments.addEnvChangeCallback {
                ConfigCenter.reload()
                SerializeUtil.clearNeedKill()
            }
            ITNetSvcProxy.init()
        }
    }

    /**
     * 初始化网络探测
     */
    private fun initNetCheck(context: Context) {
        if (ProcessUtil.getCurrProcessName(context) == ITRDStatUtils.PUSHTAG) {
            ITNetProbe.getTaskAndStart()
        }
    }

    /**
     * 注册网络变化接口
     */
    private fun registerNetWorkChange(context: Context) {
        if (ProcessUtil.getCurrProcessName(context) == ITRDStatUtils.MAINTAG || ProcessUtil.getCurrProcessName(context) == ITRDStatUtils.PUSHTAG) {
            // API 24 added registerDefaultNetworkCallback, which follows only the system default
            // network; older versions fall back to a callback on a request built with default
            // settings.
            if (Build.VERSION.SDK_INT >= 24) {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(
                    NetStatusManager()
                )
            } else {
                val request = NetworkRequest.Builder().build()
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
                    request,
                    NetStatusManager()
                )
            }
        }
    }

    /**
     * 模块可选
     */
    @JvmStatic
    fun init(context: Context, itnetConfigBuilder: ITNetConfBuilder, module: ITNetModule) {
        // Stored first so that later helpers reading ApplicationUtils.context see it.
        ApplicationUtils.context = context
        // Runs for every module choice, before the module checks.
        registerNetWorkChange(context)
        // ALL is compared for equality, while DNS is tested as a bit. A value with DNS set but not
        // equal to ALL initialises only the config center, and a value with neither gets only the
        // network callback.
        if (module.module == ITNetModule.ALL) {
            NetUtil.logger.log(4, TAG, "init all in process=${android.os.Process.myPid()}")
            initConfigCenter(context, itnetConfigBuilder)
            initItNet(context, itnetConfigBuilder)
            initNetCheck(context)
        } else if ((module.module and ITNetModule.DNS) == ITNetModule.DNS) {
            NetUtil.logger.log(3, TAG, "init dns")
            initConfigCenter(context, itnetConfigBuilder)
        }
    }
}
