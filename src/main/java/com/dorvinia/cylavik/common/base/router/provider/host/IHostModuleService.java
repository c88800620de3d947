/*
 * Declares what the host app does for other modules: app config and A/B flags, versions and paths,
 * intents and classes of host screens, fragments, JS calls, network listeners, logout and exit,
 * and reports. Only getABTest has a body, and it is built from getOpenLocalABTest and
 * getABTestFlag, so an implementation gives its A/B answers through those two.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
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
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import java.util.List;
import org.json.JSONException;

/**
 * Host module service: what the host app does on behalf of the other modules.
 */
public interface IHostModuleService extends IBaseService {
    /**
     * Takes a scene's errType and errCode, the same pair that an end listener such as
     * LiveMvpBaseEnd receives in end.
     */
    boolean LiveUtilIsSceneSuccess(int errType, int errCode);
    /**
     * Pairs with removeNetworkEventListener further down, which takes the same IOnNetworkChange
     * type.
     */
    void addNetworkEventListener(IOnNetworkChange change);
    void backToEntryAndExitApp(Activity activity);
    void clearSvgaCache();
    Intent createUpdateIntent(Context context, int type);
    void downloadAnimEffect(AnimEffect animEffectById, boolean isNeedSendMessage);
    void exitApp();
    void gdtStartApp();
    /**
     * The A/B group that getABTest reads; while local A/B tests are closed, getABTest returns 0
     * without calling this at all.
     */
    int getABTestFlag();
    /**
     * The variant of the A/B test testId that this device is in: its A/B group (getABTestFlag)
     * while the local A/B tests are open, else 0, the base variant.
     */
    default int getABTest(int testId) {
        // Worked through: with local A/B tests open and getABTestFlag() at 2, getABTest(5) and
        // getABTest(9) both give 2, because testId is never read; with the tests closed, both give
        // 0.
        return getOpenLocalABTest() ? getABTestFlag() : 0;
    }
    ABTestConfigEntity getAbTestConfigEntity();
    AnimEffect getAnimEffect(long animEffectId);
    AppConfig getAppConfig();
    /**
     * Takes an int key and returns a plain Object, so callers cast the value to the type they
     * expect.
     */
    Object getAppConfigParam(int key);
    String getAppSmId();
    String getBaseReportActionString();
    BusinessGroupEntity getBusinessGroupEntity();
    String getCashierActionString();
    String getCashierDialogActionString();
    String getDownloadPath();
    boolean getEnableImmersiveFlag();
    IntentBuilder getEntryPointActivityByComponent(Context context, ComponentName componentName);
    Class getEntryPointActivityClass();
    String getEquipmentInfo();
    Intent getFinishEntryPointActivity(Context context);
    String getGameRoomReportActionString();
    String getGiftPacketRecordActionString();
    String getGiuid();
    String getH5DialogWebViewActivityName();
    Fragment getHomeFollowedFragment();
    Intent getHomeLoginIntent(Context context);
    Intent getIgnoreLoginHomeLoginIntent(Context context);
    String getKfEntranceActionString();
    String getKfRechargeOrderActionString();
    Intent getLauchIntent(Context context);
    LiveCard getLiveCardByCache(long userId);
    int getLiveHomePageStrategy();
    String getLiveRoomH5PayActionString();
    LiveSubscribeGuideEntity getLiveSubscribeGuideEntity();
    String getLiveTreasureBoxActionString();
    int getLoachComponentPolicy();
    String getMerChantOrderNoActionString();
    Fragment getMessageFragment();
    Fragment getMyFragment();
    void getMyVipIdenty();
    Class getNavBarActivityClass();
    ITNetSceneQueue getNetSceneQueue();
    /**
     * The switch that getABTest reads before it asks for the flag.
     */
    boolean getOpenLocalABTest();
    String getZalneRaHomeDefTab();
    String getPicCdnHost();
    long getPrivacyAgreeTime();
    long getPrivacyModifyTime();
    Dialog getProgressDialog(Activity mCtx, String msg, boolean isCancel);
    int getRushWebViewPolicy();
    int getSearchPage();
    String getTeenagerEnterActivityName();
    String getUserArrangeMicActionString();
    String getUserRelationProductList();
    int getVersionCode();
    String getVersionName();
    /**
     * Returns a raw List, just as updateLiveProperties takes one, so the element types are not
     * checked.
     */
    List getVideoTransCodeConfig();
    Intent getWebViewActivityIntent(Context context, String title, String url);
    void goToTeenagerCenter();
    void gotoDebugSettingActivity(Activity activity);
    int handleWebUrlClick(Context context, String link);
    void hanlderGoodbye(int errCode, LZUserCommonPtlbuf.PushGoodBye pushGoodBye);
    void initWatchDogParam();
    /**
     * Two invokeJSFunction overloads: this one names a web view and a url, while the next one
     * reports its result through a listener; both declare JSONException for their args.
     */
    void invokeJSFunction(BaseActivity context, LJavaScriptWebView webView, String url, String functionName, String args) throws JSONException ;
    /** Runs the host's JS function for a page of the older JS web view; the function's result goes to the listener. */
    void invokeJSFunction(BaseActivity context, String functionName, String args, JSFunction.OnFunctionResultInvokedListener listener) throws JSONException;
    boolean isActivated();
    boolean isChatHistoryNewLoad();
    boolean isCloudTest();
    boolean isDefauletSelectHot();
    boolean isDockerTest();
    boolean isEnablePPVip();
    boolean isEnbleOneLogin();
    int isHeartSpaceUserMatchEnable();
    boolean isJSBridgeSimplyEnable();
    boolean isNavBarActivityVisibleToUser();
    boolean isResGuard();
    boolean isTeenagerMode();
    boolean isTourTest();
    boolean isUserManagerEnable();
    boolean isUserNewDownlownWay();
    boolean isVideoTransCodeEnable();
    void logout();
    void logoutForce();
    /**
     * The push arrives as an int and raw bytes; decoding them is left to the implementation.
     */
    void notifyPush(Context context, int push, byte[] bytes);
    void pushAppLogToServer();
    void pushManagerLogin();
    void removeLiveWebContainerJsListener();
    void removeNetworkEventListener(IOnNetworkChange change);
    void reportFeedbackEntranceAppClick(String eventId);
    void reportFeedbackEntranceElementExposure(String eventId);
    void resisterJSFunctionByWalrus();
    AnimFont sendAnimFontPaksScene(long fontId);
    void serverChangeCall();
    boolean serverConfigIsEnableOneLogin();
    /**
     * The five values after the Context set the tab index, the child fragment index, smooth
     * scrolling, the login check and activity clearing for startNavActivity.
     */
    void startNavActivity(Context context, int navTabIndex, int childFragIndex, boolean smoothScroll, boolean checkLogin, boolean clearActivity);
    void startTestVap(Context context);
    /**
     * The first of three startUserPlusActivity overloads; the later ones also pass a name, and
     * then a portrait.
     */
    void startUserPlusActivity(Context context, long userId);
    void syncActiveLastMessage();
    void syncUserPhoneBindState();
    void updateLiveProperties(List yamaPropertyList);
    void updateWalletCoin();
    /**
     * Adds the name to the two-argument overload above.
     */
    void startUserPlusActivity(Context context, long userId, String name);
    /**
     * Adds a portrait to the name overload.
     */
    void startUserPlusActivity(Context context, long userId, String name, String portrait);
}
