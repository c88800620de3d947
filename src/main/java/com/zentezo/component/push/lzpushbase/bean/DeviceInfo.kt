/*
 * Holds six device settings as one immutable value. The hand-written equals compares every
 * property, hashCode folds the same properties in the same order, and toString prints them all.
 * Each method starts with MethodTracer.i and calls MethodTracer.o with the same number before
 * every return, so a new early return needs its own MethodTracer.o call.
 */
package com.zentezo.component.push.lzpushbase.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class DeviceInfo(
        val notification: Int,
        val notificationFilter: String,
        val powerSaveMode: Boolean?,
        val bkgRestricted: Boolean,
        val batteryOpt: Boolean,
        val buildDisplay: String
) {
        /**
         * Checks run from identity, through the type test, to each property in declaration order,
         * and the first mismatch returns false. powerSaveMode is nullable, so null matches only
         * null, and null against false counts as different.
         */
        override fun equals(other: Any?): Boolean {
                MethodTracer.i(79314)
                if (this === other){
                        MethodTracer.o(79314)
                        return true
                }
                if (other !is DeviceInfo){
                        MethodTracer.o(79314)
                        return false
                }
                if (notification != other.notification){
                        MethodTracer.o(79314)
                        return false
                }
                if (notificationFilter != other.notificationFilter){
                        MethodTracer.o(79314)
                        return false
                }
                if (powerSaveMode != other.powerSaveMode){
                        MethodTracer.o(79314)
                        return false
                }
                if (bkgRestricted != other.bkgRestricted){
                        MethodTracer.o(79314)
                        return false
                }
                if (batteryOpt != other.batteryOpt){
                        MethodTracer.o(79314)
                        return false
                }
                if (buildDisplay != other.buildDisplay){
                        MethodTracer.o(79314)
                        return false
                }

                MethodTracer.o(79314)
                return true
        }

        override fun hashCode(): Int {
                MethodTracer.i(79313)
                // The hash starts from notification and multiplies by 31 before adding each next
                // field, so field order matters, and Int overflow wraps silently. Example:
                // notification 2 gives 31*2 = 62 plus the filter's hash after the first step.
                var result = notification
                result = 31 * result + notificationFilter.hashCode()
                // A null powerSaveMode adds 0, and the two Booleans add 1 or 0, so each term stays
                // consistent with the equals checks above.
                result = 31 * result + (powerSaveMode?.hashCode() ?: 0)
                result = 31 * result + (if (bkgRestricted) 1 else 0)
                result = 31 * result + (if (batteryOpt) 1 else 0)
                result = 31 * result + buildDisplay.hashCode()
                MethodTracer.o(79313)
                return result
        }

        override fun toString(): String {
                MethodTracer.i(79312)
                val string = StringBuilder().apply {
                        append("DeviceInfo(notification=$notification, ")
                        append("notificationFilter=$notificationFilter, ")
                        append("powerSaveMode=$powerSaveMode, ")
                        append("bkgRestricted=$bkgRestricted, ")
                        append("batteryOpt=$batteryOpt, ")
                        append("buildDisplay=$buildDisplay)")
                }.toString()
                MethodTracer.o(79312)
                return string
        }
}
