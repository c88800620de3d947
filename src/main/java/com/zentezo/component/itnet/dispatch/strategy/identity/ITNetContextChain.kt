/*
 * Attaches a tenant identity and a policy tower bridge to each task passing through this chain
 * step, and marks its metrics, before handing it on. The extension functions store and read both
 * objects as task properties under fixed string keys that setters and getters must share. Each
 * method is bracketed by MethodTracer calls with matching ids.
 */
package com.zentezo.component.itnet.dispatch.strategy.identity

import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.PolicyTowerBridge
import com.zentezo.component.itnet.base.isForeground
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 网络框架租户 处理类
 */
class ITNetContextChain constructor(
    val itNetIdentity: ITNetIdentity?,
    private val policyTowerBridge: PolicyTowerBridge?
) : Chain() {

    override suspend fun requestToResponse(
        task: Task, nextChainHandler: NextChainHandler
    ): Result<Response> {
        MethodTracer.i(73409)
        // Set before delegating, so handlers further down the chain can read them through the
        // getters below.
        task.setItNetIdentity(itNetIdentity)
        task.setPolicyTowerBridge(policyTowerBridge)
        task.metrics.queueLabels.add("TenantSetter")
        task.metrics.isForeground = isForeground()
        // The downstream result is returned as is; this step does not inspect it.
        val result = super.requestToResponse(task, nextChainHandler)
        MethodTracer.o(73409)
        return result
    }

}

fun Task.getItNetIdentity(): ITNetIdentity? {
    MethodTracer.i(73454)
    // A non-null value of another type under this key makes the cast throw.
    val property = getProperty("itNetIdentity") as ITNetIdentity?
    MethodTracer.o(73454)
    return property
}

fun Task.getPolicyTowerBridge(): PolicyTowerBridge? {
    MethodTracer.i(73456)
    val property = getProperty("policyTowerBridge") as PolicyTowerBridge?
    MethodTracer.o(73456)
    return property
}

fun Task.setItNetIdentity(itNetIdentity: ITNetIdentity?) {
    MethodTracer.i(73455)
    addProperty("itNetIdentity", itNetIdentity)
    MethodTracer.o(73455)
}

fun Task.setPolicyTowerBridge(policyTowerBridge: PolicyTowerBridge?) {
    MethodTracer.i(73457)
    addProperty("policyTowerBridge", policyTowerBridge)
    MethodTracer.o(73457)
}
