/*
 * Gson-mapped model of a cache-info response. The top-level bean carries rcode, status, msg and
 * error alongside a CacheInfoData. That data holds a lastModified string, named ResourceGroup
 * lists and Command lists, and each group and command holds CacheResource entries. A CacheResource
 * turns into a CacheFileTask through toCacheFileTask. Every custom setter, toString and the
 * equality members bracket their work with MethodTracer.i/o calls that share one numeric id, and
 * @Keep with @SerializedName ties each property to its JSON key.
 */
package com.dorvinia.cylavik.sdk.webview.cache.request

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.cache.download.CacheFileTask
import java.io.Serializable

/**
 * 缓存信息
 */
@Keep
class ResponseCacheInfoBean {

    /**
     * Nullable so that a missing "rcode" key reads as null rather than a default number.
     */
    @SerializedName("rcode")
    var rcode: Int? = null

    @SerializedName("data")
    var data: CacheInfoData? = null

    @SerializedName("msg")
    var msg: String = ""
        set(value) {
            MethodTracer.i(74154)
            field = value
            MethodTracer.o(74154)
        }

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("error")
    var error: String = ""
        set(value) {
            MethodTracer.i(74155)
            field = value
            MethodTracer.o(74155)
        }

    @Keep
    class CacheInfoData {

        @SerializedName("lastModified")
        var lastModified: String = ""
            set(value) {
                MethodTracer.i(73936)
                field = value
                MethodTracer.o(73936)
            }

        @SerializedName("resourceGroups")
        var resourceGroups: List<ResourceGroup> = emptyList()
            set(value) {
                MethodTracer.i(73937)
                field = value
                MethodTracer.o(73937)
            }

        @SerializedName("commands")
        var commands: List<Command> = emptyList()
            set(value) {
                MethodTracer.i(73938)
                field = value
                MethodTracer.o(73938)
            }

        override fun toString(): String {
            MethodTracer.i(73939)
            // apply runs MethodTracer.o after the string is built and then returns that same
            // string, so the exit is recorded without changing the result.
            return "CacheInfoData(lastModified='$lastModified', resourceGroups=$resourceGroups, commands=$commands)".apply {
                MethodTracer.o(73939)
            }
        }

    }

    @Keep
    class ResourceGroup {

        @SerializedName("name")
        var name: String = ""
            set(value) {
                MethodTracer.i(74082)
                field = value
                MethodTracer.o(74082)
            }

        @SerializedName("resources")
        var resources: List<CacheResource> = emptyList()
            set(value) {
                MethodTracer.i(74083)
                field = value
                MethodTracer.o(74083)
            }

        override fun toString(): String {
            MethodTracer.i(74084)
            return "ResourceGroup(name='$name', resources=$resources)".apply {
                MethodTracer.o(74084)
            }
        }

    }

    /**
     * Serializable, with equality defined by url and priority together, so two entries with the
     * same url but different priorities count as distinct.
     */
    @Keep
    class CacheResource : Serializable {

        @SerializedName("url")
        var url: String = ""
            set(value) {
                MethodTracer.i(73977)
                field = value
                MethodTracer.o(73977)
            }

        /**
         * Defaults to -1 when the JSON has no "priority" key, and that value is passed unchanged
         * into CacheFileTask.
         */
        @SerializedName("priority")
        var priority: Int = -1

        /**
         * Builds a new CacheFileTask on every call from the given context and this entry's current
         * url and priority.
         */
        fun toCacheFileTask(context: Context): CacheFileTask {
            MethodTracer.i(73978)
            return CacheFileTask(context, url, priority).apply {
                MethodTracer.o(73978)
            }
        }

        override fun toString(): String {
            MethodTracer.i(73979)
            return "CacheResource(url='$url', priority=$priority)".apply {
                MethodTracer.o(73979)
            }
        }

        /**
         * Every return path calls MethodTracer.o first, so each MethodTracer.i(73980) gets a
         * matching exit.
         */
        override fun equals(other: Any?): Boolean {
            MethodTracer.i(73980)
            if (this === other) {
                MethodTracer.o(73980)
                return true
            }
            // A null other gives a null javaClass and so returns false; instances of a subclass
            // also never equal a plain CacheResource.
            if (javaClass != other?.javaClass) {
                MethodTracer.o(73980)
                return false
            }
            other as CacheResource
            if (url != other.url) {
                MethodTracer.o(73980)
                return false
            }
            if (priority != other.priority) {
                MethodTracer.o(73980)
                return false
            }
            MethodTracer.o(73980)
            return true
        }

        /**
         * Uses the same two fields as equals, so equal entries hash alike; for example, priority 2
         * gives 31 * url.hashCode() + 2.
         */
        override fun hashCode(): Int {
            MethodTracer.i(73981)
            var result = url.hashCode()
            result = 31 * result + priority
            MethodTracer.o(73981)
            return result
        }

    }

    @Keep
    class Command {

        @SerializedName("opcode")
        var opcode: Int? = null //see: [OPCODE_DELETE]

        @SerializedName("name")
        var name: String = ""
            set(value) {
                MethodTracer.i(74058)
                field = value
                MethodTracer.o(74058)
            }

        @SerializedName("resources")
        var resources: List<CacheResource> = emptyList()
            set(value) {
                MethodTracer.i(74059)
                field = value
                MethodTracer.o(74059)
            }

        override fun toString(): String {
            MethodTracer.i(74060)
            return "Commands(name='$name', resources=$resources, opcode=$opcode)".apply {
                MethodTracer.o(74060)
            }
        }

    }

    override fun toString(): String {
        MethodTracer.i(74156)
        return "ResponseCacheInfoBean(rcode=$rcode, data=$data, msg='$msg', status=$status, error='$error')".apply {
            MethodTracer.o(74156)
        }
    }

}
