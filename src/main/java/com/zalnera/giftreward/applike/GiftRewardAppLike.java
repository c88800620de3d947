/*
 * Plugs the gift reward component into the shared module registry. The constructor fetches the
 * ModuleServiceRegistry singleton, onCreate registers a new GiftRewardModuleService under the
 * IGiftRewardModuleService interface key, and onStop unregisters that key, so lookups through the
 * registry find the service only between those two calls.
 */
package com.zalnera.giftreward.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.zalnera.giftreward.service.GiftRewardModuleService;
import com.dorvinia.cylavik.common.base.services.ModuleServiceRegistry;
import com.dorvinia.cylavik.common.base.router.provider.giftreward.IGiftRewardModuleService;

public class GiftRewardAppLike implements IApplicationLike {

    private ModuleServiceRegistry routerService;

    public GiftRewardAppLike() {
        routerService = ModuleServiceRegistry.getInstance();
    }

    @Override
    public void onCreate() {
        MethodTracer.i(11338);
        routerService.register(IGiftRewardModuleService.class, new GiftRewardModuleService());
        MethodTracer.o(11338);
    }

    @Override
    public void onStop() {
        MethodTracer.i(11339);
        routerService.unregister(IGiftRewardModuleService.class);
        MethodTracer.o(11339);
    }
}
