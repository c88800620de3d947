/*
 * Top-level monitoring settings parsed by Gson: a global apmEnable switch and the per-kit
 * KitConfig list under "configs", kept in a CopyOnWriteArrayList so an iteration works on a
 * snapshot unaffected by concurrent changes.
 */
package com.zentezo.walrus.apm.config

import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

class WalrusApmConfig {

    companion object

    @SerializedName("apmEnable")
    private var apmEnable = true

    @SerializedName("configs")
    private var kitConfigs = CopyOnWriteArrayList<KitConfig>()


    /**
     * Default setup for fps, memory and cpu kits; its logEnable key has no field here, so Gson
     * ignores it.
     */
    private val defaultConfigJson = """{
    "apmEnable":true,
    "logEnable":true,
    "configs":[
        {
            "kitName":"fps",
            "traceEnable":true,
            "collectTime": 100,
            "reportTime": 10000
        },
        {
            "kitName":"memory",
            "traceEnable":true,
            "collectTime": 10000,
            "reportTime": 120000
        },
        {
            "kitName":"cpu",
            "traceEnable":true,
            "collectTime": 10000,
            "reportTime": 120000
        }
    ]
}"""
}
