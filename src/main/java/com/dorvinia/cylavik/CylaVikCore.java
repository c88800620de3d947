/*
 * Holds process-wide entry points for core services. init() builds the single instance, which owns
 * a handler thread and the set of network-change listeners; most other static methods forward to
 * other singletons for config, account storage, directories, image loading and the network scene
 * queue. Network state reaches listeners through a watcher registered once when the class loads,
 * and each event is posted to the main thread and dropped while init() has not run. Logout tears
 * down live-room, push, session, upload, network and popup state in a fixed order, then broadcasts
 * a logout notification.
 */
package com.dorvinia.cylavik;

import android.os.Looper;
import android.os.RemoteException;

import com.zentezo.component.basetool.common.NetStateWatcher;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.dorvinia.cylavik.app.AccountStorageManager;
import com.dorvinia.cylavik.app.SessionDBManager;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange;
import com.dorvinia.cylavik.cdn.checker.CdnProfileUtils;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.models.model.AppConfig;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.sdk.platformtools.LZHandlerThread;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.image.PPImageResizeRule;
import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy;
import com.dorvinia.cylavik.library.ImageLoaderConfig;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.util.NotificationUtils;
import com.dorvinia.cylavik.util.db.AccountStorage;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

import kotlin.Unit;

public class CylaVikCore {
   public static int sState;
   public static boolean sFlag;
   /** Local AB test group the debug settings pick (0 = A, 1 = B), and whether that local choice is on. */
   public static int abTestGroup;
   public static boolean abTestEnabled;
   private static AppConfig appConfig;
   /**
    * Set only by init(). While it is null, listener registration, network events and
    * refreshAccountStorage do nothing.
    */
   private static CylaVikCore instance;
   /**
    * Created with the instance, so each init() call makes a fresh thread.
    */
   private final LZHandlerThread handlerThread;
   /**
    * A copy-on-write set, so fireNetworkState can iterate while listeners are added or removed on
    * other threads, and adding the same listener twice keeps one entry.
    */
   private Set networkChangeListeners;

   static {
      // The app's network watcher tells of the default network's loss (0) and return (5).
      NetStateWatcher.addNetStateWatcher(connected -> {
         fireNetworkState(connected ? 5 : 0);
         return Unit.INSTANCE;
      });
   }

   private CylaVikCore() {
      this.handlerThread = new LZHandlerThread();
      LZNetCore.reset();
      this.networkChangeListeners = new CopyOnWriteArraySet();
      // Caches the config for getAppConfig, which refills it lazily if it is ever null.
      appConfig = AppConfig.getInstance();
      LZNetCore.getQueue();
      NotificationCenter.getInstance();
      Logz.tag("CylaVikCore").i("初始化LizhiFMCore");
   }

   public static void addOnNetworkChangeListener(IOnNetworkChange listener) {
      MethodTracer.i(1061);
      if (getInstance() != null && getInstance().networkChangeListeners != null) {
         getInstance().networkChangeListeners.add(listener);
      }

      MethodTracer.o(1061);
   }

   private static void fireNetworkState(int state) {
      // Delivery hops to the main thread. The instance is looked up when the task runs, so a state
      // fired before init() reaches nobody.
      MyTaskExecutor.INSTANCE.postToMain(() -> {
         if (getInstance() != null) {
            for (Object listener : getInstance().networkChangeListeners) {
               // Each listener is wrapped on its own, so a RemoteException from one is logged and
               // the rest still get the state.
               try {
                  ((IOnNetworkChange) listener).fireState(state);
               } catch (RemoteException e) {
                  Logz.e(e);
               }
            }
         }
      });
   }

   public static void clearSessionDb() {
      MethodTracer.i(1064);
      SessionDBHelper sessionHelper = SessionDBManager.get().helper();
      // Skips the logout when the session database manager has no helper.
      if (sessionHelper != null) {
         sessionHelper.logout();
      }
      MethodTracer.o(1064);
   }

   public static void initImageLoader(AppConfig config) {
      MethodTracer.i(1069);
      // Builds the loader config from the app config's size step and size buckets, caps images at
      // 960 by 960, and installs a CDN listener that can rewrite image hosts.
      ImageLoaderConfig imageLoaderConfig = (new ImageLoaderConfig.Builder()).setResizeRule(new PPImageResizeRule()).setSizeStep(config.sizeStep).setMaxHeight(960).setMaxWidth(960).setWebpEnabled(config.isWebpEnabled()).setThumbnailSize(config.thumbnailSize).setMidSize(config.midSize).setLargeSize(config.largeSize).setFullSize(config.fullSize).setCdnListener(new ImageLoaderConfig.ValidCdnHostListener() {
         @Override
         public void recheckCdns() {
         }

         @Override
         public String useValidCdnHost(String url, String cdnHost) {
            // Any exception, including a null url failing at toString, returns the incoming url
            // unchanged.
            MethodTracer.i(1045);
            Object result;
            String resultUrl;
            long startTime;
            try {
               startTime = System.currentTimeMillis();
               resultUrl = url.toString();
               Logz.d("downloadImage cdn=%s", cdnHost);
               Logz.d("downloadImage replace before  cdn  url = %s,netType=%s ", resultUrl, ConnectivityUtils.getCurrentNetworkType(ApplicationContext.getAppContext()));
               boolean shouldReplace;
               // Rewrites only when the URL has a scheme, then a host label containing cdn
               // directly under one of three fixed domains, then an optional path, query or
               // fragment, and cdnHost is neither null nor empty. Example: a matching URL with an
               // empty cdnHost leaves shouldReplace false, and a URL on any other domain is
               // returned as it came in.
               if (Pattern.compile("^\\w+://\\w*cdn\\w*\\.(lizhi\\.fm|gzlzfm\\.com|zhiyalive\\.com)([/\\?#&].+)?$").matcher(resultUrl).find() && !TextUtils.isEmptyOrNull(cdnHost)) {
                  shouldReplace = true;
               } else {
                  shouldReplace = false;
               }

               if (shouldReplace) {
                  resultUrl = CdnProfileUtils.replaceCdnHost(resultUrl, cdnHost);
               }

               PPLogUtil.logFormatted("useValidCdnHost time=%s", System.currentTimeMillis() - startTime);
               PPLogUtil.logFormatted("downloadImage replace after  cdn  url = %s ", resultUrl);
            } catch (Exception e) {
               result = url;
               MethodTracer.o(1045);
               return (String)result;
            }

            result = resultUrl;
            MethodTracer.o(1045);
            return (String)result;
         }
      }).build();
      LZImageLoader.getInstance().setLogEnabled(false);
      LZImageLoader.getInstance().applyConfig(imageLoaderConfig);
      MethodTracer.o(1069);
   }

   public static AccountStorage getAccountStorage() {
      MethodTracer.i(1055);
      AccountStorage storage = AccountStorageManager.get().getStorage();
      MethodTracer.o(1055);
      return storage;
   }

   public static AppConfig getAppConfig() {
      MethodTracer.i(1067);
      if (appConfig == null) {
         appConfig = AppConfig.getInstance();
      }

      AppConfig config = appConfig;
      MethodTracer.o(1067);
      return config;
   }

   public static String getDownloadDir() {
      MethodTracer.i(1048);
      String dir = FileModel.getInstance().getDownloadDir();
      MethodTracer.o(1048);
      return dir;
   }

   public static String getFileCacheDir() {
      MethodTracer.i(1047);
      String dir = FileModel.getInstance().getFileCacheDir();
      MethodTracer.o(1047);
      return dir;
   }

   private static CylaVikCore getInstance() {
      return instance;
   }

   /**
    * Reads the field straight from the instance, so init() has to have run first.
    */
   public static LZHandlerThread getHandlerThread() {
      MethodTracer.i(1066);
      LZHandlerThread thread = getInstance().handlerThread;
      MethodTracer.o(1066);
      return thread;
   }

   public static ITNetSceneQueue getNetSceneQueue() {
      MethodTracer.i(1057);
      ITNetSceneQueue queue = LZNetCore.getQueue();
      MethodTracer.o(1057);
      return queue;
   }

   public static NotificationCenter getNotificationCenter() {
      MethodTracer.i(1058);
      NotificationCenter center = NotificationCenter.getInstance();
      MethodTracer.o(1058);
      return center;
   }

   /**
    * Reads the static field directly rather than going through FileModel.getInstance() like the
    * other directory getters.
    */
   public static String getRootDir() {
      return FileModel.rootDir;
   }

   public static String getTempDir() {
      MethodTracer.i(1050);
      String dir = FileModel.getInstance().getTempDir();
      MethodTracer.o(1050);
      return dir;
   }

   /**
    * Each call replaces the instance, so listeners added earlier are dropped and a new handler
    * thread is created; call it once during startup, before anything that needs the instance.
    */
   public static void init() {
      MethodTracer.i(1046);
      instance = new CylaVikCore();
      MethodTracer.o(1046);
   }

   private static void logLoginUser() {
      MethodTracer.i(1071);
      // Tags log output with the user id only while a session is active.
      if (LoginUserInfoUtil.isSessionActive()) {
         Logz.setUserId(LoginUserInfoUtil.getUserId());
      }

      MethodTracer.o(1071);
   }

   public static void initNetProxy() {
      MethodTracer.i(1070);
      Logz.i("initNetProxy on thread=%s", Thread.currentThread().getName());
      // Network config is set up synchronously on the caller's thread before the user id is
      // logged.
      AppConfig.getInstance().initNetConfig();
      // logLoginUser always runs on the main thread: directly when already there, otherwise
      // posted.
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         logLoginUser();
      } else {
         MyTaskExecutor.INSTANCE.postToMain(() -> {
            logLoginUser();
         });
      }

      MethodTracer.o(1070);
   }

   public static void performLogout() {
      MethodTracer.i(1060);
      ModuleServiceUtil.LiveService.liveCommonModuleService.logoutLiveRoom();
      ModuleServiceUtil.LiveService.firstChargeService.homePendantReset();
      NotificationUtils.clearNotifications();
      if (LoginUserInfoUtil.isSessionActive()) {
         // The topic name needs the user id, so unsubscribing has to happen before clearSession
         // wipes the session.
         ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("GLOBAL_ROMA_TOPIC_" + LoginUserInfoUtil.getUserId());
         LoginUserInfoUtil.clearSession();
      }

      // Runs whether or not a session was active, so a repeated logout still clears local session
      // data.
      clearSessionDb();
      LzUploadManager.getInstance().stop();
      ITNetSvcProxy.instance.close();
      PopupTaskManager.instance.clearAllTasks();
      // Posted after the teardown above, so observers of the logout notification see the cleared
      // state.
      NotificationCenter.getInstance().postNotification("notifiLogOutOk");
      SharedPreferencesUtils.saveSettingNewLabelTime(0L);
      UserAuthHelper.Companion.get().clearAuthState();
      MethodTracer.o(1060);
   }

   public static void logout() {
      MethodTracer.i(1059);
      // Public alias that adds no steps of its own.
      performLogout();
      MethodTracer.o(1059);
   }

   public static void clearAccountStorage() {
      MethodTracer.i(1065);
      // A null storage skips clearing; the storage is fetched again for the clear call.
      if (getAccountStorage() != null) {
         getAccountStorage().clear();
      }

      MethodTracer.o(1065);
   }

   public static void refreshAccountStorage() {
      MethodTracer.i(1056);

      // Does nothing before init(), and any exception from the storage setup is logged instead of
      // reaching the caller.
      try {
         if (getInstance() != null) {
            AccountStorageManager.get().autoSetupAccountStorage();
         }
      } catch (Exception e) {
         Logz.e(e);
      }

      MethodTracer.o(1056);
   }

   public static void removeOnNetworkChangeListener(IOnNetworkChange listener) {
      MethodTracer.i(1062);
      if (getInstance() != null && getInstance().networkChangeListeners != null) {
         getInstance().networkChangeListeners.remove(listener);
      }

      MethodTracer.o(1062);
   }

   public static void resetNetwork() {
      MethodTracer.i(1063);
      // Closes the network service proxy alone, the same step logout takes, without touching
      // session or storage.
      ITNetSvcProxy.instance.close();
      MethodTracer.o(1063);
   }
}
