/*
 * Forwards each call to whatever Logger.out holds at call time, tagging it with a tenant when that
 * sink is an ExtraLogger and dropping the tenant otherwise.
 */
package com.zentezo.component.basetool.common

internal class InDependLogger(private val name: String) : ExtraLogger {
    /**
     * Uses the constructor's name as the tenant.
     */
    override fun log(logLevel: Int, tag: String, message: String?) {
        val out = Logger.out
        if (out is ExtraLogger) {
            out.log(name, logLevel, tag, message)
        } else {
            out.log(logLevel, tag, message)
        }
    }

    override fun log(tenant: String, logLevel: Int, tag: String, message: String?) {
        val out = Logger.out
        if (out is ExtraLogger) {
            out.log(tenant, logLevel, tag, message)
        } else {
            out.log(logLevel, tag, message)
        }
    }
}
