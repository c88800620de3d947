/*
 * Passes values between components by broadcast. Each of the three nested receivers reads one
 * extra from the incoming intent under its key constant, keeps it in a public field for other code
 * to read, and logs it. The two map receivers replace their whole map on each broadcast rather
 * than merging, and they log exceptions instead of throwing them.
 */
package com.dorvinia.cylavik.itnet.proxycheck

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zentezo.component.basetool.common.ProcessUtils
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil

import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

object BroadCaseEvent {
    const val PROXYKEY = "proxykey"
    const val KEY = "hc_key"
    const val DNSKEY = "dns_key"

    const val PROXYSIZE = "ITNET_PROXYSIZE"
    const val HCADDRESS = "ITNET_HCADDRESS"
    const val DNSRESOLVE = "ITNET_DNSRESOLVE"

    class ProxySizeReceiver : BroadcastReceiver(){
        /**
         * This is null when the intent is null, otherwise the extra, or 0 when the extra is
         * absent.
         */
        var proxySize:Int? = 0
        override fun onReceive(context: Context?, intent: Intent?) {
            proxySize = intent?.getIntExtra(PROXYKEY, 0)
            NetUtil.info(NetUtil.logger,"the ProxyList size is $proxySize")
        }
    }

    class HCAddressReceiver : BroadcastReceiver(){
        var hcList : HashMap<ProxyConnectKey, ProxyConnectResult> = HashMap()
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                // A missing intent or extra returns early and leaves the previous map in place.
                val hashMap =intent?.getSerializableExtra(KEY) ?: return

                // This empties the old map object too, so any code still holding a reference to it
                // sees it empty.
                hcList.clear()
                // The field is replaced outright, so readers see only the latest broadcast's
                // entries. A payload that is not a HashMap throws ClassCastException, which is
                // caught and logged below.
                hcList = hashMap as HashMap<ProxyConnectKey, ProxyConnectResult>
                NetUtil.info(NetUtil.logger, "HCAddressReceiver.onReceive, the hcList size is ${hcList.size},process is ${ProcessUtils.getProcessName(
                    ApplicationUtils.context
                )}")
            }catch (e:Exception){
                // 6 is the error log level
                NetUtil.logger.log(6, "HCAddressReceiver.onReceive", "Exception:${e.message}")
            }
        }

    }
    class DNSResolveReceiver : BroadcastReceiver(){
        var mHttpAppdnsMap:MutableMap<String, Array<InetAddress>> = ConcurrentHashMap()
        override fun onReceive(context: Context?, intent: Intent?) {

            try {
                val intentString =intent?.getSerializableExtra(DNSKEY) ?: return
                // Any payload other than a DNSResolveMap throws ClassCastException and is logged
                // below.
                val dnsMap =intentString  as DNSResolveMap
                mHttpAppdnsMap.clear()
                mHttpAppdnsMap = dnsMap.mHttpAppdnsMap
                NetUtil.info(NetUtil.logger, "DNSResolveReceiver.onReceive, mHttpAppdnsMap size is ${mHttpAppdnsMap.size},process is ${ProcessUtils.getProcessName(
                    ApplicationUtils.context
                )}")
            }catch (e:Exception){
                // 6 is the error log level
                NetUtil.logger.log(6, "DNSResolveReceiver.onReceive()", "Exception:${e.message}")
            }

        }

    }

}
