/*
 * Keeps the device's public IP known across the app's processes. In the main process, init fetches
 * it through Repository from a policy-configured URL or DEFAULT_HOST. Each result is stored as
 * mLocalBean, written to MyIP.myIp and forwarded over ContentProvider IPC to non-main processes. A
 * network watcher refetches when the network returns and clears everything when it is lost.
 * Non-main processes only receive the IP.
 */
package com.zentezo.component.itnet.myip

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.basetool.ip.MyIP
import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.PolicyTowerBridge
import com.zentezo.component.itnet.base.addNetWatcher
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.isMainProcess
import com.zentezo.component.itnet.base.getPolicyTowerBridge
import com.zentezo.component.itnet.base.policyValue
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.myip.common.getTag
import com.zentezo.component.itnet.myip.data.LocationBean
import com.zentezo.component.itnet.myip.data.source.Repository
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.atomic.AtomicBoolean

object ITNetIP {
    private val TAG = "${getTag()}:ITNetIP"

    private val repository = Repository()

    private var policyTower: PolicyTowerBridge? = null

    /**
     * Stops overlapping refreshIP calls. It is set before the fetch and cleared only when the
     * callback runs.
     */
    private var isRefreshIp = AtomicBoolean(false)
    /**
     * Last LocationBean from a successful fetch, returned by getMyIpInfo. It is null before the
     * first result and after the network is lost.
     */
    private var mLocalBean: LocationBean? = null

    private const val DEFAULT_HOST = "https://myipv6.service.example/myip"

    private const val ITNET_MY_IP_IPC_MSG = "ITNET_MY_IP_IPC_MSG"


    private fun refreshIP() {
        MethodTracer.i(80733)
        if (isRefreshIp.get()) {
            LogUtils.warn(TAG, "ip is refreshing,not need to refresh again")
            MethodTracer.o(80733)
            return
        }
        isRefreshIp.set(true)
        // getIp(url, ...) already publishes the bean. This callback repeats those steps, then
        // clears the flag so a later network change can fetch again.
        getIp {
            MethodTracer.i(80645)
            it?.let { bean ->
                val ip = bean.ip
                setBaseToolIp(ip)
                setMyIpToService(ip)
                mLocalBean = bean
            }
            isRefreshIp.set(false)
            MethodTracer.o(80645)
        }
        MethodTracer.o(80733)
    }


    private fun setBaseToolIp(ip: String?) {
        MethodTracer.i(80735)
        // A null ip is stored as an empty string, so MyIP.myIp is never null here.
        MyIP.myIp = ip ?: ""
        MethodTracer.o(80735)
    }

    private fun setMyIpToService(ip: String?) {
        MethodTracer.i(80732)
        // Only the main process broadcasts, and only to non-main processes, which apply it in the
        // listener that init registers.
        if (isMainProcess(appContext)) {
            ContentProviderIPCInterface.send(
                ITNET_MY_IP_IPC_MSG,
                ip,
                IPCInterface.ProcessType.NON_MAIN
            )
        }
        MethodTracer.o(80732)
    }

    @JvmStatic
    fun getIp(callBack: (LocationBean?) -> Unit) {
        MethodTracer.i(80736)
        getIp(getIpUrl(), callBack)
        MethodTracer.o(80736)
    }


    private fun getIpUrl(): String {
        MethodTracer.i(80734)
        // Falls back to the default host when no policy value is configured
        val url = policyTower?.policyValue<String>("myIP", "url") ?: DEFAULT_HOST
        MethodTracer.o(80734)
        return url
    }

    @JvmStatic
    fun getMyIpInfo(): LocationBean? {
        return mLocalBean
    }

    fun init() {
        MethodTracer.i(80731)
        val config = Environments.readComponentConfigSync(appContext, "itnet")
        // Without an appid in the config, policyTower stays null, so getIpUrl uses DEFAULT_HOST.
        policyTower = config?.extra?.get("appid")?.toString()?.let {
            ITNet.get(it, null).getPolicyTowerBridge()
        }
        if (isMainProcess(appContext)) {
            refreshIP()
            addNetWatcher {
                MethodTracer.i(80642)
                // true means the network is back, so the IP is fetched again. false clears the
                // repository, the IP in every process and the cached bean.
                if (it) {
                    refreshIP()
                } else {
                    repository.resetIp()
                    setBaseToolIp("")
                    setMyIpToService("")
                    mLocalBean = null
                }
                MethodTracer.o(80642)
            }
        } else {
            ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
                private var lastReceivedId: Long = 0L

                override fun onReceive(method: String, param: String?, id: Long) {
                    MethodTracer.i(80644)
                    if (method == ITNET_MY_IP_IPC_MSG) {
                        // Drops any message whose id is not newer than the last one applied. For
                        // example, after id 7, a late id 5 or a repeated 7 is ignored.
                        if (id > lastReceivedId) {
                            lastReceivedId = id
                            setBaseToolIp(param)
                        }
                    }
                    MethodTracer.o(80644)
                }

            })
        }
        MethodTracer.o(80731)
    }

    @JvmStatic
    fun getIp(url: String, callBack: (LocationBean?) -> Unit) {
        MethodTracer.i(80737)
        repository.getIp(url) {
            MethodTracer.i(80634)
            it?.let { bean ->
                val ip = bean.ip
                setBaseToolIp(ip)
                setMyIpToService(ip)
                mLocalBean = bean
            }
            // callBack also runs on failure and then gets null. On success it runs after the
            // shared state is updated.
            callBack(it)
            MethodTracer.o(80634)
        }
        MethodTracer.o(80737)
    }
}
