/*
 * Holds a topic subscription outcome (status, code, message) and moves it through a Bundle.
 * buildBundle flattens the three values, and bundleToBean rebuilds a result from them. Setters are
 * internal, so only this module changes a result once it is built.
 */
package com.zentezo.component.itnet.push.model

import android.os.Bundle

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class SubscribeResult() {

    /**
     * A new result starts as INVALID with code -1.
     */
    var status: TopicStatus = TopicStatus.INVALID
        internal set(value) {
            MethodTracer.i(82348)
            field = value
            MethodTracer.o(82348)
        }
    var code: Int = -1
        internal set
    var msg: String? = null
        internal set

    constructor(status: TopicStatus, code: Int, msg: String?):this() {
        this.status = status
        this.code = code
        this.msg = msg
    }

    internal fun available() {
        status = TopicStatus.AVAILABLE
        code = 0
        msg = null
    }

    internal fun invalid(code: Int, msg: String?) {
        status = TopicStatus.INVALID
        this.code = code
        this.msg = msg
    }

    internal fun processing(code: Int, msg: String?) {
        status = TopicStatus.INVALID
        this.code = code
        this.msg = msg
    }

    companion object {
        private const val TOPIC_STATUS = "topic_status"
        private const val TOPIC_CODE = "topic_code"
        private const val TOPIC_MSG = "topic_msg"

        internal fun buildBundle(status: TopicStatus, code: Int, msg: String?): Bundle {
            MethodTracer.i(82344)
            val bundle = Bundle()
            // Status travels as the enum's name, so renaming a TopicStatus constant breaks reading
            // of bundles built with the old name.
            bundle.putString(TOPIC_STATUS, status.name)
            bundle.putInt(TOPIC_CODE, code)
            // A null msg leaves the key out, so bundleToBean keeps msg null.
            msg?.let {
                bundle.putString(TOPIC_MSG, msg)
            }
            MethodTracer.o(82344)
            return bundle
        }

        fun bundleToBean(bundle: Bundle): SubscribeResult {
            MethodTracer.i(82345)
            val result = SubscribeResult()
            bundle.getString(TOPIC_STATUS)?.let {
                // valueOf throws for an unknown name; if status is missing, INVALID stays.
                result.status = TopicStatus.valueOf(it)
            }
            // getInt returns 0 for a missing key, so such a bundle reads as code 0 rather than -1.
            result.code = bundle.getInt(TOPIC_CODE)
            bundle.getString(TOPIC_MSG)?.let {
                result.msg = it
            }
            MethodTracer.o(82345)
            return result
        }
    }
}
