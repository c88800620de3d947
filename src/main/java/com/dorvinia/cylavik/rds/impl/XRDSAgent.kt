/*
 * Adapts the RdsAgent interface onto the RDSAgent object, forwarding each call with its arguments
 * mostly unchanged.
 */
package com.dorvinia.cylavik.rds.impl

import android.content.Context
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.RdsAgent
import com.dorvinia.cylavik.rds.RdsParam

/**
 * 将 RdsAgent 的调用转发给 RDSAgent 的实现类
 */
class XRDSAgent : RdsAgent {

    override fun init(appId: Long, subAppId: Long, appKey: String?, channelId: String?) {
    }

    override fun postEvent(eventId: String, param: RdsParam?) {
        RDSAgent.postEvent(eventId, param)
    }

    override fun postEventReadTime(eventId: String?, param: Map<String, Any>?) {
        // A null event id is dropped without error, as in the Map overload of postEvent.
        eventId ?: return
        // Unlike the postEvent overloads, this one forwards with realTime = true.
        RDSAgent.postEvent(eventId, param, realTime = true)
    }


    override fun setBizId(bid: String?) {
        RDSAgent.setBizId(bid)
    }

    override fun setMyip(ip: String) {
        RDSAgent.setMyip(ip)
    }

    override fun setTraceId(traceId: String?) {
        // A null trace id is replaced by "0" before forwarding.
        RDSAgent.setTraceId(traceId ?: "0")
    }

    override fun setUserId(sessionId: String?) {
        RDSAgent.setUserId(sessionId)
    }

    override fun triggerUpload() {
        RDSAgent.triggerUpload()
    }

    override fun postEvent(eventId: String?, param: Map<String, Any>?) {
        eventId ?: return
        RDSAgent.postEvent(eventId, param)
    }

    override fun postEvent(context: Context, eventId: String, label: String, policy: Int) {
        // Only eventId and label reach RDSAgent; context and policy are not used.
        RDSAgent.postEvent(eventId, label)
    }

    override fun postEvent(
        eventId: String,
        paramsCallback: RdsAgent.RdsParamCallback
    ) {
        RDSAgent.postEvent(eventId, paramsCallback)
    }
}
