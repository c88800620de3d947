/*
 * Lifecycle hook for the live component. onCreate registers the "live" host with LZRouterNav and
 * binds seven service interfaces to fresh implementations in LZRouterService. onStop removes the
 * same host and the same seven interfaces. Other modules reach these implementations only between
 * those two calls, by looking them up by interface class.
 */
package com.dorvinia.cylavik.livebusiness.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.router.IFirstChargeServiceImpl;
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
import com.dorvinia.cylavik.livebusiness.common.router.LiveCommonModuleServiceImp;
import com.dorvinia.cylavik.livebusiness.common.router.LiveJsFunctionServiceImp;
import com.dorvinia.cylavik.livebusiness.common.router.LiveModuleDBServiceImp;
import com.zentezo.zalnera.live.service.common.router.LiveModuleServiceImp;
import com.dorvinia.cylavik.livebusiness.common.router.LivePlayerServiceImp;
import com.dorvinia.cylavik.livebusiness.common.router.MyLiveModuleServiceImp;

public class LiveAppLike implements IApplicationLike {

  /**
   * Route host key; the same constant is used to add and remove the host, so the two calls always
   * match.
   */
  private static final String host = "live";

  /**
   * Both router fields capture their singletons when this object is constructed and are reused by
   * onCreate and onStop.
   */
  private LZRouterNav routerNav = LZRouterNav.getInstance();

  private LZRouterService routerService = LZRouterService.getInstance();

  @Override
  public void onCreate() {
    MethodTracer.i(111687);
    routerNav.addHost(host);
    // Each service is keyed by its interface class, and a new implementation object is created on
    // every onCreate call.
    routerService.addService(ILiveCommonModuleService.class, new LiveCommonModuleServiceImp());
    routerService.addService(ILiveModuleDBService.class, new LiveModuleDBServiceImp());
    routerService.addService(ILiveModuleService.class, new LiveModuleServiceImp());
    routerService.addService(ILivePlayerService.class, new LivePlayerServiceImp());
    routerService.addService(IMyLiveModuleService.class, new MyLiveModuleServiceImp());
    routerService.addService(ILiveJsFuntionService.class, new LiveJsFunctionServiceImp());
    routerService.addService(IFirstChargeService.class, new IFirstChargeServiceImpl());
    MethodTracer.o(111687);
  }

  @Override
  public void onStop() {
    MethodTracer.i(111688);
    // Removal goes by interface class only. Any interface added in onCreate must also be listed
    // here, or its implementation stays registered after stop.
    routerNav.removeHost(host);
    routerService.removeService(ILiveModuleDBService.class);
    routerService.removeService(ILiveModuleService.class);
    routerService.removeService(IMyLiveModuleService.class);
    routerService.removeService(ILivePlayerService.class);
    routerService.removeService(ILiveCommonModuleService.class);
    routerService.removeService(ILiveJsFuntionService.class);
    routerService.removeService(IFirstChargeService.class);
    MethodTracer.o(111688);
  }
}
