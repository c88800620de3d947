/*
 * Registers the login module's service with the shared LZRouterService when the component is
 * created and removes it when it stops, so ILoginModuleService is obtainable from the router only
 * between onCreate and onStop.
 */
package com.zalnera.login.common.router.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.zalnera.login.common.router.provider.LoginModuleServiceProvider;
import com.dorvinia.cylavik.common.base.router.LZRouterService;
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService;

public class LoginAppLike implements IApplicationLike {

    private static final String host = "login";

    private LZRouterService routerService = LZRouterService.getInstance();

    @Override
    public void onCreate() {
        MethodTracer.i(29094);
        // Each onCreate builds a new provider and registers it under the ILoginModuleService
        // class, the same key onStop removes.
        routerService.addService(ILoginModuleService.class, new LoginModuleServiceProvider());
        MethodTracer.o(29094);
    }

    @Override
    public void onStop() {
        MethodTracer.i(29095);
        routerService.removeService(ILoginModuleService.class);
        MethodTracer.o(29095);
    }
}
