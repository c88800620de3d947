/*
 * Implements the cross-module host service: every method answers a request from another module by
 * delegating to a host-side singleton or static helper, or by building an Intent for a host
 * Activity. Configuration reads go to ServerConfig (named action groups and flags),
 * AppFunStrategyManager (integer strategies looked up by key), ThirdPartyConfigManager (feature
 * switches) and CylaVikCore (account storage, app config, network queue, login state). The class
 * holds no fields beyond one constant, so its methods share no state of their own and need no
 * particular call order. Each result comes live from the delegate at the time of the call.
 */
package com.dorvinia.cylavik.router;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zentezo.zalnera.inetpush.NotifyPushManager;
import com.zentezo.zalnera.managers.AppCloudTestManager;
import com.zentezo.zalnera.managers.LoginStatuSyncManager;
import com.zentezo.zalnera.managers.syncstate.SyncStateBus;
import com.zentezo.zalnera.managers.userwallet.UserWalletManager;
import com.zentezo.zalnera.managers.vipIndenty.VipIndentyManager;
import com.zentezo.zalnera.sdk.log.LogzFlushDispatch;
import com.zentezo.zalnera.thirdparty.gd.GdtActionManager;
import com.zentezo.zalnera.tools.android.AppIdentificationHelper;
import com.zalnera.common.manager.PageNavIndexManager;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.component.ui.loading.util.PPLoadingExtKt;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.activities.EntryPointActivity;
import com.dorvinia.cylavik.activities.JumpHomePageHelper;
import com.dorvinia.cylavik.activities.LZAppMgr;
import com.dorvinia.cylavik.activities.debug.DebugSettingActivity;
import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.activities.fm.fragment.MyFragmentV2;
import com.dorvinia.cylavik.app.ServerConfig;
import com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.live.ABTestConfigEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimFont;
import com.dorvinia.cylavik.common.base.models.bean.live.BusinessGroupEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveSubscribeGuideEntity;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.models.model.AppConfig;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.LiveWebAnimResDown;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.itnet.services.coreservices.CoreServiceProxy;
import com.dorvinia.cylavik.itnet.services.coreservices.NetStatWatch;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.page.H5DialogWebViewActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.page.json.js.functions.JSFunctionBridage;
import com.dorvinia.cylavik.page.json.utils.LiveCardCache;
import com.dorvinia.cylavik.page.json.utils.WebUrlUtils;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.sdk.AppFunStrategyManager;
import com.dorvinia.cylavik.sdk.ThirdPartyConfigManager;
import com.dorvinia.cylavik.sdk.push.LZPushManager;
import com.dorvinia.cylavik.sdk.thirdparty.VideoTransCodeConfig;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import com.dorvinia.cylavik.util.analysis.smAnt.SmIdUtil;
import com.dorvinia.cylavik.views.TestVapPagEffectActivity;

import java.util.List;

import org.json.JSONException;

import zalnera.kotlin.common.utils.HostBuriedReportUtil;
import zalnera.kotlin.homepage.PPHomeFollowedFragment;
import zalnera.kotlin.homepage.PPHomeMessageFragment;
import zalnera.kotlin.teenagers.TeenagerModeManager;
import zalnera.kotlin.teenagers.view.TeenagerConfigActivity;

/**
 * 跨模块服务接口实现类
 */
public class HostModuleServiceImp implements IHostModuleService {

    /**
     * Fixed id passed as the first argument to NetStatWatch.watch in initWatchDogParam; it is the
     * only place this value is used.
     */
    private static final int WATCH_DOG_PARAM = 10001;

    @Override
    public boolean LiveUtilIsSceneSuccess(int errType, int errCode) {
        // A scene counts as successful only when errType is 0 or 4 and errCode is below 246. For
        // example, (0, 100) and (4, 245) give true, while (4, 246) and (1, 0) give false. There is
        // no lower bound, so a negative errCode with an accepted type also passes.
        return (errType == 0 || errType == 4) && errCode < 246;
    }

    @Override
    public void addNetworkEventListener(IOnNetworkChange change) {
        CylaVikCore.addOnNetworkChangeListener(change);
    }

    @Override
    public void backToEntryAndExitApp(Activity activity) {
        EntryPointActivity.backToEntryAndExitApp(activity);
    }

    @Override
    public void clearSvgaCache() {
        SvgaLocalManager.INSTANCE.clearMemoryCache();
    }

    @Override
    public Intent createUpdateIntent(Context context, int type) {
        // Targets EntryPointActivity and marks the launch as coming from an update notification,
        // with the caller's type carried in "update_type".
        Intent intent = new Intent(context, EntryPointActivity.class);
        // NEW_TASK lets the intent be started from a non-Activity context, such as a notification
        // or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP with SINGLE_TOP reuses an EntryPointActivity already in the task instead of
        // stacking a new one. Activities above it are finished, and the extras arrive through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("nofification_type", "update_nofification"); //标记从更新通知进入
        intent.putExtra("update_type", type);
        return intent;
    }

    @Override
    public void downloadAnimEffect(AnimEffect animEffectById, boolean isNeedSendMessage) {
        // A null effect is ignored, so nothing is downloaded and no message is sent.
        if (animEffectById == null) {
            return;
        }
        // The second and fourth arguments are fixed at true and false; callers control only
        // whether a message is sent.
        LiveWebAnimResDown.getInstance().download2(animEffectById, true, isNeedSendMessage, false);
    }

    @Override
    public void exitApp() {
        LZAppMgr.getInstance().processExit();
    }

    @Override
    public void gdtStartApp() {
        GdtActionManager.INSTANCE.release();
    }

    @Override
    public int getABTestFlag() {
        return CylaVikCore.abTestGroup;
    }

    @Override
    public ABTestConfigEntity getAbTestConfigEntity() {
        return ServerConfig.getInstance().getAbTestConfig();
    }

    @Override
    public AnimEffect getAnimEffect(long animEffectId) {
        // Gives null instead of throwing when there is no account storage. getDownloadPath further
        // down calls the same storage without this check.
        return CylaVikCore.getAccountStorage() != null ? CylaVikCore.getAccountStorage().getAnimEffectStorage().getAnimEffect(animEffectId) : null;
    }

    @Override
    public AppConfig getAppConfig() {
        return CylaVikCore.getAppConfig();
    }

    @Override
    public Object getAppConfigParam(int key) {
        // Reads the parameter from the same AppConfig that getAppConfig returns.
        return CylaVikCore.getAppConfig().getParam(key);
    }

    @Override
    public String getAppSmId() {
        return SmIdUtil.getSmId();
    }

    @Override
    public String getBaseReportActionString() {
        // Action groups are looked up by string keys that do not always match the method names.
        // For example, the cashier action reads "newmywallet" and the recharge order reads
        // "kfRechangePhoneEntrance". Renaming a method does not change the key it reads.
        return ServerConfig.getInstance().getActionGroup("baseReport");
    }

    @Override
    public BusinessGroupEntity getBusinessGroupEntity() {
        return ServerConfig.getInstance().getBusinessGroup();
    }

    @Override
    public String getCashierActionString() {
        return ServerConfig.getInstance().getActionGroup("newmywallet");
    }

    @Override
    public String getCashierDialogActionString() {
        return ServerConfig.getInstance().getActionGroup("walletDialog");
    }

    @Override
    public String getDownloadPath() {
        return CylaVikCore.getAccountStorage().getStoragePath();
    }

    @Override
    public boolean getEnableImmersiveFlag() {
        return ServerConfig.getInstance().isHomeImmersiveFlag();
    }

    @Override
    public IntentBuilder getEntryPointActivityByComponent(Context context, ComponentName componentName) {
        // Wraps the caller's ComponentName as the "component_name" extra on a builder, so the
        // caller can add more before building.
        IntentBuilder builder = new IntentBuilder(context, EntryPointActivity.class);
        builder.withExtra("component_name", componentName);
        return builder;
    }

    @Override
    public Class getEntryPointActivityClass() {
        return EntryPointActivity.class;
    }

    @Override
    public String getEquipmentInfo() {
        return AppIdentificationHelper.getDeviceInfoJson();
    }

    @Override
    public Intent getFinishEntryPointActivity(Context context) {
        // Launches EntryPointActivity with "can_finish" set to true.
        Intent data = new Intent(context, EntryPointActivity.class);
        data.putExtra("can_finish", true);
        // CLEAR_TOP finishes everything above an existing EntryPointActivity. NEW_TASK is not set
        // here, unlike createUpdateIntent, so a caller starting it from a non-Activity context has
        // to add that flag.
        data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return data;
    }

    @Override
    public String getGameRoomReportActionString() {
        // Reads a public field directly instead of going through getActionGroup like the other
        // action-string getters.
        return ServerConfig.getInstance().gameRoomReportActionString;
    }

    @Override
    public String getGiftPacketRecordActionString() {
        return ServerConfig.getInstance().getActionGroup("packetRecord");
    }

    @Override
    public String getGiuid() {
        return SharedPreferencesUtils.getGexiangGuid();
    }

    @Override
    public String getH5DialogWebViewActivityName() {
        return H5DialogWebViewActivity.class.getName();
    }

    @Override
    public Fragment getHomeFollowedFragment() {
        return PPHomeFollowedFragment.Companion.newInstance();
    }

    @Override
    public Intent getHomeLoginIntent(Context context) {
        return JumpHomePageHelper.createHomeIntent(context);

    }

    @Override
    public Intent getIgnoreLoginHomeLoginIntent(Context context) {
        return JumpHomePageHelper.createPageIntent(context);
    }

    @Override
    public String getKfEntranceActionString() {
        return ServerConfig.getInstance().getActionGroup("kfEntrance");
    }

    @Override
    public String getKfRechargeOrderActionString() {
        return ServerConfig.getInstance().getActionGroup("kfRechangePhoneEntrance");
    }

    @Override
    public Intent getLauchIntent(Context context) {
        return EntryPointActivity.getLauchIntent(context);
    }

    @Override
    public LiveCard getLiveCardByCache(long userId) {
        return LiveCardCache.getInstance().getLiveCard(userId);
    }

    @Override
    public int getLiveHomePageStrategy() {
        // Stored strategies are plain ints fetched by key. Their values are returned unchanged
        // here, unlike isHeartSpaceUserMatchEnable, which remaps the unset value.
        return AppFunStrategyManager.getInstance().getStoredStrategy("liveHomePage");
    }

    @Override
    public String getLiveRoomH5PayActionString() {
        return ServerConfig.getInstance().getActionGroup("zchong");
    }

    @Override
    public LiveSubscribeGuideEntity getLiveSubscribeGuideEntity() {
        return ServerConfig.getInstance().getLiveSubscribeGuide();
    }

    @Override
    public String getLiveTreasureBoxActionString() {
        return ServerConfig.getInstance().getActionGroup("treasureBox");
    }

    @Override
    public int getLoachComponentPolicy() {
        return AppFunStrategyManager.getInstance().getStoredStrategy("loachComponentPolicy");
    }

    @Override
    public String getMerChantOrderNoActionString() {
        return ServerConfig.getInstance().getActionGroup("merchantOrderNumPrompt");
    }

    @Override
    public Fragment getMessageFragment() {
        return PPHomeMessageFragment.Companion.newInstance();
    }

    @Override
    public Fragment getMyFragment() {
        return MyFragmentV2.newInstance();
    }

    @Override
    public void getMyVipIdenty() {
        VipIndentyManager.getInstance().refreshVipState();
    }

    @Override
    public Class getNavBarActivityClass() {
        return NavBarActivity.class;
    }

    @Override
    public ITNetSceneQueue getNetSceneQueue() {
        return CylaVikCore.getNetSceneQueue();
    }

    @Override
    public boolean getOpenLocalABTest() {
        return CylaVikCore.abTestEnabled;
    }

    @Override
    public String getZalneRaHomeDefTab() {
        return SharedPreferencesUtils.getZalneRaHomeTab();
    }

    @Override
    public String getPicCdnHost() {
        return ServerConfig.getInstance().getPicCdnHost();
    }

    @Override
    public long getPrivacyAgreeTime() {
        // Stored agreement time, to be compared with getPrivacyModifyTime from the server config;
        // both are returned as longs.
        return SharedPreferencesUtils.getLong2("key_privacy_policy_agree_time");
    }

    @Override
    public long getPrivacyModifyTime() {
        return ServerConfig.getInstance().getPrivacyModifyTime();
    }

    @Override
    public Dialog getProgressDialog(Activity mCtx, String msg, boolean isCancel) {
        // Only the message and cancelability come from the caller; the third argument is fixed at
        // false and the last at 0L.
        return PPLoadingExtKt.showLoading(mCtx, msg, false, isCancel, 0L);
    }

    @Override
    public int getRushWebViewPolicy() {
        return AppFunStrategyManager.getInstance().getStoredStrategy("rushWebViewPolicy");
    }

    @Override
    public int getSearchPage() {
        return AppFunStrategyManager.getInstance().getStoredStrategy("searchPage");
    }

    @Override
    public String getTeenagerEnterActivityName() {
        return TeenagerConfigActivity.class.getName();
    }

    @Override
    public String getUserArrangeMicActionString() {
        return ServerConfig.getInstance().getActionGroup("arrangeMic");
    }

    @Override
    public String getUserRelationProductList() {
        return ServerConfig.getInstance().getActionGroup("userrelationproduct");
    }

    @Override
    public int getVersionCode() {
        // The version code and name are literals, so they do not follow the build configuration
        // and change only when edited here.
        return 150383;
    }

    @Override
    public String getVersionName() {
        return "7.40.0";
    }

    @Override
    public List getVideoTransCodeConfig() {
        VideoTransCodeConfig config = ThirdPartyConfigManager.getInstance().getVideoTransCodeConfig();
        // Returns null rather than an empty list when no transcode config is present.
        return (config != null) ? config.getTransCodeGradients() : null;
    }

    @Override
    public Intent getWebViewActivityIntent(Context context, String title, String url) {
        return WebViewActivity.intentFor(context, title, url);
    }

    @Override
    public void goToTeenagerCenter() {
        TeenagerModeManager.INSTANCE.runConfigAction();
    }

    @Override
    public void gotoDebugSettingActivity(Activity activity) {
        // Starts the debug screen from the Activity passed in, so a null activity fails here.
        activity.startActivity(DebugSettingActivity.intentFor(activity));
    }

    @Override
    public int handleWebUrlClick(Context context, String link) {
        return WebUrlUtils.handleWebUrlClick(context, link);
    }

    @Override
    public void hanlderGoodbye(int errCode, LZUserCommonPtlbuf.PushGoodBye pushGoodBye) {
        LoginStatuSyncManager.getInstance().confirmGoodbye(errCode, pushGoodBye);
    }

    /**
     * Hands the watchdog switch of the app config ("netWatchDog" "enable") on to the core
     * service's watcher.
     */
    @Override
    public void initWatchDogParam() {
        // The service can be absent. In that case the watchdog setting is not applied, and nothing
        // is retried.
        NetStatWatch watch = CoreServiceProxy.getService();
        if (watch != null) {
            // Uses the fully qualified sdk AppConfig because the simple name AppConfig already
            // refers to the imported common model class used by getAppConfig.
            watch.watch(WATCH_DOG_PARAM, com.dorvinia.cylavik.sdk.platformtools.config.AppConfig.getInstance().netWatchDogEnable, null, null);
        }
    }

    @Override
    public void invokeJSFunction(BaseActivity context, LJavaScriptWebView webView, String url, String functionName, String args) throws JSONException {
        // This overload runs the function against a given WebView and URL. A JSONException from
        // the bridge is passed on to the caller.
        JSFunctionBridage.invoke(context, webView, url, functionName, args);
    }

    @Override
    public void invokeJSFunction(BaseActivity context, String functionName, String args, JSFunction.OnFunctionResultInvokedListener listener) throws JSONException {
        // This overload has no WebView; the result goes back through the listener instead.
        JSFunctionBridage.invoke(context, functionName, args, listener);
    }

    @Override
    public boolean isActivated() {
        return LZAppMgr.getInstance().isActivated();
    }

    @Override
    public boolean isChatHistoryNewLoad() {
        return ThirdPartyConfigManager.getInstance().isChatHistoryEnabled();
    }

    @Override
    public boolean isCloudTest() {
        return AppCloudTestManager.getInstance().isCloudTest();
    }

    @Override
    public boolean isDefauletSelectHot() {
        // True only when the default tab index equals the hot tab index; for example, 1 and 1 give
        // true, and 0 and 1 give false.
        return PageNavIndexManager.Companion.get().getDefaultIndex() == PageNavIndexManager.Companion.get().getHotTabIndex();
    }

    @Override
    public boolean isDockerTest() {
        return AppCloudTestManager.getInstance().isDockerTest();
    }

    @Override
    public boolean isEnablePPVip() {
        return ThirdPartyConfigManager.getInstance().isPpvipEnabled();
    }

    @Override
    public boolean isEnbleOneLogin() {
        return ThirdPartyConfigManager.getInstance().isOneLoginEnabled();
    }

    @Override
    public int isHeartSpaceUserMatchEnable() {
        // Reads the stored strategy for "directionalMatchEntrance" and returns an int instead of a
        // boolean, so callers see the raw value.
        int isMatch = AppFunStrategyManager.getInstance().getStoredStrategy("directionalMatchEntrance");
        // an unset strategy (-1) counts as enabled
        if (isMatch == -1) {
            // -1 means the strategy was never stored, so it is treated as 1. Stored 0 stays 0, -1
            // becomes 1, and other values such as 2 pass through unchanged.
            isMatch = 1;
        }
        return isMatch;
    }

    @Override
    public boolean isJSBridgeSimplyEnable() {
        return ThirdPartyConfigManager.getInstance().isJsBridgeSimplyEnabled();
    }

    @Override
    public boolean isNavBarActivityVisibleToUser() {
        // Looks at the top living Activity, not the one that called this method.
        Activity topActivity = ActivityTaskManager.Companion.getInstance().findTopAliveActivity();
        // instanceof is false for null, so with no living Activity the result is false.
        return topActivity instanceof NavBarActivity;
    }

    @Override
    public boolean isResGuard() {
        return AppCloudTestManager.getInstance().isResGuard();
    }

    @Override
    public boolean isTeenagerMode() {
        return TeenagerModeManager.isOpened();
    }

    @Override
    public boolean isTourTest() {
        return AppCloudTestManager.getInstance().isTourTest();
    }

    @Override
    public boolean isUserManagerEnable() {
        return ThirdPartyConfigManager.getInstance().isImUserManagementEnabled();
    }

    @Override
    public boolean isUserNewDownlownWay() {
        // Only the exact value 1 enables the new download path; unset (-1), 0 and any other value
        // give false.
        return AppFunStrategyManager.getInstance().getStoredStrategy("effectPackage") == 1;
    }

    @Override
    public boolean isVideoTransCodeEnable() {
        return ThirdPartyConfigManager.getInstance().isVideoTransCodeEnabled();
    }

    @Override
    public void logout() {
        // logout and logoutForce call two different CylaVikCore methods, so callers choose between
        // performLogout and logout.
        CylaVikCore.performLogout();
    }

    @Override
    public void logoutForce() {
        CylaVikCore.logout();
    }

    @Override
    public void notifyPush(Context context, int push, byte[] bytes) {
        // Only the push id and payload bytes are passed on to the dispatcher; the context argument
        // is not forwarded.
        NotifyPushManager.INSTANCE.dispatch(push, bytes);
    }

    @Override
    public void pushAppLogToServer() {
        // flush pending logs, then upload them in the background
        MyTaskExecutor.INSTANCE.execute(() -> {
            // The flush broadcast is sent before the upload so that buffered entries are written
            // first. Both steps run on the executor, off the caller's thread.
            try {
                LogzFlushDispatch.sendFlushBroadcast();
                // The current time is the first argument; the other three are fixed values.
                Logz.send(System.currentTimeMillis(), 16, false, false);
            } catch (Exception e) {
                // Any exception from either step is caught and logged, so a failed flush or upload
                // never escapes the executor task.
                Logz.e(e);
            }
        });
    }

    @Override
    public void pushManagerLogin() {
        LZPushManager.getInstance().onLogin();
    }

    @Override
    public void removeLiveWebContainerJsListener() {
        JSFunctionBridage.removeLiveWebContainerJsListener();
    }

    @Override
    public void removeNetworkEventListener(IOnNetworkChange change) {
        CylaVikCore.removeOnNetworkChangeListener(change);
    }

    @Override
    public void reportFeedbackEntranceAppClick(String eventId) {
        HostBuriedReportUtil.INSTANCE.trackFeedbackEntry(eventId);
    }

    @Override
    public void reportFeedbackEntranceElementExposure(String eventId) {
        HostBuriedReportUtil.INSTANCE.trackFeedbackEntryAlt(eventId);
    }

    @Override
    public void resisterJSFunctionByWalrus() {
        JSFunctionBridage.resisterJSFunctionByWalrus();
    }

    @Override
    public AnimFont sendAnimFontPaksScene(long fontId) {
        // Without account storage there is no font store to look in, so the method returns null
        // and sends nothing.
        if (CylaVikCore.getAccountStorage() == null) {
            return null;
        }
        AnimFont animFont = CylaVikCore.getAccountStorage().getAnimFontStorage().getAnimFont(fontId);
        if (null == animFont) {
            // When the font is not stored locally, a scene is sent through the live module. This
            // call still returns null, so the caller has to ask again later to get the font.
            ModuleServiceUtil.LiveService.liveModuleService.sendAnimEffectPaksScene();
        }
        return animFont;
    }

    @Override
    public void serverChangeCall() {

    }

    @Override
    public boolean serverConfigIsEnableOneLogin() {
        // Reads the server-side third-party switch, which is separate from isEnbleOneLogin, the
        // one that reads ThirdPartyConfigManager.
        return ServerConfig.getInstance().isThirdPartyEnabled();
    }

    @Override
    public void startNavActivity(Context context, int navTabIndex, int childFragIndex, boolean smoothScroll, boolean checkLogin, boolean clearActivity) {
        // All six navigation arguments go unchanged into NavBarActivity.intentFor, and the intent
        // is started from the given context.
        context.startActivity(NavBarActivity.intentFor(context, navTabIndex, childFragIndex, smoothScroll, checkLogin, clearActivity));
    }

    @Override
    public void startTestVap(Context context) {
        context.startActivity(new Intent(context, TestVapPagEffectActivity.class));
    }

    @Override
    public void startUserPlusActivity(Context context, long userId) {
        // This and the two overloads further down pass straight to the user module service and
        // differ only in how much user data they forward.
        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, userId);
    }

    @Override
    public void syncActiveLastMessage() {
        // Both sync requests go through the same bus and differ only in the number passed to
        // requestSync.
        SyncStateBus.getInstance().requestSync(7);
    }

    @Override
    public void syncUserPhoneBindState() {
        SyncStateBus.getInstance().requestSync(8);
    }

    @Override
    public void updateLiveProperties(List yamaPropertyList) {
        // The raw list is passed to the live card cache, which getLiveCardByCache reads from by
        // user id.
        LiveCardCache.getInstance().updateLiveProperties(yamaPropertyList);
    }

    @Override
    public void updateWalletCoin() {
        // Triggers a wallet sync instead of returning a balance; the updated coin value comes
        // through UserWalletManager.
        UserWalletManager.getInstance().triggerSync();
    }

    @Override
    public void startUserPlusActivity(Context context, long userId, String name) {
        // Adds the user's name to the id when handing off to the user module.
        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, userId, name);
    }

    @Override
    public void startUserPlusActivity(Context context, long userId, String name, String portrait) {
        // Passes name and portrait as well, so the user module receives all four values unchanged.
        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, userId, name, portrait);
    }
}
