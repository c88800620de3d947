/*
 * Reads the runtime environment name from ServerEnv, sets up ITNet's device ID, channel and debug
 * flag, and switches ITNet to that environment. The environment check functions ask ServerEnv on
 * each call rather than reading the stored currentEnv.
 */
package com.zalnera.itnet

import android.content.Context
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.itnet.base.ITNet
import com.zalnera.base.utils.DeviceIdUtil
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

/**
 * currentEnv keeps "productEnv" if ServerEnv.getAppEnvironment throws inside init's runCatching,
 * since the assignment never runs.
 */
object ITNetConfManager {

    //当前运行的环境
    private var currentEnv = "productEnv"


    fun isTowerEnv(): Boolean {
        return "towerEnv" == ServerEnv.getAppEnvironment()
    }


    fun isPreEnv(): Boolean {
        return "preEnv" == ServerEnv.getAppEnvironment()
    }


    fun isProductEnv(): Boolean {
        return "productEnv" == ServerEnv.getAppEnvironment()
    }


    fun getCurrentEnv(): String? {
        return currentEnv
    }

    /**
     * Device ID and channel are set before the environment switch. Any failure while switching is
     * swallowed by runCatching, so init always goes on to the IP fetch.
     */
    fun init(context: Context) {
        //最小配置
        ITNet.CommonProperty.apply {
            //客户端的唯一标识
            deviceID = DeviceIdUtil.getDeviceId()
            //您的sdk的channel
            setChannelID(PPConst.channel)
        }
        Environments.setFlashDebugMode(ApplicationUtils.IS_DEBUG)
        ITNet["10919088"]
        PBHelper.init(10919088)
        // 修改环境
        runCatching {
            currentEnv = ServerEnv.getAppEnvironment()
            val appContext = ApplicationContext.getAppContext()
            Environments.changeEnv(appContext, currentEnv)
            Logz.d("----->ITNetConfManager  env= $currentEnv")
        }

        // Starting an IP lookup here with no callback records lastIpRequestTime, so getMyIp calls
        // within the next minute can answer from the cached address.
        ITNetOperationManager.getMyIp()
    }
}
