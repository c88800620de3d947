/*
 * Scores how many DNS entry points a loaded configuration carries, and gathers channel metadata
 * and config snapshots into a text dump. It logs the dump, then reports the score and dump as one
 * library-info event.
 */
package com.dorvinia.cylavik.itnet.model

import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.util.RDStatUtils

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object CheckConfig {

    val logger: Logger = LoggerFactory.getLogger("itnet")

    fun checkConfig(json: ITNetAllConf) {
        //这个部分，要评分一下大家当前的地址是否配置合理
        var totalScore = 0
        val tcpBean = json.cloudConfigBean.tcp

        val channelInfo = json.longLink.channelReg
        val bakHttpAppdns=json.longLink.bakHttpAppDns
        val mHttpAppdns = json.longLink.httpAppDns
        val tcpAppdns = json.longLink.tcpAppdns
        // Each list adds 20 for one entry or 30 for more, and ports add 5 or 10. For example, two
        // HTTP hosts, one backup, three TCP hosts and one port give 30+20+30+5 = 85; the maximum
        // is 100.
        if (mHttpAppdns.isNotEmpty()) {
            totalScore += if (mHttpAppdns.size == 1) 20 else 30
        }
        if (bakHttpAppdns.isNotEmpty()) {
            totalScore += if (bakHttpAppdns.size == 1) 20 else 30
        }
        val tcpAppdnsHosts = tcpAppdns.hosts
        val tcpAppbdnsPorts = tcpAppdns.ports
        if (tcpAppdnsHosts.isNotEmpty()) {
            totalScore += if (tcpAppdnsHosts.size == 1) 20 else 30
        }

        if (tcpAppbdnsPorts.isNotEmpty()) {
            totalScore += if (tcpAppbdnsPorts.size == 1) 5 else 10
        }
        val sb=StringBuilder()
        var version=""
        var appName=""
        var libraryVersion=0
        var appVer =0
        // Every pair is appended to the dump, and four known keys are also pulled out; if a key
        // repeats, its last occurrence wins.
        channelInfo.map { (key, value) ->
            sb.append("\n the key is:$key ,the value is:$value \n")
            if (key == "componentVersion") {
                version=value
            }
            if (key == "appName") {
                appName=value
            }
            if (key == "libraryVersion") {
                // libraryVersion and appVer must be integer strings, or toInt throws
                // NumberFormatException; both stay 0 when their key is absent.
                libraryVersion=value.toInt()
            }
            if (key == "appVer") {
                 appVer=value.toInt()
            }
            sb.append("\n")
        }
        sb.append("\n")
        sb.append("the tcp bean is:$tcpBean")
        sb.append("\n")
        sb.append("the report rds data serverConfig  is:${NetSource.getServerConfig()}")
        sb.append("\n")
        sb.append("the backHttpAppdns is:${bakHttpAppdns.joinToString()}")
        sb.append("\n")
        sb.append("the httpAppdns is:${mHttpAppdns.joinToString()}")
        sb.append("\n")
        sb.append("the tcpAppdns is:${tcpAppdns}")
        sb.append("\n")
        sb.append("the appVer is:${appVer}")
        val fitConfig=sb.toString()
        logger.info("the final config result is $fitConfig")
        //上报数据
        RDStatUtils.postEventLibraryInfo(null, "itnet", libraryVersion, version, appName,totalScore,fitConfig,appVer)
    }
}
