/*
 * Abstract header source whose subclasses supply the language, channel, environment, app IDs and
 * extra parameters. It builds the extra header map from fixed Dolphin keys, then adds the subclass
 * parameters on top.
 */
package com.zentezo.bizarch.dolphin.api.net

import com.zentezo.bizarch.dolphin.api.enums.DolphinEnvironmentType
import com.zentezo.itnet.lthrift.service.IHeader

abstract class DolphinHeaderProvider : IHeader {

    abstract override val lang: String

    @Volatile
    var dolphinToken: String = ""

    abstract val environmentType: DolphinEnvironmentType

    abstract override val channel: String

    abstract val extraParams: Map<String, String>

    abstract val appPlatformId: String

    /**
     * 注册事件
     */
    abstract fun registerHandler(handle: (Any?) -> Unit)

    abstract override val appId: String

    /**
     * The + operator lets extraParams win on duplicate keys, so a subclass can replace
     * dolphintoken or any other built-in entry.
     */
    final override val extra: Map<String, String>
        get() = mapOf(
            "dolphinversion" to dolphinVersion,
            "dolphintoken" to dolphinToken,
            "business-env" to "ocean",
            "appplatformid" to appPlatformId,
        ) + extraParams

    companion object {
        // SDK version without any "-" suffix
        private val dolphinVersionLazy = lazy {
            "1.0.1".substringBefore("-")
        }
        private val dolphinVersion: String
            get() = dolphinVersionLazy.value
    }
}
