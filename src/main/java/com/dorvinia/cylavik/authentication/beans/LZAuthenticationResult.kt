/*
 * Holds one verification outcome that is handed to IVerifyStateListener. Its equality, hash and
 * string form cover all six constructor fields. Each of those methods wraps its work in a
 * MethodTracer enter/exit pair that uses the same id on every return path.
 */
package com.dorvinia.cylavik.authentication.beans

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Only transactionId is a var, so a result can be stamped after it is built. identity,
 * failedReason and errorCode have defaults, so a failure can be built with just state and
 * verifyType.
 */
class LZAuthenticationResult(val state:Int,val identity:StructVERIdentity? = null,val verifyType:Int,val failedReason:String = "",val errorCode:Int = 0,var transactionId : String = "") {
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(81261);
        if (this === other) {
            MethodTracer.o(81261);
            return true
        }
        if (other !is LZAuthenticationResult) {
            MethodTracer.o(81261);
            return false
        }
        if (state != other.state) {
            MethodTracer.o(81261);
            return false
        }
        // identity is compared through StructVERIdentity's own equals, so two results count as
        // equal only when that class says so.
        if (identity != other.identity) {
            MethodTracer.o(81261);
            return false
        }
        if (verifyType != other.verifyType) {
            MethodTracer.o(81261);
            return false
        }
        if (failedReason != other.failedReason) {
            MethodTracer.o(81261);
            return false
        }
        if (errorCode != other.errorCode) {
            MethodTracer.o(81261);
            return false
        }
        // Every early return above calls MethodTracer.o before returning. A new field check must
        // do the same to keep each enter matched by one exit.
        val areEqual = transactionId == other.transactionId
        MethodTracer.o(81261);
        return areEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(81260);
        var result = state
        // A null identity adds 0, so results without an identity still hash the same as each other
        // when their other fields match.
        result = 31 * result + (identity?.hashCode() ?: 0)
        result = 31 * result + verifyType
        result = 31 * result + failedReason.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + transactionId.hashCode()
        MethodTracer.o(81260);
        return result
    }

    override fun toString(): String {
        MethodTracer.i(81259);
        val toString = "LZAuthenticationResult(state=$state, identity=$identity, verifyType=$verifyType, failedReason=$failedReason, errorCode=$errorCode, transactionId=$transactionId)"
        MethodTracer.o(81259);
        return toString;
    }

}
