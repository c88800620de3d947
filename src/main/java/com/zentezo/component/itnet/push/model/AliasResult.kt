/*
 * Carries the outcome of an alias operation as a status, a numeric code and an optional message,
 * and converts it to and from an Android Bundle under three fixed keys. The setters are internal,
 * so code outside the module can only read the fields; inside it, the companion's invalid,
 * processing and available factories fill them in. bundleToResult rebuilds an instance from the
 * keys that toBundle wrote.
 */
package com.zentezo.component.itnet.push.model

import android.os.Bundle

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class AliasResult {

    var status: AliasStatus = AliasStatus.INVALID
        internal set

    var code: Int = -1
        internal set

    var msg: String? = null
        internal set

    /**
     * The message key is left out when msg is null, so bundleToResult finds it missing and keeps
     * msg null. For example, available() yields only alias_status "AVAILABLE" and alias_code 0.
     */
    fun toBundle(): Bundle {
        MethodTracer.i(80752)
        val bundle = Bundle()
        bundle.putString(ALIAS_STATUS, status.name)
        bundle.putInt(ALIAS_CODE, code)
        msg?.let { bundle.putString(ALIAS_MSG, it) }
        MethodTracer.o(80752)
        return bundle
    }

    companion object {
        private const val ALIAS_STATUS: String = "alias_status"
        private const val ALIAS_CODE: String = "alias_code"
        private const val ALIAS_MSG: String = "alias_msg"

        internal fun invalid(
            code: Int, msg: String?
        ): AliasResult {
            MethodTracer.i(80501)
            val result = AliasResult()
            result.status = AliasStatus.INVALID
            result.code = code
            result.msg = msg
            MethodTracer.o(80501)
            return result
        }

        internal fun processing(
            code: Int, msg: String?
        ): AliasResult {
            MethodTracer.i(80502)
            val result = AliasResult()
            result.status = AliasStatus.PROCESSING
            result.code = code
            result.msg = msg
            MethodTracer.o(80502)
            return result
        }

        internal fun available(): AliasResult {
            MethodTracer.i(80503)
            val result = AliasResult()
            result.status = AliasStatus.AVAILABLE
            result.code = 0
            result.msg = null
            MethodTracer.o(80503)
            return result
        }

        /**
         * If the status key is missing, status stays INVALID, but a missing code comes back from
         * getInt as 0 rather than -1. An unknown status name makes valueOf throw
         * IllegalArgumentException.
         */
        fun bundleToResult(bundle: Bundle): AliasResult {
            MethodTracer.i(80504)
            val result = AliasResult()
            bundle.getString(ALIAS_STATUS)?.let {
                result.status = AliasStatus.valueOf(it)
            }
            result.code = bundle.getInt(ALIAS_CODE)
            bundle.getString(ALIAS_MSG)?.let {
                result.msg = it
            }
            MethodTracer.o(80504)
            return result
        }
    }
}
