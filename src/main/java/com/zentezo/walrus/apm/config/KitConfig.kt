/*
 * Gson-mapped settings for one monitoring kit; keys missing from the JSON keep these defaults, and
 * collectTime and reportTime are read-only outside.
 */
package com.zentezo.walrus.apm.config

import com.google.gson.annotations.SerializedName

class KitConfig {
    @SerializedName("kitName")
    private var kitName = ""

    @SerializedName("traceEnable")
    private var traceEnable = true

    @SerializedName("collectTime")
    var collectTime = 1000L
        private set

    @SerializedName("reportTime")
    var reportTime = 10 * 1000L
        private set
}
