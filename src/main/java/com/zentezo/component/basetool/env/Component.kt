/*
 * Describes one component parsed from JSON text: its version, name, nested sub-components,
 * per-environment server entries and a free-form extra map. The lookups select a serverEnv entry
 * by environment name, and each method wraps its work in MethodTracer.i and MethodTracer.o with a
 * matching id.
 */
package com.zentezo.component.basetool.env

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * desc : 用于指定哪些组件使用哪种服务端环境
 */
data class Component(
        val version: String,
        val name: String,
        val subComponent: List<Component>?,
        val serverEnv: List<ServerEnv>?,
        val extra: HashMap<String, Any>?
) {

    fun getServerHostOnEnv(env: String): String? {
        MethodTracer.i(80428)
        // The first entry whose env equals the argument wins; null serverEnv, null elements or no
        // match all give null.
        val res = serverEnv?.firstOrNull { it?.env == env }?.serverHost
        MethodTracer.o(80428)
        return res
    }

    fun getServerConfigOnEnv(env: String): HashMap<String, Any?>? {
        MethodTracer.i(80429)
        // Same first-match rule as getServerHostOnEnv, returning that entry's config map instead.
        val res = serverEnv?.firstOrNull { it?.env == env }?.serverConfig
        MethodTracer.o(80429)
        return res
    }

    fun <T> getExtra(key: String): T? {
        MethodTracer.i(80427)
        return (try {
            // A null extra map or an absent key gives null.
            extra?.get(key) as? T
        } catch(ignore: Exception) {
            null
        }).also {
            // Placed in also so the exit call runs after both the normal and the catch path.
            MethodTracer.o(80427)
        }
    }

    companion object {
        @JvmStatic
        fun parseComponentConfig(config: String): Component {
            MethodTracer.i(80426)
            // No checks follow the parse, so fields absent from the JSON are not validated here.
            val component = gson.fromJson(config, Component::class.java)
            MethodTracer.o(80426)
            return component
        }
    }
}
