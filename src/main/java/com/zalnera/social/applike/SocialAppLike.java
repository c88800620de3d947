/*
 * Registers the social module with the app's router when the module is created and withdraws it
 * when it stops. onCreate registers the "social" host and adds five service implementations, each
 * keyed by its interface class; onStop undoes those same registrations. Both methods work through
 * the two router managers held in fields. The interface keys passed to removeService in onStop
 * must therefore stay the same as those passed to addService in onCreate.
 */
package com.zalnera.social.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.dorvinia.cylavik.common.base.router.RouterNavManager;
import com.dorvinia.cylavik.common.base.router.RouterServiceManager;
import com.dorvinia.cylavik.common.base.router.provider.social.IMessageModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISayHiModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;

import socialservices.SocialModuleDBServiceImpl;
import socialservices.RYMessageUtilServiceImpl;
import socialservices.SocialModuleServiceImpl;
import messageservices.SayHiModuleServiceImpl;
import messageservices.MessageModuleServiceImpl;

public class SocialAppLike implements IApplicationLike {
    /**
     * Both managers are fetched once, when the instance is constructed, and onCreate and onStop
     * then act on these same references.
     */
    private RouterNavManager routerNav = RouterNavManager.getInstance();
    private RouterServiceManager routerService = RouterServiceManager.getInstance();

    /**
     * A single host value is shared by registerHost and unregisterHost, so the two calls always
     * name the same host.
     */
    private static final String host = "social";

    @Override
    public void onCreate() {
        MethodTracer.i(104994);
        routerNav.registerHost(host);
        // Keying each service by its interface lets other modules look it up without knowing the
        // implementation class; any service added here needs a matching removeService in onStop.
        routerService.addService(ISocialModuleDBService.class, new SocialModuleDBServiceImpl());
        routerService.addService(IRYMessageUtilService.class, new RYMessageUtilServiceImpl());
        routerService.addService(ISocialModuleService.class, new SocialModuleServiceImpl());
        routerService.addService(ISayHiModuleService.class, new SayHiModuleServiceImpl());
        routerService.addService(IMessageModuleService.class, new MessageModuleServiceImpl());
        MethodTracer.o(104994);
    }

    @Override
    public void onStop() {
        MethodTracer.i(104995);
        routerNav.unregisterHost(host);
        // Removal repeats the interface keys from onCreate; a key left out here would keep its
        // implementation registered after the module stops.
        routerService.removeService(ISocialModuleDBService.class);
        routerService.removeService(IRYMessageUtilService.class);
        routerService.removeService(ISocialModuleService.class);
        routerService.removeService(ISayHiModuleService.class);
        routerService.removeService(IMessageModuleService.class);
        MethodTracer.o(104995);
    }
}
