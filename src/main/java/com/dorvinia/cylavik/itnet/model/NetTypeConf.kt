/*
 * Holds Gson-mapped switches for the tcp, http and backup http routes; each defaults to true, so a
 * route stays enabled unless the JSON turns it off.
 */
package com.dorvinia.cylavik.itnet.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

class NetTypeConf : Serializable {

    @SerializedName("tcp")
    @JvmField
    var tcpRouter: Boolean = true

    @SerializedName("http")
    @JvmField
    var httpRouter: Boolean = true

    @SerializedName("httpBak")
    @JvmField
    var httpBakRouter: Boolean = true
    override fun toString(): String {
        return "tcpRouter is:$tcpRouter, httpRouter is:$httpRouter, httpBakRouter is:$httpBakRouter"
    }
}
