/*
 * Holds the push backend's per-channel settings as Gson parses them. Each vendor key maps to a
 * small nested object whose only field is an enable flag, alongside a default channel number and a
 * list of spare channels. A vendor object stays null when its key is missing. Every toString is
 * bracketed by MethodTracer.i and MethodTracer.o with its own id, and the top-level one nests the
 * vendor strings into one dump of the whole parse.
 */
package com.zentezo.component.push.lzpushsdk.config

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 推送后台配置信息表示类
 * meizu | xiaomi | vivo | oppo | huawei | xinge | getui | google |
 */
class PushAppConfig {
    @SerializedName("meizu")
    var meizu: Meizu? = null

    @SerializedName("xiaomi")
    var xiaomi: Xiaomi? = null

    @SerializedName("vivo")
    var vivo: Vivo? = null

    @SerializedName("oppo")
    var oppo: Oppo? = null

    @SerializedName("huawei")
    var huawei: Huawei? = null

    @SerializedName("xinge")
    var xinge: Xinge? = null

    @SerializedName("getui")
    var getui: Getui? = null

    @SerializedName("google")
    var google: Google? = null

    /**
     * Filled from the JSON key defaultChannel and stays 0 when that key is absent.
     */
    @SerializedName("defaultChannel")
    var defaultChanel: Int = 0

    @SerializedName("spareChanel")
    var spareChanel: List<Int>? = null

    class Meizu {
        /**
         * Gson builds the object through the no-argument constructor, so this 1 survives when the
         * vendor object omits enable; for example, {"meizu":{}} yields enable=1.
         */
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76450)
            // The string is kept in a local so MethodTracer.o can close the trace before
            // returning, and each vendor class repeats this shape with its own id.
            var str = "Meizu{enable=$enable}"
            MethodTracer.o(76450)
            return str
        }
    }

    class Xiaomi {
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76532)
            var str = "Xiaomi{enable=$enable}"
            MethodTracer.o(76532)
            return str
        }

    }

    class Vivo {
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76527)
            var str = "Vivo{enable=$enable}"
            MethodTracer.o(76527)
            return str
        }

    }

    class Oppo {
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76451)
            var str = "Oppo{enable=$enable}"
            MethodTracer.o(76451)
            return str
        }

    }

    class Huawei {
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76442)
            var str = "Huawei{enable=$enable}"
            MethodTracer.o(76442)
            return str
        }

    }

    class Xinge {
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76747)
            var str = "Xinge{enable=$enable}"
            MethodTracer.o(76747)
            return str
        }

    }

    class Getui {
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76427)
            var str = "Getui{enable=$enable}"
            MethodTracer.o(76427)
            return str
        }

    }

    class Google {
        var enable: Int = 1
        override fun toString(): String {
            MethodTracer.i(76428)
            var str = "Google{enable=$enable}"
            MethodTracer.o(76428)
            return str
        }

    }

    override fun toString(): String {
        MethodTracer.i(76764)
        // trimIndent drops the leading and trailing blank lines and the shared indent, so output
        // starts at the dashed header, and a missing vendor prints as, for example, meizu=null.
        var str = """
            ----------客户端配置解析如下--------------
            PushAppConfig{meizu=$meizu,
            xiaomi=$xiaomi,
            vivo=$vivo,
            oppo=$oppo,
            huawei=$huawei,
            xinge=$xinge,
            getui=$getui,
            google=$google,
            defaultChannel=$defaultChanel,
            spareChannel=$spareChanel}
            ------------------------
            """.trimIndent()
        MethodTracer.o(76764)
        return str
    }
}
