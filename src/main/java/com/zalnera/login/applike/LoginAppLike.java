/*
 * Plugs the login module into the router. onCreate passes ILoginModuleService.class and a new
 * LoginModuleServiceImpl to the router service's a method, and onStop passes the same class to its
 * c method.
 */
package com.zalnera.login.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.zalnera.login.router.LoginModuleServiceImpl;
import com.dorvinia.cylavik.common.base.router.LZRouterService;
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService;

public class LoginAppLike implements IApplicationLike {

    private static final String host = "login";

    private LZRouterService routerService;

    public LoginAppLike() {
        // The router service is obtained once, at construction, and both lifecycle callbacks use
        // that instance.
        routerService = LZRouterService.b();
    }

    @Override
    public void onCreate() {
        MethodTracer.i(112343);
        routerService.a(ILoginModuleService.class, new LoginModuleServiceImpl());
        MethodTracer.o(112343);
    }


    @Override
    public void onStop() {
        MethodTracer.i(112344);
        routerService.c(ILoginModuleService.class);
        MethodTracer.o(112344);
    }
}
