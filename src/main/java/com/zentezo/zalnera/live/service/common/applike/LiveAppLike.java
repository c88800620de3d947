/*
 * Plugs the live module into the app's component routing. onCreate registers the "live" UI host
 * with the navigation router and binds seven service interfaces to new implementation objects,
 * each keyed by its interface class. onStop unregisters the same host and removes those same seven
 * keys. Both methods act on router instances taken from getInstance when this object is built, so
 * the bindings stay in place until onStop removes them.
 */
package com.zentezo.zalnera.live.service.common.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.router.LiveCommonModuleServiceImp;
import com.zentezo.zalnera.live.service.common.router.LiveJsFunctionServiceImp;
import com.zentezo.zalnera.live.service.common.router.LiveModuleDBServiceImp;
import com.zentezo.zalnera.live.service.common.router.LiveModuleServiceImp;
import com.zentezo.zalnera.live.service.common.router.LivePlayerServiceImp;
import com.zentezo.zalnera.live.service.common.router.MyLiveModuleServiceImp;
import com.zentezo.zalnera.live.service.roomFirstCharge.router.IFirstChargeServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.dorvinia.cylavik.common.base.router.LZRouterNav;
import com.dorvinia.cylavik.common.base.router.LZRouterService;
import com.dorvinia.cylavik.common.base.router.provider.live.IFirstChargeService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveJsFuntionService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import com.dorvinia.cylavik.common.base.router.provider.live.IMyLiveModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.db.ILiveModuleDBService;

public class LiveAppLike implements IApplicationLike {

    private LZRouterNav routerNav = LZRouterNav.getInstance();
    private LZRouterService routerService = LZRouterService.getInstance();
    /**
     * registerUi and unregisterUi receive this same string, so onStop releases exactly the host
     * that onCreate registered.
     */
    private static final String host = "live";
    @Override
    public void onCreate() {
        // MethodTracer.i and MethodTracer.o use the same id so entry and exit marks pair up: 19485
        // here, 19486 in onStop.
        MethodTracer.i(19485);
        routerNav.registerUi(host);
        routerService.addService(ILiveCommonModuleService.class, new LiveCommonModuleServiceImp());
        routerService.addService(ILiveModuleDBService.class, new LiveModuleDBServiceImp());
        routerService.addService(ILiveModuleService.class, new LiveModuleServiceImp());
        routerService.addService(ILivePlayerService.class, new LivePlayerServiceImp());
        routerService.addService(IMyLiveModuleService.class, new MyLiveModuleServiceImp());
        routerService.addService(ILiveJsFuntionService.class, new LiveJsFunctionServiceImp());
        routerService.addService(IFirstChargeService.class, new IFirstChargeServiceImpl());
        MethodTracer.o(19485);
    }

    @Override
    public void onStop() {
        MethodTracer.i(19486);
        routerNav.unregisterUi(host);
        // Removal order differs from the add order in onCreate, but each of the seven interfaces
        // added there is removed here exactly once.
        routerService.removeService(ILiveModuleDBService.class);
        routerService.removeService(ILiveModuleService.class);
        routerService.removeService(IMyLiveModuleService.class);
        routerService.removeService(ILivePlayerService.class);
        routerService.removeService(ILiveCommonModuleService.class);
        routerService.removeService(ILiveJsFuntionService.class);
        routerService.removeService(IFirstChargeService.class);
        MethodTracer.o(19486);
    }
}
