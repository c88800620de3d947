/*
 * Wires the social component into the app's router when the component starts and unwires it when
 * it stops. onCreate registers the social UI host with LZRouterNav and adds five service
 * implementations to LZRouterService, each under its provider interface. onStop unregisters the
 * same host and removes those same five interfaces. Both routers are shared singletons fetched
 * once when this object is created.
 */
package com.zalnera.social.common.router.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.zalnera.social.biz.chat.router.IMessageModuleServiceImpl;
import com.zalnera.social.biz.chat.router.ISayHiModuleServiceImpl;
import com.zalnera.social.router.RYMessageUtilServiceImp;
import com.zalnera.social.router.SocialModuleDBServiceImp;
import com.zalnera.social.router.SocialModuleServiceImp;
import com.dorvinia.cylavik.common.base.router.LZRouterNav;
import com.dorvinia.cylavik.common.base.router.LZRouterService;
import com.dorvinia.cylavik.common.base.router.provider.social.IMessageModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISayHiModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;

public class SocialAppLike implements IApplicationLike {

    /**
     * Route host name used both by registration in onCreate and by removal in onStop, so the two
     * calls match.
     */
    private static final String host = "social";

    private LZRouterNav routerNav = LZRouterNav.getInstance();
    private LZRouterService routerService = LZRouterService.getInstance();

    @Override
    public void onCreate() {
        MethodTracer.i(27325);
        routerNav.registerUi(host);//注册组件对应的router server
        // Each implementation is created fresh here and keyed by its interface class, the same key
        // removeService receives in onStop.
        routerService.addService(ISocialModuleDBService.class, new SocialModuleDBServiceImp());
        routerService.addService(IRYMessageUtilService.class, new RYMessageUtilServiceImp());
        routerService.addService(ISocialModuleService.class, new SocialModuleServiceImp());
        routerService.addService(ISayHiModuleService.class, new ISayHiModuleServiceImpl());
        routerService.addService(IMessageModuleService.class, new IMessageModuleServiceImpl());

        MethodTracer.o(27325);
    }

    @Override
    public void onStop() {
        MethodTracer.i(27326);
        // Reverses each onCreate step: the host, then the five interfaces in the order they were
        // added.
        routerNav.unregisterUi(host);
        routerService.removeService(ISocialModuleDBService.class);
        routerService.removeService(IRYMessageUtilService.class);
        routerService.removeService(ISocialModuleService.class);
        routerService.removeService(ISayHiModuleService.class);
        routerService.removeService(IMessageModuleService.class);

        MethodTracer.o(27326);
    }

}
