/*
 * Sets up NTP with a context-backed implementation, then reads the "rds" cloud config JSON. It
 * collects that config's ntp_hosts array into a list of strings and starts syncing against them. A
 * missing config or any parse Exception gives an empty host list, and startSync is still called.
 */
package com.dorvinia.cylavik.rds

import android.content.Context
import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.basetool.ntp.RealNtpImpl
import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.util.i
import org.json.JSONObject

/**
 * 初始化 NTP，并从 cloudconfig 读取 ntp_hosts 启动同步。
 */
suspend fun rdsNtpInit(context: Context) {
    MethodTracer.i(64152)
    NtpTime.init(RealNtpImpl(context))
    val configJson = CloudConfig.getConfigJson("rds")
    val hosts = if (configJson != null) {
        try {
            i("RDSAgent", "rds cloudconfig: $configJson")
            val jsonObject = JSONObject(configJson)
            val ntpHostsObj = jsonObject.optJSONArray("ntp_hosts")
            val ntpHosts = mutableListOf<String>()
            (0 until ntpHostsObj.length()).forEach {
                val host = ntpHostsObj.optString(it) ?: return@forEach
                ntpHosts.add(host)
            }
            ntpHosts
        } catch (e: Exception) {
            emptyList()
        }
    } else {
        emptyList<String>()
    }
    NtpTime.startSync(hosts)
    MethodTracer.o(64152)
}
