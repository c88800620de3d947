/*
 * Collects JS bridge methods supplied by the host app in a map keyed by each method's method name,
 * alongside optional real-name-auth and verification interfaces. The dispatcher reads the map
 * through getMethods when a call has no built-in implementation.
 */
package com.zentezo.component.cashier.jsbridge.method

import com.zentezo.component.cashier.interfaces.RealNameAuthInterface
import com.zentezo.component.cashier.interfaces.VerifyAdditionalInterface
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CashierExtraMethodProvider {

    private val methods = hashMapOf<String, CashierJsbMethod>()

    internal var realNameAuthInterface: RealNameAuthInterface? = null
    internal var verifyAdditionalInterface: VerifyAdditionalInterface? = null

    fun addCustomMethod(method: CashierJsbMethod) {
        MethodTracer.i(74367)
        // A later method with the same name replaces the earlier one.
        methods[method.method] = method
        MethodTracer.o(74367)
    }

    fun setRealNameAuthInterface(realNameAuthInterface: RealNameAuthInterface) {
        MethodTracer.i(74369)
        this.realNameAuthInterface = realNameAuthInterface
        MethodTracer.o(74369)
    }

    fun setVerifyAdditionalInterface(verifyAdditionalInterface: VerifyAdditionalInterface) {
        MethodTracer.i(74368)
        this.verifyAdditionalInterface = verifyAdditionalInterface
        MethodTracer.o(74368)
    }

    /**
     * Returns the live map itself, so methods added later are visible to anyone already holding
     * it.
     */
    internal fun getMethods(): HashMap<String, CashierJsbMethod> {
        return methods
    }
}
