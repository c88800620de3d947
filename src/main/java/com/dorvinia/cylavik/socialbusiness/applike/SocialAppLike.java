/*
 * Plugs the social module into the app's component routers. onCreate registers the navigation host
 * "social" and binds seven service interfaces to new implementation instances. onStop removes that
 * host and the same seven interface keys. The two lists must be kept in step: a service added in
 * onCreate but not removed in onStop stays registered. Both routers are fetched once, when the
 * object is built, and reused by both methods.
 */
package com.dorvinia.cylavik.socialbusiness.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.dorvinia.cylavik.common.base.router.NavigationRouter;
import com.dorvinia.cylavik.common.base.router.ServiceRouter;
import com.dorvinia.cylavik.common.base.router.provider.follow.IFollowModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.IValnezoSDKSetUpService;
import com.dorvinia.cylavik.common.base.router.provider.social.IMessageModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISayHiModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.socialbusiness.common.services.RyMessageUtilService;
import com.dorvinia.cylavik.socialbusiness.common.services.SocialModuleDBServiceImpl;
import com.dorvinia.cylavik.socialbusiness.common.services.SocialModuleServiceImpl;
import com.dorvinia.cylavik.socialbusiness.message.services.ValnezoSetUpServiceImpl;
import com.dorvinia.cylavik.socialbusiness.message.services.FollowModuleServiceImpl;
import com.dorvinia.cylavik.socialbusiness.message.services.MessageModuleServiceImpl;
import com.dorvinia.cylavik.socialbusiness.message.services.SayHiModuleServiceImpl;

public class SocialAppLike implements IApplicationLike {

    /**
     * One name is used for both adding and removing the host, so the two calls always match.
     */
    private static final String host = "social";
    private NavigationRouter routerNav = NavigationRouter.getInstance();
    private ServiceRouter routerService = ServiceRouter.getInstance();
    @Override
    public void onCreate() {
        //navigation
        routerNav.addHost(host);
        //service
        routerService.addService(IFollowModuleService.class, new FollowModuleServiceImpl());
        // Each onCreate call registers fresh implementation objects, keyed by their interface
        // class.
        routerService.addService(ISocialModuleDBService.class, new SocialModuleDBServiceImpl());
        routerService.addService(IRYMessageUtilService.class, new RyMessageUtilService());
        routerService.addService(ISocialModuleService.class, new SocialModuleServiceImpl());
        routerService.addService(ISayHiModuleService.class, new SayHiModuleServiceImpl());
        routerService.addService(IMessageModuleService.class, new MessageModuleServiceImpl());
        routerService.addService(IValnezoSDKSetUpService.class, new ValnezoSetUpServiceImpl());
    }

    @Override
    public void onStop() {
        //navigation
        routerNav.removeHost(host);

        //service
        routerService.removeService(IFollowModuleService.class);
        // Removal goes by interface key only, mirroring the registrations in onCreate one for one.
        routerService.removeService(ISocialModuleDBService.class);
        routerService.removeService(IRYMessageUtilService.class);
        routerService.removeService(ISocialModuleService.class);
        routerService.removeService(ISayHiModuleService.class);
        routerService.removeService(IMessageModuleService.class);
        routerService.removeService(IValnezoSDKSetUpService.class);
    }
}
