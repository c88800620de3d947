/*
 * Holds the network configuration read from a JSON string. fromJson first pulls the raw
 * "ITNetServerConfig" value out and hands it to NetSource, then maps the whole string onto this
 * class and its nested beans with Gson. The nested classes describe short-link hosts, the long
 * link with its TCP and HTTP address lists and route switches, DNS intervals, the upload address
 * and a device check. A parse failure yields a default instance, so callers always receive an
 * object.
 */
package com.dorvinia.cylavik.itnet.model

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zentezo.itnet.configure.cloudConfig.CloudConfigBean
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.util.NetUtil

import java.io.Serializable
import java.util.Collections

import org.json.JSONObject

@Keep
class ITNetAllConf() : Serializable {
    @Keep
    class ShortLinkIp : Serializable {
        /**
         * The JSON key "URL" fills this field; there is no key named ip.
         */
        @SerializedName("URL")
        var ip: String = ""

        @SerializedName("host")
        var host: String = ""
        override fun toString(): String {
            return "ip is:$ip:host is $host"
        }
    }

    @Keep
    class TcpAppDns : Serializable {
        @SerializedName("hosts")
        var hosts: Array<String> = emptyArray()

        @SerializedName("ports")
        var ports: IntArray = intArrayOf()
        override fun toString(): String {
            return "${hosts.joinToString()}:${ports.joinToString()}"
        }
    }

    @Keep
    class LongLink : Serializable {
        @SerializedName("longLinkOps")
        var longLinkOps: Array<String> = emptyArray()

        @SerializedName("tcpAppdns")
        var tcpAppdns: TcpAppDns = TcpAppDns()

        @SerializedName("httpAppDns")
        var httpAppDns: Array<String> = emptyArray()

        @SerializedName("bakHttpAppDns")
        var bakHttpAppDns: Array<String> = emptyArray()

        @SerializedName("channelReg")
        var channelReg: Map<String, String> = Collections.emptyMap()

        @SerializedName("enableNetTypes")
        var enableNetTypes: NetTypeConf = NetTypeConf()
    }

    @Keep
    class DNS : Serializable{
        @SerializedName("maxInterval")
        var maxInterval = 0

        @SerializedName("minInterval")
        var minInterval = 0

        @SerializedName("model")
        var model: Array<Int> = emptyArray()
    }

    @Keep
    class UpLoadBean {
        @SerializedName("uploadURL")
        var uploadURL: String? = null
    }

    @Keep
    class CheckBean : Serializable {
        @SerializedName("deviceId")
        var deviceId: String = ""
    }

    /**
     * Summarises the main address lists for logging; a missing upload bean prints as null.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("httpAppDns:").append(longLink.httpAppDns.joinToString())
            .append("; tcpAppDns Host:").append(longLink.tcpAppdns.hosts.joinToString())
            .append("; tcpAppDns port:").append(longLink.tcpAppdns.ports.joinToString())
            .append("; longLink backAppDns:").append(longLink.bakHttpAppDns.joinToString())
            .append("; longLinkOps:").append(longLink.longLinkOps.joinToString())
            .append("; shortLinkHttpHosts:").append(shortLinkHttpHosts.joinToString())
            .append("; uploadURL:").append(upload?.uploadURL)
            .append("; dns model:"). append(dns.model.joinToString())
            .append("; channelReg:").append(longLink.channelReg)
            .toString()
    }

    /**
     * Keys missing from the JSON keep the initial values shown here, because Gson builds the
     * object through the no-argument constructor.
     */
    @SerializedName("appId")
    var appId: Int = 0

    @SerializedName("check")
    var check: CheckBean? = null

    @SerializedName("upload")
    var upload: UpLoadBean? = null

    @SerializedName("cloudConfigBean")
    var cloudConfigBean: CloudConfigBean = CloudConfigBean()

    @SerializedName("shortLinkHttpHosts")
    var shortLinkHttpHosts: Array<String> = emptyArray()

    @SerializedName("longLink")
    val longLink: LongLink = LongLink()

    @SerializedName("dns")
    val dns: DNS = DNS()

    @Keep
    companion object {
        @JvmStatic
        fun fromJson(json: String?): ITNetAllConf {
            return try {
                // This parse is used only to extract the server config; the Gson call below reads
                // the same string again.
                val tmpJs  = JSONObject(json)
                if (tmpJs.has("ITNetServerConfig")) {
                    var realServerData = tmpJs.getString("ITNetServerConfig")
                    NetUtil.info(NetUtil.logger, "EVENT_NET really server data  serverConfig is $realServerData")
                    // This runs before the Gson parse, so if Gson later fails, NetSource stays
                    // updated while a default config is returned.
                    NetSource.setServerConfig(realServerData)
                }else{
                    NetUtil.info(NetUtil.logger, "EVENT_NET not contain ITNetServerConfig")
                }
                val gson = Gson()
                val tmpConf: ITNetAllConf = gson.fromJson(json, ITNetAllConf::class.java)
                tmpConf
            } catch (e: Exception) {
                NetUtil.info(NetUtil.logger, "EVENT_NET parse config failed: $e")
                ITNetAllConf()
            }
        }
    }
}
