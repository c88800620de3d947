/*
 * Function object that builds a ModuleDiscovery over ModuleDiscoveryService, creating a new
 * instance on each invoke.
 */
package com.zentezo.component.tekiapm

import com.zentezo.component.tekiapm.module.ModuleDiscovery
import com.zentezo.component.tekiapm.module.ModuleDiscoveryService

/**
 * TekiApm 模块发现工具
 *
 */
internal object TekiApmModuleDiscovery : () -> ModuleDiscovery {
    
    /**
     * 创建基于 ModuleDiscoveryService 的模块发现实例
     */
    override fun invoke(): ModuleDiscovery {
        return ModuleDiscovery(ModuleDiscoveryService::class.java)
    }
}
