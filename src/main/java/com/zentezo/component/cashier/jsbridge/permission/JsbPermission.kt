/*
 * Keeps the set of page addresses that have passed the bridge check. Each address is reduced to
 * scheme, authority and path before it is stored, removed or looked up, so the query and fragment
 * are ignored. A debug build grants every address.
 */
package com.zentezo.component.cashier.jsbridge.permission

import com.zentezo.component.cashier.CashierManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.net.URI

/**
 * 记录Js bridge 权限
 */
internal class JsbPermission {

    /**
     * Holds normalized addresses; a HashSet, so saving the same address twice keeps one entry.
     */
    private val mPermissionSet = HashSet<String>()

    fun save(url: String?) {
        MethodTracer.i(82456)
        var url = url
        try {
            val uri = url?.let { URI(it) }
            uri?.let {
                url = it.scheme + "://" + it.authority + it.path
            }
        } catch (e: java.lang.Exception) {
        }
        url?.let {
            mPermissionSet.add(it)
        }
        MethodTracer.o(82456)
    }

    fun remove(url: String?) {
        MethodTracer.i(82457)
        var url = url
        try {
            val uri = url?.let { URI(it) }
            uri?.let {
                url = it.scheme + "://" + it.authority + it.path
            }
        } catch (e: java.lang.Exception) {
        }
        url?.let {
            mPermissionSet.remove(it)
        }
        MethodTracer.o(82457)
    }

    fun hasPermission(url: String?): Boolean {
        MethodTracer.i(82458)
        // Debug builds skip the set and grant everything.
        if (CashierManager.isDebug) {
            MethodTracer.o(82458)
            return true
        }
        var url = url
        try {
            val uri = url?.let { URI(it) }
            uri?.let {
                url = it.scheme + "://" + it.authority + it.path
            }
        } catch (e: java.lang.Exception) {
        }
        // A null address never has permission.
        val hasPermission = url?.let { mPermissionSet.contains(it) } ?: false
        MethodTracer.o(82458)
        return hasPermission
    }

}
