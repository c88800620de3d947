/*
 * Lifecycle hook for the host component. It fetches the router singletons once in the constructor.
 * onCreate registers the "host" UI route and seven service implementations keyed by interface
 * class, and onStop unregisters the route and removes those same seven keys. A static initializer
 * registers page-model type keys into BaseModel.mModelClasses when the class loads, independent of
 * onCreate.
 */
package com.dorvinia.cylavik.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.zalnera.common.router.CommonModuleServiceImpl;
import com.dorvinia.cylavik.common.base.router.LZRouterNav;
import com.dorvinia.cylavik.common.base.router.LZRouterService;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.common.base.router.provider.host.ICommonModuleService;
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderService;
import com.dorvinia.cylavik.common.base.router.provider.host.ILzAppMgrService;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.BaseModel;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.LayeroutModel;
import com.dorvinia.cylavik.page.json.model.BannerModel;
import com.dorvinia.cylavik.page.json.model.ImageModel;
import com.dorvinia.cylavik.router.ActionServiceImp;
import com.dorvinia.cylavik.router.ConnectBridgeServiceImp;
import com.dorvinia.cylavik.router.HostModuleDBServiceImp;
import com.dorvinia.cylavik.router.HostModuleServiceImp;
import com.dorvinia.cylavik.router.LiveImageLoaderServiceImp;
import com.dorvinia.cylavik.router.LzAppMgrImp;

public class HostAppLike implements IApplicationLike {

    /**
     * The same key is passed to registerUi and unregisterUi, so both calls refer to one route.
     */
    private final static String host = "host";

    private LZRouterNav routerNav;

    private LZRouterService routerService;

    /**
     * Caches the navigator and service registry so onCreate and onStop work on the same instances.
     */
    public HostAppLike() {
        routerNav = LZRouterNav.getInstance();
        routerService = LZRouterService.getInstance();
    }

    /**
     * Each addService call maps an interface class to a newly created implementation, so every
     * call to onCreate builds fresh service objects.
     */
    @Override
    public void onCreate() {
        MethodTracer.i(1824);
        routerNav.registerUi(host);
        routerService.addService(IHostModuleDBService.class,new HostModuleDBServiceImp());
        routerService.addService(IActionService.class,new ActionServiceImp());
        routerService.addService(IHostModuleService.class,new HostModuleServiceImp());
        routerService.addService(ICommonModuleService.class,new CommonModuleServiceImpl());
        routerService.addService(ILzAppMgrService.class,new LzAppMgrImp());
        routerService.addService(ILiveImageLoaderService.class,new LiveImageLoaderServiceImp());
        // onStop removes IConnectBridgeService along with the other services added here.
        routerService.addService(IConnectBridgeService.class,new ConnectBridgeServiceImp());
        MethodTracer.o(1824);
    }
    static {
        BaseModel.mModelClasses.put("linelayer", LayeroutModel.class);
        BaseModel.mModelClasses.put("banner", BannerModel.class);
        // "image" is the type key RechargePageFragment reads for an image item.
        BaseModel.mModelClasses.put("image", ImageModel.class);
    }

    /**
     * Removes services in a different order than onCreate adds them, but covers the same seven
     * interfaces. Any service added in onCreate needs a matching removal here.
     */
    @Override
    public void onStop() {
        MethodTracer.i(1825);
        routerNav.unregisterUi(host);
        routerService.removeService(IHostModuleDBService.class);
        routerService.removeService(IActionService.class);
        routerService.removeService(IHostModuleService.class);
        routerService.removeService(ICommonModuleService.class);
        routerService.removeService(IConnectBridgeService.class);
        routerService.removeService(ILzAppMgrService.class);
        routerService.removeService(ILiveImageLoaderService.class);
        MethodTracer.o(1825);
    }
}
