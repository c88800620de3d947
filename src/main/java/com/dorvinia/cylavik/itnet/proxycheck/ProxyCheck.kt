/*
 * Helpers for resolving DNS-service hosts and sharing the results. One resolves each service host
 * through HTTP DNS, one collects deduplicated addresses through a supplied connection, and one
 * broadcasts a resolved map to the app's own package. The suspend functions handle their inputs
 * one at a time in array order.
 */
package com.dorvinia.cylavik.itnet.proxycheck

import android.content.Intent

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil

import java.net.InetAddress

import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object ProxyCheck {


    val logger: Logger = LoggerFactory.getLogger("itnet")


    suspend fun queryHttpDns(httpAppdns: Array<String>):Map<String, Array<InetAddress>> {
        val dnsMap= mutableMapOf<String,Array<InetAddress>>()
        httpAppdns.forEach { httpDns ->
            val newArray = httpDns.substringAfter("//").substringBefore("/");
            val request = JSONObject()
            val dnsresultList = ITHttpUtils.queryHttpDns(newArray, request)
            // Keyed by the original entry, so duplicate entries leave only the last result.
            dnsMap[httpDns] =dnsresultList
        }
        return  dnsMap
    }


    suspend fun queryHttpProxy(httpAppdns: Array<String>,iConnection:IConnection?): Array<InAddress> {
        val emptyList= arrayOf<InAddress>()
        val httpProxyList  = mutableListOf<InAddress>()
        logger.info("the ProxyList ,start queryHttpProxy")
        // Without a connection, nothing is queried and an empty array comes back.
        if(iConnection==null){
            return emptyList
        }
        httpAppdns.forEach { httpDns ->
            logger.info("the ProxyList,the host is $httpDns")
            val requestHeader = JSONObject()
            val addressList  = iConnection.parse2AppDns(httpDns, requestHeader,false,true)
            addressList.forEach {
                // Deduplicates by equality while keeping first-seen order; the contains check
                // makes this quadratic in the total address count.
                if (!httpProxyList.contains(it)) {
                    httpProxyList.add(it)
                }
            }
        }
        return  httpProxyList.toTypedArray()
    }


    fun sendDnsData(appdnsMap:Map<String, Array<InetAddress>>){
        logger.info("the ProxyList  the map is {}",appdnsMap)
        // An empty map sends no broadcast.
        if(appdnsMap.isNotEmpty()){
            val dnsIntent = Intent("ITNET_DNSRESOLVE")
            // setPackage limits delivery to receivers in this app's package.
            dnsIntent.setPackage(ApplicationUtils.context.packageName)
            val dnsResolveMap= DNSResolveMap()
            dnsResolveMap.mHttpAppdnsMap.putAll(appdnsMap)
            appdnsMap.forEach {
                logger.info("the ProxyList,the key is {}",it.key)
                val valueList= it.value
                valueList.forEach{
                    logger.info("the ProxyList,the value item  is {}",it)
                }
            }
            dnsIntent.putExtra("dns_key", dnsResolveMap)
            ApplicationUtils.context.sendBroadcast(dnsIntent)
            NetUtil.info(NetUtil.logger,"the ProxyList , send broadcast is success,the mHttpAppdnsMap size is " + appdnsMap.size)
        }


    }



}
