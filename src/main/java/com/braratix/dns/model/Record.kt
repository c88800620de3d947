/*
 * Holds the outcome of one resolve attempt (start and end times, target, model, resulting IPs,
 * content and error message) and maps each field to a fixed JSON key for Gson.
 */
package com.braratix.dns.model

import com.google.gson.annotations.SerializedName
import com.braratix.dns.util.DNSResolveUtils

class Record(startTime: Long) {

    @SerializedName("endTime")
    var endTime: Long = 0

    /**
     * Starts as DNSResolveUtils.RESOLVE_FALURE, so a record counts as failed until status is set;
     * its key is the capitalized "Status".
     */
    @SerializedName("Status")
    var status: Int = DNSResolveUtils.RESOLVE_FALURE

    @SerializedName("target")
    var target: String = ""

    @SerializedName("model")
    var model: String = ""

    @SerializedName("resultIPs")
    var resultIPs: Array<String> = emptyArray()

    @SerializedName("content")
    var content: String = ""

    @SerializedName("errMsg")
    var errMsg: String = ""

    @SerializedName("startTime")
    var startTime: Long = startTime
}
