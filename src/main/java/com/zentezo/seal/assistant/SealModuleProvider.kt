/*
 * Maps channel keys to module class names and loads those classes by reflection. getModuleVersions
 * reads each class's static VERSION field and yields an empty string when the class is absent or
 * the read fails. createModule builds a module through its SealContext constructor and caches it
 * per channel, so later calls for the same channel return the same instance.
 */
package com.zentezo.seal.assistant

import com.zentezo.seal.SealContext
import com.zentezo.seal.extensions.logE

object SealModuleProvider {

    private val serviceImpls by lazy {
        mutableMapOf<String, ISealModule>()
    }

    private val moduleClassNames: Map<String, String> = mapOf(
        "sud" to "com.zentezo.seal.sud.SealSudModuleImpl",
        "luk" to "com.zentezo.seal.luk.SealLukModuleImpl",
        "soofun" to "com.zentezo.seal.soofun.SealSoofunModuleImpl",
    )

    fun getModuleVersions(): Map<String, String> = moduleClassNames.mapValues { (_, clazzName) ->
        val result = runCatching {
            val clazz = Class.forName(clazzName)
            clazz.getField("VERSION").get(null) as? String ?: ""
        }

        result.getOrNull() ?: ""
    }

    // 通过反射创建渠道模块并缓存
    fun SealContext.createModule(
        channel: String?,
    ): ISealModule? {
        if (channel == null) {
            return null
        }

        // The lock covers both the lookup and the construction, so two threads asking for one
        // channel build it only once.
        synchronized(serviceImpls) {
            if (serviceImpls.containsKey(channel)) {
                return serviceImpls[channel]
            }
            // Unknown channel keys return null without logging.
            val clazzName = moduleClassNames[channel] ?: return null
            val result = runCatching {
                val clazz = Class.forName(clazzName)
                val constructor = clazz.getConstructor(SealContext::class.java)
                // An instance that is not an ISealModule becomes null and is not cached.
                val instance = constructor.newInstance(this) as? ISealModule
                if (instance != null) {
                    serviceImpls[channel] = instance
                }
                instance
            }

            result.exceptionOrNull()?.let { e ->
                logE(
                    "接口反射失败, clazzName=$clazzName",
                    e,
                )
            }

            return result.getOrNull()
        }
    }
}
