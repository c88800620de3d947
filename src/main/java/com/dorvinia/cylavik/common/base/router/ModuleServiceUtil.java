/*
 * Loads each feature module's services into static holders so that other code can read them as
 * plain fields. Each nested @interface acts as a holder whose fields are implicitly public static
 * final. Their initializers call ModuleServiceProvider once, when the JVM first initializes that
 * holder. loadModuleService lets callers force that initialization for a named module ahead of
 * first use, while holders without a case in its switch load lazily on their first field read.
 * Once a holder is initialized, it keeps the same references for the life of the class.
 */
package com.dorvinia.cylavik.common.base.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.provider.accomanyorder.IAccompanyOrderModuleService;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.common.base.router.provider.host.ICommonModuleService;
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderService;
import com.dorvinia.cylavik.common.base.router.provider.host.ILzAppMgrService;
import com.dorvinia.cylavik.common.base.router.provider.live.IFirstChargeService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveJsFuntionService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import com.dorvinia.cylavik.common.base.router.provider.live.IMyLiveModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.db.ILiveModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService;
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService;
import com.dorvinia.cylavik.common.base.router.provider.minigame.IMiniGameModuleService;
import com.dorvinia.cylavik.common.base.router.provider.music.IMusicModuleService;
import com.dorvinia.cylavik.common.base.router.provider.search.ISearchModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.IMessageModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISayHiModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.base.router.provider.trend.ITrendModuleService;
import com.dorvinia.cylavik.common.base.router.provider.user.IUserModuleService;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService;

public class ModuleServiceUtil {

    /**
     * Takes a module key such as "user" or "host". If ModuleServiceProvider.isModuleLoaded reports
     * the module as loaded, the method returns at once without touching any holder. A null key
     * that gets past that check throws NullPointerException at the string switch.
     */
    public static void loadModuleService(String module) {
        MethodTracer.i(55276);
        if (ModuleServiceProvider.isModuleLoaded(module)) {
            // MethodTracer.o runs before the early return so that it stays paired with the
            // MethodTracer.i above.
            MethodTracer.o(55276);
            return;
        }

        // Reading one field initializes the holder and thereby loads all of the module's services
        switch (module) {
            case "user":
                IUserModuleService userService = UserService.userModuleService;
                break;
            case "social":
                ISocialModuleService socialService = SocialService.socialModuleService;
                break;
            case "live":
                ILiveCommonModuleService liveService = LiveService.liveCommonModuleService;
                break;
            case "voice_call":
                IVoiceCallModuleService voiceCallService = VoiceCallService.voiceCallModuleService;
                break;
            case "accompany_order":
                IAccompanyOrderModuleService accompanyOrderService = AccompanyOrderService.accompanyOrderModuleService;
                break;
            // For "host", reading actionService initializes HostService, which calls loadService
            // seven times with "host", in declaration order.
            case "host":
                IActionService hostService = HostService.actionService;
                break;
            // Keys without a case, including those for the match, mini game, music, trend, search
            // and login holders, load nothing here. Those holders initialize on their first field
            // read instead.
            default:
                break;
        }
        MethodTracer.o(55276);
    }

    /**
     * Unlike the other holders, these fields go through the generic
     * ModuleServiceProvider.loadService with an interface class and the "host" key, and each
     * result is cast to that interface. A returned object of another type fails the cast while the
     * holder initializes.
     */
    public @interface HostService {
        IActionService actionService = (IActionService) ModuleServiceProvider.loadService(IActionService.class,
                "host");
        IHostModuleDBService hostModuleDBService = (IHostModuleDBService) ModuleServiceProvider.loadService(IHostModuleDBService.class,
                "host");
        IHostModuleService hostModuleService = (IHostModuleService) ModuleServiceProvider.loadService(IHostModuleService.class,
                "host");
        ICommonModuleService commonModuleService = (ICommonModuleService) ModuleServiceProvider.loadService(ICommonModuleService.class,
                "host");
        ILzAppMgrService appMgrService = (ILzAppMgrService) ModuleServiceProvider.loadService(ILzAppMgrService.class,
                "host");
        IConnectBridgeService connectBridgeService = (IConnectBridgeService) ModuleServiceProvider.loadService(IConnectBridgeService.class,
                "host");
        // the live image loader that HostAppLike registers; the search views' image loads use it
        ILiveImageLoaderService liveImageLoader = (ILiveImageLoaderService) ModuleServiceProvider.loadService(ILiveImageLoaderService.class,
                "host");
    }

    /**
     * Initializers run top to bottom, so getSocialModuleService is called before the DB, message
     * util, say-hi and message getters. If any getter throws, the holder's initialization fails:
     * the first field read gets ExceptionInInitializerError and later reads get
     * NoClassDefFoundError, as with every holder in this class.
     */
    public @interface SocialService {
        ISocialModuleService socialModuleService = ModuleServiceProvider.SocialServiceProvider.getSocialModuleService();
        ISocialModuleDBService socialModuleDBService = ModuleServiceProvider.SocialServiceProvider.getSocialModuleDBService();
        IRYMessageUtilService ryMessageUtilService = ModuleServiceProvider.SocialServiceProvider.getRYMessageUtilService();
        ISayHiModuleService sayHiModuleService = ModuleServiceProvider.SocialServiceProvider.getSayHiModuleService();
        IMessageModuleService messageModuleService = ModuleServiceProvider.SocialServiceProvider.getMessageModuleService();
    }

    /**
     * Reading any one of these seven fields runs all seven LiveServiceProvider getters, as
     * loadModuleService does with liveCommonModuleService for "live".
     */
    public @interface LiveService {
        ILiveCommonModuleService liveCommonModuleService = ModuleServiceProvider.LiveServiceProvider.getLiveCommonService();
        ILiveModuleService liveModuleService = ModuleServiceProvider.LiveServiceProvider.getLiveModuleService();
        IMyLiveModuleService myLiveModuleService = ModuleServiceProvider.LiveServiceProvider.getMyLiveModuleService();
        ILivePlayerService livePlayerService = ModuleServiceProvider.LiveServiceProvider.getLivePlayerService();
        ILiveJsFuntionService liveJsFuntionService = ModuleServiceProvider.LiveServiceProvider.getLiveJsFuntionService();
        ILiveModuleDBService liveModuleDBService = ModuleServiceProvider.LiveServiceProvider.getLiveModuleDBService();
        IFirstChargeService firstChargeService = ModuleServiceProvider.LiveServiceProvider.getFirstChargeService();
    }

    /**
     * The call service and the match service load together, so "voice_call" also makes
     * voiceMatchModuleService available.
     */
    public @interface VoiceCallService {
        IVoiceCallModuleService voiceCallModuleService = ModuleServiceProvider.VoiceCallServiceProvider.getVoiceCallService();
        IVoiceMatchModuleService voiceMatchModuleService = ModuleServiceProvider.VoiceCallServiceProvider.getVoiceMatchService();
    }

    public @interface UserService {
        IUserModuleService userModuleService = ModuleServiceProvider.UserServiceProvider.getUserService();
    }

    /**
     * "accompany_order" in loadModuleService initializes this single-field holder.
     */
    public @interface AccompanyOrderService {
        IAccompanyOrderModuleService accompanyOrderModuleService = ModuleServiceProvider.AccompanyOrderServiceProvider.getAccompanyOrderService();
    }

    /**
     * The holders from here down have no case in loadModuleService, so each getter runs only on
     * the first read of its field.
     */
    public @interface MatchService {
        IMatchModuleService matchModuleService = ModuleServiceProvider.MatchServiceProvider.getMatchService();
    }

    public @interface MiniGameService {
        IMiniGameModuleService miniGameModuleService = ModuleServiceProvider.MiniGameServiceProvider.getMiniGameService();
    }

    public @interface MusicService {
        IMusicModuleService musicModuleService = ModuleServiceProvider.MusicServiceProvider.getMusicService();
    }

    public @interface TrendService {
        ITrendModuleService trendModuleService = ModuleServiceProvider.TrendServiceProvider.getTrendService();
    }

    public @interface SearchService {
        ISearchModuleService searchModuleService = ModuleServiceProvider.SearchServiceProvider.getSearchService();
    }

    public @interface LoginService {
        ILoginModuleService loginModuleService = ModuleServiceProvider.LoginServiceProvider.getLoginService();
    }
}
