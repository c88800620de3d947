/*
 * Resolves service interfaces of separate app modules through the component router, and registers
 * a module's component only when one of its services is first requested and not yet found. Each
 * nested provider passes an interface and a module key to loadService. loadService asks the router
 * via getService2. On a miss it registers the matching component once, under a lock and a volatile
 * flag, records the key in loadedModules, and asks again. When the router still returns nothing,
 * the provider returns a mocker from MockerHelper instead. All state is static and shared by every
 * caller: the flags and the loadedModules map that isModuleLoaded reads.
 */
package com.dorvinia.cylavik.common.base.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.router.Router;
import com.zalnera.voicecall.router.VoiceMatchModuleServiceImpl;
import com.dorvinia.cylavik.common.base.router.mock.MockerHelper;
import com.dorvinia.cylavik.common.base.router.mock.accompanyorder.IAccompanyOrderModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.live.IFirstChargeServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.live.ILiveCommonModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.live.ILiveJsFuntionServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.live.ILiveModuleDBServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.live.ILiveModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.live.ILivePlayerServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.live.IMyLiveModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.login.ILoginModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.match.IMatchModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.minigame.IMiniGameModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.music.IMusicModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.search.ISearchModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.social.IMessageModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.social.IRYMessageUtilServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.social.ISayHiModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.social.ISocialModuleDBServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.social.ISocialModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.trend.ITrendModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.user.IUserModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.voicecall.IVoiceCallModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.mock.voicecall.VoiceMatchModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.router.provider.accomanyorder.IAccompanyOrderModuleService;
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
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleServiceProvider {

    /**
     * One flag per module key handled in loadService. Each is set to true just before its
     * component is registered and is never reset, so registration for a given key runs at most
     * once per process.
     */
    private static volatile boolean hostInitialized;
    private static volatile boolean socialInitialized;
    private static volatile boolean voiceCallInitialized;

    private static volatile boolean liveInitialized;
    private static volatile boolean loginInitialized;
    private static volatile boolean userInitialized;
    private static volatile boolean searchInitialized;
    private static volatile boolean trendInitialized;
    private static volatile boolean matchInitialized;

    private static volatile boolean accompanyOrderInitialized; // 陪聊订单模块
    private static volatile boolean musicInitialized; // 音乐模块
    private static volatile boolean miniGameInitialized; // 小游戏模块
    /**
     * Keys are the module strings passed to loadService, and values are always true. Only key
     * presence matters to isModuleLoaded. The concurrent map lets isModuleLoaded read it without
     * taking any of the locks that guard the writes.
     */
    private static Map loadedModules = new ConcurrentHashMap();

    /**
     * Looks a service up by the interface's simple name only: ILoginModuleService.class becomes
     * the key "ILoginModuleService", so two interfaces with the same simple name in different
     * packages share one key. It never registers anything. A null class yields null, and a
     * registered object that is not an IBaseService throws ClassCastException at the cast.
     */
    public static IBaseService getService2(Class iInterface){
        // Every return below is preceded by MethodTracer.o with the same id given to i, keeping
        // enter and exit calls paired; any new return path must do the same.
        MethodTracer.i(55274);
        if (iInterface == null) {
            MethodTracer.o(55274);
            return null;
        }
        IBaseService service = (IBaseService) Router.getInstance().getService(iInterface.getSimpleName());
        MethodTracer.o(55274);
        return service;
    }

    /**
     * Looks the service up in the router; if it is not there yet, registers the
     * module's component once and looks it up again.
     */
    protected static IBaseService loadService(Class iInterface, String module) {
        MethodTracer.i(55273);
        if (iInterface == null) {
            MethodTracer.o(55273);
            return null;
        }
        // Fast path: once a component has put this interface into the router, later calls return
        // here without taking any lock or touching the flags.
        IBaseService service = getService2(iInterface);
        if (service != null) {
            MethodTracer.o(55273);
            return service;
        }
        // Switching on a null module string throws NullPointerException. An unknown key falls to
        // default, where nothing is registered and only the second lookup runs.
        switch (module) {
            case "host":
                // The flag is tested and set inside the lock, so two threads that both missed the
                // first lookup register the host component only once. The second thread skips the
                // block and relies on the second lookup, which runs after the first thread has
                // released the lock.
                synchronized (ModuleServiceUtil.HostService.class) {
                    if (!hostInitialized) {
                        Logz.tag("ModuleServiceUtil").d("HostService");
                        // The flag and the loadedModules entry are written before
                        // registerComponent, so if registration throws, the key still reads as
                        // loaded and later calls do not attempt registration again.
                        hostInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.dorvinia.cylavik.applike.HostAppLike");
                    }
                }
                break;
            case "social":
                // Five getters in SocialServiceProvider pass "social", so whichever runs first
                // with a router miss performs this registration, and the others find
                // socialInitialized already true.
                synchronized (ModuleServiceUtil.SocialService.class) {
                    if (!socialInitialized) {
                        Logz.tag("ModuleServiceUtil").d("SocialAppLike");
                        socialInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zalnera.social.common.router.applike.SocialAppLike");
                    }
                }
                break;
            case "live":
                // Seven getters in LiveServiceProvider pass "live". The first one to miss in the
                // router triggers this block, and the remaining six skip it because
                // liveInitialized is already true.
                synchronized (ModuleServiceUtil.LiveService.class) {
                    if (!liveInitialized) {
                        Logz.tag("ModuleServiceUtil").d("LiveAppLike");
                        liveInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zentezo.zalnera.live.service.common.applike.LiveAppLike");
                    }
                }
                break;
            case "login":
                synchronized (ModuleServiceUtil.LoginService.class) {
                    if (!loginInitialized) {
                        Logz.tag("ModuleServiceUtil").d("LoginAppLike");
                        loginInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zalnera.login.common.router.applike.LoginAppLike");
                    }
                }
                break;
            case "user":
                synchronized (ModuleServiceUtil.UserService.class) {
                    if (!userInitialized) {
                        Logz.tag("ModuleServiceUtil").d("UserAppLike");
                        userInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zentezo.zalnera.user.common.router.applike.UserAppLike");
                    }
                }
                break;
            case "search":
                synchronized (ModuleServiceUtil.SearchService.class) {
                    if (!searchInitialized) {
                        Logz.tag("ModuleServiceUtil").d("SearchAppLike");
                        searchInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zentezo.zalnera.search.applike.SearchAppLike");
                    }
                }
                break;
            case "voice_call":
                // Both VoiceCallServiceProvider getters use the "voice_call" key and so share this
                // single registration.
                synchronized (ModuleServiceUtil.VoiceCallService.class) {
                    if (!voiceCallInitialized) {
                        Logz.tag("ModuleServiceUtil").d("VoiceCallAppLike");
                        voiceCallInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zalnera.voicecall.applike.VoiceCallAppLike");
                    }
                }
                break;
            case "trend":
                synchronized (ModuleServiceUtil.TrendService.class) {
                    if (!trendInitialized) {
                        Logz.tag("ModuleServiceUtil").d("TrendAppLike");
                        trendInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zentezo.zalnera.trend.common.router.applike.TrendAppLike");
                    }
                }
                break;
            case "tag_match":
                synchronized (ModuleServiceUtil.MatchService.class) {
                    if (!matchInitialized) {
                        Logz.tag("ModuleServiceUtil").d("MatchAppLike");
                        matchInitialized = true;
                        // Like every other case, this one records "tag_match" in loadedModules, so
                        // isModuleLoaded("tag_match") is true once the match component is
                        // registered.
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zalnera.match.applike.MatchAppLike");
                    }
                }
                break;
            case "accompany_order":
                synchronized (ModuleServiceUtil.AccompanyOrderService.class) {
                    // 陪聊订单
                    if (!accompanyOrderInitialized) {
                        Logz.tag("ModuleServiceUtil").d("AccompanyOrderAppLike initAccompanyOrder module");
                        accompanyOrderInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zalnera.accompanyorder.applike.AccompanyOrderAppLike");
                    }
                }
                break;
            case "music":
                synchronized (ModuleServiceUtil.AccompanyOrderService.class) {
                    // 音乐模块
                    if (!musicInitialized) {
                        Logz.tag("ModuleServiceUtil").d("MusicAppLike initMusic module");
                        musicInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zalnera.music.applike.MusicAppLike");
                    }
                }
                break;
            case "minigame":
                synchronized (ModuleServiceUtil.MiniGameService.class) {
                    // 小游戏模块
                    if (!miniGameInitialized) {
                        Logz.tag("ModuleServiceUtil").d("MiniGameAppLike initMiniGame module");
                        miniGameInitialized = true;
                        loadedModules.put(module, true);
                        Router.registerComponent("com.zalnera.minigame.applike.MiniGameAppLike");
                    }
                }
                break;
            default:
                break;
        }
        // Second lookup after a possible registration. It can still be null if the key was unknown
        // or the registered component did not add this interface, and callers then fall back to a
        // mocker.
        service = getService2(iInterface);
        MethodTracer.o(55273);
        return service;
    }

    /**
     * Reports only whether loadService has entered a module's registration block, not whether the
     * router holds its services. A module whose services were already found on the first lookup is
     * never recorded and reads false. A null argument throws NullPointerException because
     * ConcurrentHashMap rejects null keys.
     */
    public static boolean isModuleLoaded(String module) {
        MethodTracer.i(55275);
        if (loadedModules.containsKey(module)) {
            MethodTracer.o(55275);
            return true;
        }
        MethodTracer.o(55275);
        return false;
    }

    /**
     * Same pattern as every provider here: the real service via loadService under the "login" key,
     * else a mocker. The cast of the mocker throws ClassCastException if the returned object does
     * not implement ILoginModuleService, while a null from MockerHelper passes through as null.
     */
    public static class LoginServiceProvider {
        public static ILoginModuleService getLoginService() {
            MethodTracer.i(55259);
            ILoginModuleService service = (ILoginModuleService) loadService(ILoginModuleService.class, "login");
            if (service == null) {
                service = (ILoginModuleService) MockerHelper.instance.getMocker(ILoginModuleServiceMocker.class);
            }
            MethodTracer.o(55259);
            return service;
        }
    }

    /**
     * The first call that misses in the router registers the "user" component. Later calls either
     * hit the fast path or skip registration because userInitialized is set.
     */
    public static class UserServiceProvider {
        public static IUserModuleService getUserService() {
            MethodTracer.i(55270);
            IUserModuleService service = (IUserModuleService) loadService(IUserModuleService.class, "user");
            if (service == null) {
                service = (IUserModuleService) MockerHelper.instance.getMocker(IUserModuleServiceMocker.class);
            }
            MethodTracer.o(55270);
            return service;
        }
    }

    /**
     * Falls back to the search mocker whenever the router has no ISearchModuleService after the
     * "search" registration attempt.
     */
    public static class SearchServiceProvider {
        public static ISearchModuleService getSearchService() {
            MethodTracer.i(55263);
            ISearchModuleService service = (ISearchModuleService) loadService(ISearchModuleService.class, "search");
            if (service == null) {
                service = (ISearchModuleService) MockerHelper.instance.getMocker(ISearchModuleServiceMocker.class);
            }
            MethodTracer.o(55263);
            return service;
        }
    }

    /**
     * All getters here share the "live" key, and therefore one flag and one registration. Each
     * falls back to its own mocker class when the router lacks its particular interface, so some
     * live services can be real while others are mocked.
     */
    public static class LiveServiceProvider {
        public static IFirstChargeService getFirstChargeService() {
            MethodTracer.i(55258);
            IFirstChargeService service = (IFirstChargeService) loadService(IFirstChargeService.class, "live");
            if (service == null) {
                service = (IFirstChargeService) MockerHelper.instance.getMocker(IFirstChargeServiceMocker.class);
            }
            MethodTracer.o(55258);
            return service;
        }
        public static ILiveCommonModuleService getLiveCommonService() {
            MethodTracer.i(55252);
            ILiveCommonModuleService service = (ILiveCommonModuleService) loadService(ILiveCommonModuleService.class, "live");
            if (service == null) {
                service = (ILiveCommonModuleService) MockerHelper.instance.getMocker(ILiveCommonModuleServiceMocker.class);
            }
            MethodTracer.o(55252);
            return service;
        }
        public static ILiveModuleService getLiveModuleService() {
            MethodTracer.i(55253);
            ILiveModuleService service = (ILiveModuleService) loadService(ILiveModuleService.class, "live");
            if (service == null) {
                service = (ILiveModuleService) MockerHelper.instance.getMocker(ILiveModuleServiceMocker.class);
            }
            MethodTracer.o(55253);
            return service;
        }
        public static IMyLiveModuleService getMyLiveModuleService() {
            MethodTracer.i(55254);
            IMyLiveModuleService service = (IMyLiveModuleService) loadService(IMyLiveModuleService.class, "live");
            if (service == null) {
                service = (IMyLiveModuleService) MockerHelper.instance.getMocker(IMyLiveModuleServiceMocker.class);
            }
            MethodTracer.o(55254);
            return service;
        }
        public static ILivePlayerService getLivePlayerService() {
            MethodTracer.i(55255);
            ILivePlayerService service = (ILivePlayerService) loadService(ILivePlayerService.class, "live");
            if (service == null) {
                service = (ILivePlayerService) MockerHelper.instance.getMocker(ILivePlayerServiceMocker.class);
            }
            MethodTracer.o(55255);
            return service;
        }
        public static ILiveJsFuntionService getLiveJsFuntionService() {
            MethodTracer.i(55256);
            ILiveJsFuntionService service = (ILiveJsFuntionService) loadService(ILiveJsFuntionService.class, "live");
            if (service == null) {
                service = (ILiveJsFuntionService) MockerHelper.instance.getMocker(ILiveJsFuntionServiceMocker.class);
            }
            MethodTracer.o(55256);
            return service;
        }

        /**
         * Resolved exactly like the other live getters: a router miss here can trigger the live
         * registration if no earlier live getter has done so.
         */
        public static ILiveModuleDBService getLiveModuleDBService() {
            MethodTracer.i(55257);
            ILiveModuleDBService service = (ILiveModuleDBService) loadService(ILiveModuleDBService.class, "live");
            if (service == null) {
                service = (ILiveModuleDBService) MockerHelper.instance.getMocker(ILiveModuleDBServiceMocker.class);
            }
            MethodTracer.o(55257);
            return service;
        }
    }

    /**
     * 语音匹配service
     */
    public static class VoiceCallServiceProvider {
        /**
         * Uses the "voice_call" key and, unlike getVoiceMatchService, has no direct-construction
         * step, only the mocker fallback.
         */
        public static IVoiceCallModuleService getVoiceCallService() {
            MethodTracer.i(55271);
            IVoiceCallModuleService service = (IVoiceCallModuleService) loadService(IVoiceCallModuleService.class, "voice_call");
            if (service == null) {
                service = (IVoiceCallModuleService) MockerHelper.instance.getMocker(IVoiceCallModuleServiceMocker.class);
            }
            MethodTracer.o(55271);
            return service;
        }
        /**
         * Resolution runs in three steps: the router, with a one-time voice_call registration;
         * then a directly built VoiceMatchModuleServiceImpl; then a mocker.
         */
        public static IVoiceMatchModuleService getVoiceMatchService() {
            MethodTracer.i(55272);
            IVoiceMatchModuleService service = (IVoiceMatchModuleService) loadService(IVoiceMatchModuleService.class, "voice_call");
            if(service == null){
                // Not registered by the module: create the implementation directly and register it
                IVoiceMatchModuleService moduleService = null;
                try {
                    // newInstance needs an accessible no-argument constructor. Any Exception from
                    // it is caught below, leaving moduleService null so the mocker step runs.
                    Object object = VoiceMatchModuleServiceImpl.class.newInstance();
                    if (object instanceof IVoiceMatchModuleService) {
                        moduleService = (IVoiceMatchModuleService)object;
                        // Adding the instance under the interface's simple name lets later calls
                        // find it through getService2 on their first lookup and skip construction.
                        Router.getInstance().addService(IVoiceMatchModuleService.class.getSimpleName(),object);
                    }
                } catch (Exception e) {
                    Logz.tag("VoiceMatchModuleServiceCreate").d("e");
                }
                if(moduleService!=null){
                    service = moduleService;
                }
            }
            // Reached only when the router lookups and direct construction all produced nothing.
            // The mocker class used here is VoiceMatchModuleServiceMocker rather than an
            // interface-named mocker.
            if (service == null) {
                service = (IVoiceMatchModuleService) MockerHelper.instance.getMocker(VoiceMatchModuleServiceMocker.class);
            }
            MethodTracer.o(55272);
            return service;
        }
    }

    public static class TrendServiceProvider {
        /**
         * A router miss registers the "trend" component at most once. Otherwise this falls back to
         * the trend mocker.
         */
        public static ITrendModuleService getTrendService() {
            MethodTracer.i(55269);
            ITrendModuleService service = (ITrendModuleService) loadService(ITrendModuleService.class, "trend");
            if (service == null) {
                service = (ITrendModuleService) MockerHelper.instance.getMocker(ITrendModuleServiceMocker.class);
            }
            MethodTracer.o(55269);
            return service;
        }
    }

    public static class MatchServiceProvider {
        /**
         * The key is "tag_match", not "match". That exact string selects the registration case and
         * is also what isModuleLoaded must be given to see this module.
         */
        public static IMatchModuleService getMatchService() {
            MethodTracer.i(55260);
            IMatchModuleService service = (IMatchModuleService) loadService(IMatchModuleService.class, "tag_match");
            if (service == null) {
                service = (IMatchModuleService) MockerHelper.instance.getMocker(IMatchModuleServiceMocker.class);
            }
            MethodTracer.o(55260);
            return service;
        }
    }

    public static class SocialServiceProvider {
        /**
         * The social getters differ only in interface and mocker class, and any one of them can be
         * the call that performs the social registration.
         */
        public static ISocialModuleDBService getSocialModuleDBService() {
            MethodTracer.i(55265);
            ISocialModuleDBService service = (ISocialModuleDBService) loadService(ISocialModuleDBService.class, "social");
            if (service == null) {
                service = (ISocialModuleDBService) MockerHelper.instance.getMocker(ISocialModuleDBServiceMocker.class);
            }
            MethodTracer.o(55265);
            return service;
        }

        public static ISocialModuleService getSocialModuleService() {
            MethodTracer.i(55264);
            ISocialModuleService service = (ISocialModuleService) loadService(ISocialModuleService.class, "social");
            if (service == null) {
                service = (ISocialModuleService) MockerHelper.instance.getMocker(ISocialModuleServiceMocker.class);
            }
            MethodTracer.o(55264);
            return service;
        }

        /**
         * Resolved like the other social services, keyed in the router by the simple name
         * "IRYMessageUtilService".
         */
        public static IRYMessageUtilService getRYMessageUtilService() {
            MethodTracer.i(55266);
            IRYMessageUtilService service = (IRYMessageUtilService) loadService(IRYMessageUtilService.class, "social");
            if (service == null) {
                service = (IRYMessageUtilService) MockerHelper.instance.getMocker(IRYMessageUtilServiceMocker.class);
            }
            MethodTracer.o(55266);
            return service;
        }

        public static ISayHiModuleService getSayHiModuleService() {
            MethodTracer.i(55267);
            ISayHiModuleService service = (ISayHiModuleService) loadService(ISayHiModuleService.class, "social");
            if (service == null) {
                service = (ISayHiModuleService) MockerHelper.instance.getMocker(ISayHiModuleServiceMocker.class);
            }
            MethodTracer.o(55267);
            return service;
        }

        public static IMessageModuleService getMessageModuleService() {
            MethodTracer.i(55268);
            IMessageModuleService service = (IMessageModuleService) loadService(IMessageModuleService.class, "social");
            if (service == null) {
                service = (IMessageModuleService) MockerHelper.instance.getMocker(IMessageModuleServiceMocker.class);
            }
            MethodTracer.o(55268);
            return service;
        }
    }

    public static class AccompanyOrderServiceProvider {
        /**
         * The "accompany_order" key selects the accompany-order registration case. A miss after
         * that falls back to the accompany-order mocker.
         */
        public static IAccompanyOrderModuleService getAccompanyOrderService() {
            MethodTracer.i(55251);
            IAccompanyOrderModuleService service = (IAccompanyOrderModuleService) loadService(IAccompanyOrderModuleService.class, "accompany_order");
            if (service == null) {
                service = (IAccompanyOrderModuleService) MockerHelper.instance.getMocker(IAccompanyOrderModuleServiceMocker.class);
            }
            MethodTracer.o(55251);
            return service;
        }
    }

    public static class MusicServiceProvider {
        /**
         * The "music" key selects the music registration case, and a null result after it falls
         * back to the music mocker.
         */
        public static IMusicModuleService getMusicService() {
            MethodTracer.i(55262);
            IMusicModuleService service = (IMusicModuleService) loadService(IMusicModuleService.class, "music");
            if (service == null) {
                service = (IMusicModuleService) MockerHelper.instance.getMocker(IMusicModuleServiceMocker.class);
            }
            MethodTracer.o(55262);
            return service;
        }
    }

    public static class MiniGameServiceProvider {
        /**
         * The "minigame" key selects the mini-game registration case. If the router still lacks
         * the interface afterwards, the mini-game mocker is returned.
         */
        public static IMiniGameModuleService getMiniGameService() {
            MethodTracer.i(55261);
            IMiniGameModuleService service = (IMiniGameModuleService) loadService(IMiniGameModuleService.class, "minigame");
            if (service == null) {
                service = (IMiniGameModuleService) MockerHelper.instance.getMocker(IMiniGameModuleServiceMocker.class);
            }
            MethodTracer.o(55261);
            return service;
        }
    }

}
