/*
 * Keeps a registry of payment method proxies keyed by each proxy's own method name. loadProxy maps
 * each sub-component name to an injector class and calls its static inject method by reflection.
 * addProxy stores a proxy, and a later proxy with the same name replaces the earlier one. getProxy
 * and listProxyName read the registry.
 */
package com.zentezo.component.cashier

import com.zentezo.component.basetool.env.Component
import com.zentezo.component.cashier.interfaces.PayMethod
import com.zentezo.component.cashier.utils.InjectUtils
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.HashMap

object PaymentProxyProvider {

    private val loadedProxyMap = HashMap<String, PayMethod>()

    /**
     * Only alipay, google and wechat are mapped. Any other name throws IllegalArgumentException,
     * which leaves loadProxy and skips the remaining sub-components.
     */
    private fun getInjectClassRefByName(name: String): String {
        MethodTracer.i(65621)
        val s = when (name) {
            "alipay" -> "com.zentezo.component.cashier.alipay.inject.AlipayInjector"
            "google" -> "com.zentezo.component.cashier.google.inject.GoogleInjector"
            "wechat" -> "com.zentezo.component.cashier.wechat.inject.WechatInjector"
            else -> {
                MethodTracer.o(65621)
                throw IllegalArgumentException("不支持的支付方式 $name")
            }
        }
        MethodTracer.o(65621)
        return s
    }

    private fun parseSubComponent(
        component: Component
    ) {
        MethodTracer.i(65620)
        InjectUtils.invokeStaticMethod(
            getInjectClassRefByName(component.name), "inject"
        )
        MethodTracer.o(65620)
    }

    fun addProxy(payMethod: PayMethod) {
        MethodTracer.i(65622)
        loadedProxyMap[payMethod.getPayMethodName()] = payMethod
        logI("成功添加支付方式代理类：" + payMethod.getPayMethodName())
        MethodTracer.o(65622)
    }

    /**
     * Calls clear on each proxy but keeps the map entries, so getProxy still returns them.
     */
    fun clear() {
        MethodTracer.i(65623)
        loadedProxyMap.forEach {
            it.value.clear()
        }
        MethodTracer.o(65623)
    }

    fun getProxy(methodName: String): PayMethod? {
        MethodTracer.i(65617)
        val payMethod = loadedProxyMap[methodName]
        MethodTracer.o(65617)
        return payMethod
    }

    fun listProxyName(): List<String> {
        MethodTracer.i(65618)
        // Returns a new list, so callers can change it without touching the map. The order follows
        // HashMap iteration, not insertion order.
        val names = mutableListOf<String>().apply {
            addAll(loadedProxyMap.map { it.key })
        }
        MethodTracer.o(65618)
        return names
    }

    fun loadProxy(component: Component) {
        MethodTracer.i(65619)
        // A null sub-component list or null entries are skipped.
        component.subComponent?.forEach {
            if (it != null) {
                parseSubComponent(it)
            }
        }
        MethodTracer.o(65619)
    }
}
