/*
 * Models a cloud-pushed network configuration (long and short links, DNS probing, IPv6, dispatch
 * center, IDL) that Gson fills from JSON, with each property bound to a key through
 * @SerializedName. fromJson parses the text and falls back to an all-default bean when Gson
 * throws. Keys missing from the JSON keep the initializer values below because Gson starts from
 * the no-argument constructor, while missing nested sections stay null, so readers must null-check
 * them.
 */
package com.zentezo.itnet.configure.cloudConfig

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

import java.io.Serializable

/**
 * 云控配置：长短链接、dns开关等
 */
@Keep
class CloudConfigBean : Serializable {

    @Keep
    class ShortLink : Serializable {
        @SerializedName("proxy")
        var proxy: Proxy? = null
    }

    @Keep
    class BackUpHosts : Serializable {

        @SerializedName("host")
        var host: String? = null

        /**
         * The JSON key is "URL", but the value lands in the property named ip.
         */
        @SerializedName("URL")
        var ip: String? = null
    }

    @Keep
    class Proxy : Serializable {

        @SerializedName("shortLinkURLs")
        var shortLinkURLs: List<String>? = null
    }

    @Keep
    class LongLink : Serializable {
        @SerializedName("longLinkOps")
        var longLinkOps: List<String>? = null

        /**
         * The default of 1 stays when the key is absent, and an explicit JSON value replaces it.
         */
        @SerializedName("httpDNSFirst")
        var httpDNSFirst = 1

        @SerializedName("connectSwitch")
        var connectSwitch = 0

        @SerializedName("httpAppDnsURLs")
        var httpAppDnsURLs: List<String>? = null

        @SerializedName("backUpHttpAppDnsURLs")
        var backUpHttpAppDnsURLs: List<String>? = null
    }

    /**
     * Filled from the "longLink" key despite the name tcp; likewise http below is read from
     * "shortLink".
     */
    @SerializedName("longLink")
    var tcp: LongLink? = null

    @SerializedName("idl")
    var idl: IDL? = null

    class IPV6Bean : Serializable {

        @SerializedName("enable")
        var enable = 0
    }

    @Keep
    class DNS : Serializable {

        @SerializedName("enable")
        var enable = 0 //0 ,1

        @SerializedName("minInterval")
        var minInterval = 60

        @SerializedName("maxInterval")
        var maxInterval = 600

        @SerializedName("model")
        var model: List<Int>? = null

        /**
         * When "test" is missing, the DnsTest defaults apply (count 3, timeout 1000, threshold
         * 600). Gson writes the backing field directly, so this setter runs only on assignments
         * made from Kotlin.
         */
        @SerializedName("test")
        var test = DnsTest()
            set(value) {
                MethodTracer.i(79363)
                field = value
                MethodTracer.o(79363)
            }
    }

    @Keep
    class DnsTest : Serializable {

        @SerializedName("count")
        var count = 3

        @SerializedName("timeout")
        var timeout = 1000

        @SerializedName("delta")
        var delta = 0

        @SerializedName("critical")
        var critical = 0

        @SerializedName("threshold")
        var threshold = 600

        @SerializedName("tcp_conn_port")
        var tcp_conn_port = 80
    }


    @SerializedName("linkType")
    var linkType: Int = 1

    @SerializedName("shortLink")
    var http: ShortLink? = null

    @SerializedName("reportOPResult")
    var reportOPResult = 0

    @SerializedName("ipv6")
    var ipv6: IPV6Bean? = null

    @SerializedName("dns")
    var dns: DNS? = null

    @SerializedName("dispatchCenter")
    var dispatchCenter: DispatchCenter? = null

    @SerializedName("check")
    var check: Check? = null

    /**
     * Prints the long-link, short-link, check and ipv6 sections as whole objects, which have no
     * toString of their own. For dns and dispatchCenter it prints only the enable flags, and for
     * idl only its two values. A missing section prints as null through the safe calls.
     */
    override fun toString(): String {
        MethodTracer.i(79478)
        val str ="CloudConfigBean( "+
            "tCP=$tcp, " +
            "linkType=$linkType, " +
            "hTTP=$http, " +
            "reportOPResult=$reportOPResult," +
            "check=$check，" +
            "ipv6=$ipv6，" +
            "dns enable=${dns?.enable}，" +
            "dispatchcenter enable=${dispatchCenter?.enable}," +
            "idl websocketEnable=${idl?.websocketEnable}," +
            " idl racingType=${idl?.racingType})"
        MethodTracer.o(79478)
        return str
    }

    /**
     * Has no fields, so a "check" object parses to an empty instance; only its presence versus
     * null carries information.
     */
    @Keep
    class Check : Serializable {}

    @Keep
    class DispatchCenter : Serializable {
        @SerializedName("enable")
        var enable = 0 //0 ,1
    }

    @Keep
    class IDL : Serializable {
        @SerializedName("websocketEnable")
        var websocketEnable = 1 //是否启用WebSocket长连方式
        @SerializedName("racingType")
        var racingType = 0
    }



    @Keep
    companion object {
        /**
         * Any Exception from Gson, such as one from malformed JSON, is caught and replaced by
         * CloudConfigBean() with every default, so a bad payload does not reach the caller as an
         * exception.
         */
        @JvmStatic
        fun fromJson(json: String): CloudConfigBean {
            MethodTracer.i(79354)
            val configBean = try {
                Gson().run {
                    fromJson(json, CloudConfigBean::class.java)
                }
            } catch (e: Exception) {
                CloudConfigBean()
            }
            MethodTracer.o(79354)
            return configBean
        }
    }
}
