/*
 * Keeps a per-tenant downgrade flag in itNetMMKV, keyed by the fixed prefix followed by the tenant
 * string, so every tenant has its own independent entry. Reads return false when no mark has been
 * written for that tenant.
 */
package com.zentezo.component.itnet.dispatch.strategy.mushroom

import com.zentezo.component.itnet.base.itNetMMKV
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

public object MushroomTenantConfig {
    private const val TAG = "MushroomTenantConfig"
    private const val KEY_MUSHROOM_DOWNGRADE_TENANT = "msr-deg-tenant-"

    public fun isMSRDowngrade(tenant: String): Boolean {
        MethodTracer.i(74502)
        val flag = itNetMMKV.getBoolean("$KEY_MUSHROOM_DOWNGRADE_TENANT$tenant", false)
        LogUtils.debug(TAG, "Query downgrade flag isDowngrade: $flag, tenant is:$tenant")
        MethodTracer.o(74502)
        return flag
    }

    /**
     * Writing false overwrites an earlier true mark, and the tenant then reads the same as one
     * that was never marked.
     */
    public fun setMSRDowngradeMark(tenant: String, isDowngrade: Boolean) {
        MethodTracer.i(74501)
        itNetMMKV.putBoolean("$KEY_MUSHROOM_DOWNGRADE_TENANT$tenant", isDowngrade)
        LogUtils.info(TAG, "Trigger degrade flag isDowngrade: $isDowngrade, tenant is:$tenant")
        MethodTracer.o(74501)
    }
}
