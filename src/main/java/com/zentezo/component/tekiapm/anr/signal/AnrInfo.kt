/*
 * Holds one ANR record: session, device and page context fixed at construction, plus mutable
 * fields that stay null until dump, confirmation and main-thread details are set later.
 */
package com.zentezo.component.tekiapm.anr.signal

import com.zentezo.component.tekiapm.crash.util.Util

class AnrInfo(
    val apmSession: String,
    val anrTime: Long,
    val cpuRate: Int,
    val memRemain: Long,
    val diskSpace: Long,
    val isForeground: Boolean?,
    val page: String,
    val buildUUID: String,

    val anrSession: String,
    val recordAndQueueMessages: String?,
    val appVersion: Util.AppVersion,
) {
    var anrMessage: String? = null
    var anrMessageWhen: Long? = null
    /**
     * Null means no dump yet; isAnrDumped tests only this field.
     */
    var anrDumpTime: Long? = null
    var anrTraceFileName: String? = null
    var fromProcessErrorState: Boolean? = null
    /**
     * Any non-null value, true or false, counts as confirmed for isAnrConfirmed.
     */
    var isSigquit: Boolean? = null
    var fromHistoricalAnrTracer: Boolean? = null

    var anrErrorMessage: String? = null

    var mainThreadTrace: String? = null
    var mainThreadKey: String? = null

    /**
     * Leaves out anrSession, recordAndQueueMessages, appVersion, fromHistoricalAnrTracer and
     * anrErrorMessage.
     */
    override fun toString(): String {
        return "AnrInfo(apmSession='$apmSession', anrTime=$anrTime, cpuRate=$cpuRate, memRemain=$memRemain, " +
            "diskSpace=$diskSpace, isForeground=$isForeground, page='$page', buildUUID='$buildUUID', " +
            "anrMessage=$anrMessage, anrMessageWhen=$anrMessageWhen, anrDumpTime=$anrDumpTime, " +
            "anrTraceFileName=$anrTraceFileName, fromProcessErrorState=$fromProcessErrorState, " +
            "isSigquit=$isSigquit, mainThreadTrace=$mainThreadTrace, mainThreadKey=$mainThreadKey)"
    }
}
