/*
 * Holds at most one NetCheckManager for the whole process; init creates it and destroy releases
 * it. Every public method is synchronized on the object, so setup, teardown and calls cannot
 * interleave. The other methods return false until init succeeds. The test methods build a probe
 * from the caller's target and interval, set a fixed id, protocol and vendor, and pass it to the
 * manager.
 */
package com.zentezo.component.itnet.probe

import android.content.Context
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.policyValue
import com.zentezo.component.itnet.diagnosis.entity.ApiGetNetCheckBean

object ITNetProbe {
    @Volatile
    private var mManager: NetCheckManager? = null

    @Synchronized
    fun init(applicationContext: Context, deviceId: String, appIdentity: ITNetIdentity): Boolean {
        // A second init keeps the existing manager, ignores the new arguments and returns false.
        if (mManager == null) {
            val itNet = ITNet.get(appIdentity.appId, appIdentity.hostApp)
            // The snoop host comes from the diagnosis policy of the ITNet that matches the given
            // identity.
            val snoopHost = itNet.policyValue<String>("diagnosis", "snoopHost")
            mManager = NetCheckManager(applicationContext, deviceId, snoopHost)
            return true
        }
        return false
    }

    @Synchronized
    fun destroy() {
        if (mManager == null) {
            return
        }
        mManager?.destroy()
        // Clearing the field lets a later init build a fresh manager.
        mManager = null
    }

    @Synchronized
    fun getTaskAndStart(): Boolean {
        if (mManager == null) {
            return false
        }
        mManager?.getTaskAndStart()
        // True means only that the request was handed on, not that it succeeded.
        return true
    }

    @Synchronized
    fun testPing(ip: String?, interval: Long): Boolean {
        if (mManager == null) {
            return false
        }
        val probe = ApiGetNetCheckBean.Probe()
        probe.apply {
            // Ping puts its target in the host field, while the HTTP and HTTPS tests put their URL
            // in api_host.
            host = ip
            this.interval = interval
            id = 1234
            protocol = "ping"
            vendor = "aliyun"
            resource_type = "static_res"
        }
        mManager?.testPing(probe)
        return true
    }

    @Synchronized
    fun testHttp(url: String?, interval: Long): Boolean {
        if (mManager == null) {
            return false
        }
        val probe = ApiGetNetCheckBean.Probe()
        probe.apply {
            api_host = url
            this.interval = interval
            id = 1234
            protocol = "http"
            vendor = "aliyun"
        }
        mManager?.testHttp(probe)
        return true
    }

    @Synchronized
    fun testHttps(url: String?, interval: Long): Boolean {
        if (mManager == null) {
            return false
        }
        val probe = ApiGetNetCheckBean.Probe()
        probe.apply {
            api_host = url
            this.interval = interval
            id = 1234
            protocol = "https"
            vendor = "aliyun"
        }
        mManager?.testHttps(probe)
        return true
    }
}
