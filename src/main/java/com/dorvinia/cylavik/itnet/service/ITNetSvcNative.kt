/*
 * An Android Service that hosts the network stack. On creation it parses the environment config
 * from ConfigCenter, initializes NetSource, sets ITNetSvcStub.ready, validates the config,
 * registers a connectivity receiver and builds the stub that onBind returns. The companion init
 * overloads run the same setup without the service. The context-based overload first merges the
 * session key, device id and channel into the long-link channel registration, then delegates to
 * init(ITNetAllConf). NetSource is always initialized before the ready flag is set and before the
 * stub exists.
 */
package com.dorvinia.cylavik.itnet.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.Process
import androidx.annotation.Keep
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.itnet.configure.ConfigCenter
import com.dorvinia.cylavik.itnet.dispense.BaseEvent
import com.dorvinia.cylavik.itnet.model.CheckConfig
import com.dorvinia.cylavik.itnet.model.ITNetAllConf
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.util.NetUtil

class ITNetSvcNative : Service() {

    @Keep
    companion object {

        /**
         * Copies longLink.channelReg into a new map, adds deviceId, sessionKey and channel with
         * null stored as an empty string, and puts the new map in place of the old one. Nothing
         * changes when allNetConf is null or the map already has a deviceId key, so a repeated
         * call keeps the first values.
         */
        private fun checkConfig(
            allNetConf: ITNetAllConf?,
            sessionKey: String?,
            deviceId: String?,
            channel: String?
        ) {
            MethodTracer.i(54753)
            allNetConf?.run {
                if (longLink.channelReg.containsKey("deviceId")) {
                    // The return inside the inline run block leaves checkConfig itself, so the
                    // tracer exit must also be called here to keep the enter/exit pair balanced.
                    MethodTracer.o(54753)
                    return
                }
                val channelReg = mutableMapOf<String,String>()
                longLink.channelReg.keys.forEach { key ->
                    channelReg[key] = longLink.channelReg[key] ?: ""
                }
                channelReg["deviceId"] = deviceId ?: ""
                channelReg["sessionKey"] = sessionKey ?: ""
                channelReg["channel"] = channel ?: ""
                longLink.channelReg = channelReg
                NetUtil.info(NetUtil.logger, "after checkConfig longLink.channelReg：${longLink.channelReg}")
            }
            MethodTracer.o(54753)
        }

        @Deprecated(message = "使用init(Context)替代")
        @JvmStatic
        fun init(json: ITNetAllConf) {
            MethodTracer.i(54754)
            NetSource.init(json)
            ITNetSvcStub.ready = true
            CheckConfig.checkConfig(json)
            MethodTracer.o(54754)
        }

        @JvmStatic
        @JvmOverloads
        fun init(
            context: Context,
            appId: Int,
            sessionKey: String?,
            deviceId: String?,
            appVer: String?,
            channel: String?,
            longLinkOps: Array<String>?,
            myipHost: String = "https://myip.service.example/myip"
        ) {
            MethodTracer.i(54756)
            val envValue = ConfigCenter.getEnvValue()
            val allNetConf = ITNetAllConf.fromJson(envValue)
            // Runs before init(allNetConf) so that NetSource already sees the merged channel
            // registration when it is initialized.
            checkConfig(allNetConf, sessionKey, deviceId, channel)
            NetUtil.info(NetUtil.logger, " allNetConf配置：$allNetConf")

            NetUtil.info(NetUtil.logger, "  allNetConf.dns.model配置：${allNetConf.dns.model.joinToString()}")

            init(allNetConf)
            MethodTracer.o(54756)
        }
    }

    private val TAG = "ITNET.ITNetSvcNative"
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws.
     */
    private val mConnReceiver: BaseEvent.ConnectionReceiver = BaseEvent.ConnectionReceiver()

    /**
     * Null until onCreate builds it.
     */
    private var mSvcStub: ITNetSvcStub? = null

    private fun initNetSource() {
        MethodTracer.i(58654)
        val envValue = ConfigCenter.getEnvValue()
        NetUtil.logger.log(3, TAG, "allNetConf=$envValue")
        val allNetConf = ITNetAllConf.fromJson(envValue)
        NetSource.init(allNetConf)
        ITNetSvcStub.ready = true

        // 验证初始化配置
        CheckConfig.checkConfig(allNetConf)
        MethodTracer.o(58654)
    }

    override fun onCreate() {
        MethodTracer.i(58658)
        super.onCreate()
        initNetSource()
        // Listens for the system connectivity-change broadcast for the life of the service.
        registerReceiver(mConnReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Built last, after NetSource is initialized and the ready flag is set.
        mSvcStub = ITNetSvcStub(this)
        MethodTracer.o(58658)
    }

    override fun onDestroy() {
        MethodTracer.i(58659)
        unregisterReceiver(mConnReceiver)
        super.onDestroy()
        // Ends the whole hosting process, so static state such as NetSource and the ready flag
        // goes with it.
        Process.killProcess(Process.myPid())
        MethodTracer.o(58659)
    }

    override fun onBind(intent: Intent): IBinder? {
        MethodTracer.i(58660)
        // Android calls onCreate before onBind, so this is the stub built there.
        val iBinder = mSvcStub
        MethodTracer.o(58660)
        return iBinder
    }
}
