/*
 * Chooses a push channel, registers it with the push SDK and sends the resulting token to the
 * server-sync bus. isPushSdkEnabled sets the channel code pushType from a debug preference, the
 * cached config JSON or the device model. initPushSdk starts the SDK; its callback fetches the
 * supported channel types and registers them. A successful registration reaches uploadToken, which
 * sends the token with bizType 0; onLogout sends bizType 1. A notification action stored in the
 * static pending fields is replayed on the main thread by handlePendingAction.
 */
package com.dorvinia.cylavik.sdk.push;

import android.content.Context;

import com.google.gson.Gson;
import com.zentezo.component.push.lzpushbase.bean.PushBean;
import com.zentezo.component.push.lzpushbase.bean.PushMessage;
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener;
import com.zentezo.component.push.lzpushbase.notification.config.PushNotificationConfig;
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils;
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil;
import com.zentezo.component.push.lzpushsdk.PushSdkManager;
import com.zentezo.component.push.lzpushsdk.config.PushConfig;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.SyncStateBus;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.SyncPushConfig;
import com.zalnera.base.model.beans.LiveHomeExposureSource;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.net.URLDecoder;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Single shared instance whose pushType, launchInMainThread, pushConfig and tokenUploading are
 * read and overwritten across calls.
 */
public class LZPushManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile, so the second null
     * check sees a fully built object.
     */
    private static volatile LZPushManager instance;

    /**
     * Action string replayed by handlePendingAction; handleAction URL-decodes it before parsing.
     * It is cleared together with both tags once replayed.
     */
    public static volatile String pendingAction;

    public static volatile String pendingSourceTag;

    public static volatile String pendingEventTag;

    public final String TAG = "LZPushManager";

    /**
     * Set by isPushSdkEnabled, then replaced by the type reported in onPushRegistered; used for
     * registration and for the token lookup in uploadCachedToken.
     */
    public volatile int pushType;

    /**
     * When true, uploadCachedToken does nothing. initPushSdk, onLogin and the early exits of
     * uploadToken reset it to false.
     */
    public static boolean tokenUploading;

    /**
     * Written only inside getEnableStatus, so it keeps its previous value when no vendor entry is
     * matched.
     */
    public boolean launchInMainThread = false;

    public final String actionKey = "action";

    /**
     * Loaded at most once from preferences in isPushSdkEnabled; once non-null it is never
     * reloaded.
     */
    public volatile LZPushConfigModel pushConfig;

    public static LZPushManager getInstance() {
        MethodTracer.i(1761);
        if (instance == null) {
            synchronized (LZPushManager.class) {
                if (instance == null) {
                    instance = new LZPushManager();
                }
            }
        }
        MethodTracer.o(1761);
        return instance;
    }

    private LZPushManager() {
        // Registration happens in the constructor, so the singleton subscribes to SyncStateBus
        // exactly once.
        SyncStateBus.getInstance().register(this);
    }

    /**
     * Returns the bean's enable value and records its launch flag as a side effect. A null bean
     * counts as enabled (1) and leaves launchInMainThread untouched.
     */
    private int getEnableStatus(LZPushConfigModel.BaseBean baseBean) {
        MethodTracer.i(1767);
        if (baseBean != null) {
            launchInMainThread = baseBean.getLaunchInMainThread() != 0;
            PPLogUtil.logFormatted("LZPushManager getIsEnabledAndLaunchThread BaseBean = %s launchInMainThread =%s", baseBean.getClass().getSimpleName(), launchInMainThread);
            int status = baseBean.getEnable();
            MethodTracer.o(1767);
            return status;
        } else {
            MethodTracer.o(1767);
            return 1;
        }

    }

    /**
     * Runs in order: decode, parse, execute, report. A null context or an empty string returns
     * without any report. Any exception along the chain is logged, and the click report is
     * skipped.
     */
    public static void handleAction(Context context, String actionJsonStr, String eventTag, String sourceTag) {
        MethodTracer.i(1762);
        if (context != null) {
            if (TextUtils.isNullOrEmpty(actionJsonStr)) {
                MethodTracer.o(1762);
                return;
            }
            try {
                String action = URLDecoder.decode(actionJsonStr, "utf-8");
                Action commonAction = Action.parseJson(new JSONObject(action), "");
                ActionEngine.getInstance().action(commonAction, context, "");
                if (commonAction.type == 16) {//直播通知跳转携带数据到统计
                    ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("", "live_push", LiveHomeExposureSource.ComeServerSource.ofType(0));
                }

                // The raw, still-encoded string is what gets reported, not the decoded JSON.
                CobubEventUtils.reportPushNotificationClick(context, eventTag, sourceTag, actionJsonStr, 1, 1, 0L, commonAction.type, commonAction.source);
            } catch (Exception e) {
                Logz.e("Push handleAction Exception = %s", e.getMessage());
            }

        }

        MethodTracer.o(1762);
    }

    /**
     * The same six codes that isPushSdkEnabled maps to vendor config entries. Without a config,
     * any other code is replaced by 30.
     */
    private boolean isKnownVendorModel(int phoneModel) {
        return phoneModel == 33 || phoneModel == 30 || phoneModel == 32
                || phoneModel == 34 || phoneModel == 12 || phoneModel == 31;
    }

    /**
     * A null bean or null token leaves pushType unchanged. Otherwise pushType is updated even when
     * registration failed, but the token is uploaded only on success.
     */
    private void onPushRegistered(boolean success, PushBean pushBean) {
        MethodTracer.i(1777);
        if (pushBean == null || pushBean.getToken() == null) {
            MethodTracer.o(1777);
            return;
        }
        pushType = pushBean.getPushType();
        Logz.tag("LZPushManager").d("pushType====%s", pushBean.getPushType());
        Logz.tag("LZPushManager").d("onRegisterListener ==%s", pushBean.toString());
        if (success) {
            uploadToken(pushBean);
        }
        MethodTracer.o(1777);
    }

    private Unit onSupportPushTypesReceived(List<Integer> list) {
        MethodTracer.i(1776);
        Logz.tag("LZPushManager").i("LZPushManagergetSupportPushTypes result by callback = %s", list);
        // One slot longer than the list. For example, [31, 12] becomes [31, 12, 30]; if 30 is
        // already in the list it appears twice.
        int[] pusheTypes = new int[list.size() + 1];
        for (int i = 0; i < list.size(); i++) {
            pusheTypes[i] = list.get(i);
        }
        // the Xiaomi channel is always appended
        pusheTypes[list.size()] = 30;
        // Registers with whatever pushType holds now: the value from isPushSdkEnabled, or 0 if
        // that was never called.
        PushSdkManager.getInstance().register(pushType, pusheTypes, (success, pushBean) -> onPushRegistered(success, pushBean));
        MethodTracer.o(1776);
        // The callback is a Kotlin function returning Unit, so returning null satisfies it.
        return null;
    }

    /**
     * Asynchronous: registration continues only inside onSupportPushTypesReceived.
     */
    private void requestSupportPushTypes() {
        MethodTracer.i(1770);
        PushSdkManager.getInstance().getSupportPushTypes(ApplicationContext.getAppContext(),
                list -> onSupportPushTypesReceived(list));
        MethodTracer.o(1770);
    }


    /**
     * The listener only logs. It intercepts type 8, filters nothing, and on a click logs without
     * calling handleAction.
     */
    private void setPushMsgListener2() {
        MethodTracer.i(1771);
        PushSdkManager.getInstance().setPushMsgListener(new IPushMsgListener() {
            @Override
            public boolean interceptMessageReceived(int i) {
                return 8 == i;
            }

            @Override
            public void onMessageReceived(int pushType, PushMessage pushMessage) {
                MethodTracer.i(1759);
                // If pushMessage is null, toString throws; the catch logs the exception instead of
                // propagating it.
                try {
                    Logz.d("onMessageReceived , pushType = %s", pushType);
                    Logz.d("onMessageReceived , pushMessage = %s", pushMessage.toString());
                } catch (Exception e) {
                    PushLogzUtil.logE(e);
                }
                MethodTracer.o(1759);
            }

            @Override
            public boolean isFilterCallBack(int i, PushMessage pushMessage) {
                return false;
            }

            @Override
            public void onMessageClick(int pushType, PushMessage pushMessage) {
                MethodTracer.i(1760);
                try {
                    Logz.d("onMessageReceived , pushType = %s", pushType);
                    Logz.d("onMessageReceived , pushMessage = %s", pushMessage.toString());
                } catch (Exception e) {
                    PushLogzUtil.logE(e);
                }
                MethodTracer.o(1760);
            }
        });
        MethodTracer.o(1771);
    }

    /**
     * Posts to the main handler, so the replay runs later on the main thread. The gate is
     * pendingEventTag, not pendingAction: if the tag is set but the action is empty, handleAction
     * returns early and the fields are still cleared.
     */
    public void handlePendingAction(final Context context) {
        MethodTracer.i(1763);
        ApplicationUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(1756);
                if (!TextUtils.isEmptyOrNull(pendingEventTag)) {
                    LZPushManager.handleAction(context, pendingAction, pendingEventTag, pendingSourceTag);
                    // Clearing after the replay keeps a later call from handling the same action
                    // twice.
                    pendingAction = "";
                    pendingSourceTag = "";
                    pendingEventTag = "";
                }
                MethodTracer.o(1756);
            }
        });
        MethodTracer.o(1763);
    }

    /**
     * 初始化pushsdk
     */
    public void initPushSdk() {
        MethodTracer.i(1769);
        // Lets uploadCachedToken proceed again after a re-init.
        tokenUploading = false;
        long userId = LoginUserInfoUtil.getUserId();
        PushNotificationConfig pushNotificationConfig = new PushNotificationConfig();
        pushNotificationConfig.setSmallIcon(com.dorvinia.cylavik.R.drawable.app_icon);
        PushConfig config = new PushConfig.Builder()
                .setUserId(userId)
                .setRegisterTimeOut(0).setNotificationConfig(pushNotificationConfig).build();
        // Environment override applies only when ApplicationUtils.enabled; the tower environment
        // is checked before the pre environment.
        if (ApplicationUtils.enabled) {
            ITNetConfManager netConfManager = ITNetConfManager.INSTANCE;
            if (netConfManager.isTowerEnv()) {
                PushSdkManager.getInstance().setEnvType(ApplicationContext.getAppContext(), "towerEnv");
            } else if (netConfManager.isPreEnv()) {
                PushSdkManager.getInstance().setEnvType(ApplicationContext.getAppContext(), "preEnv");
            }
        }
        // The init callback queries supported types first, then sets the listener. If
        // requestSupportPushTypes throws, the listener is never set.
        PushSdkManager.getInstance().init(ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(), config, bo -> {
            MethodTracer.i(1757);
            try {
                requestSupportPushTypes();
                setPushMsgListener2();
            } catch (Exception e) {
                PushLogzUtil.logE(e);
            }
            MethodTracer.o(1757);
            return null;
        });
        MethodTracer.o(1769);
    }

    public void initPushSdkFromAppConfig() {
        MethodTracer.i(1768);
        Logz.d("initPushSdkByAppconfig.........");
        initPushSdk();
        MethodTracer.o(1768);
    }

    /**
     * Precedence: a nonzero debug preference wins and returns true at once. Otherwise the device
     * model is matched against the config, and the default channel is used when no entry matches.
     * With no config, an unknown model becomes 30. Example: model 34, vivo enable 0, default 30
     * gives pushType 30 and true. Any enable value other than 0 or 1, say 2, returns false with
     * pushType left as 34.
     */
    public boolean isPushSdkEnabled() {
        MethodTracer.i(1766);
        boolean isEnabled = false;
        if (ApplicationUtils.enabled) {
            Logz.d("isEnablePushSdk IS_DEBUG");
            if (SharedPreferencesUtils.getPushSettingType() != 0) {
                pushType = SharedPreferencesUtils.getPushSettingType();
                Logz.d("isEnablePushSdk IS_DEBUG setting pushType = %s", pushType);
                isEnabled = true;
                MethodTracer.o(1766);
                return isEnabled;
            }

        }
        int status = 1;
        if (pushConfig == null) {
            // Read only while pushConfig is null. A malformed JSON makes Gson throw, and this
            // method does not catch it.
            String pushJson = SharedPreferencesUtils.getString5("PUSH_APPCONFIG_JSON_KEY");
            if (!TextUtils.isNullOrEmpty(pushJson)) {
                pushConfig = new Gson().fromJson(pushJson, LZPushConfigModel.class);
            }
        }

        // Recomputed on every call, discarding any type stored by onPushRegistered.
        pushType = DeviceUtils.getPhoneModel();
        if (pushConfig != null) {
            PPLogUtil.logFormatted("LZPushManager isEnablePushSdk lzPushConfigModel %s", pushConfig.toString());
            if (pushType == 31) {
                status = getEnableStatus(pushConfig.getHuawei());
            } else if (pushType == 30) {
                status = getEnableStatus(pushConfig.getXiaomi());
            } else if (pushType == 32) {
                status = getEnableStatus(pushConfig.getMeizu());
            } else if (pushType == 33) {
                status = getEnableStatus(pushConfig.getOppo());
            } else if (pushType == 34) {
                status = getEnableStatus(pushConfig.getVivo());
            } else if (pushType == 12) {
                status = getEnableStatus(pushConfig.getHonor());
            } else {
                Logz.d(" not matched phoneModel  isEnabled = DEFAULT_PUSH_INIT_ENABLE");
                pushType = pushConfig.getDefaultChanel();
            }

            // A disabled vendor entry does not disable push; it switches to the default channel
            // and forces status to 1.
            if (status == 0) {
                Logz.d("  matched phoneModel but isEnabled = PUSH_INIT_DISABLE,so use default DefaultChanel");
                pushType = pushConfig.getDefaultChanel();
                status = 1;
            }
        } else {
            PPLogUtil.logFormatted("LZPushManager lzPushConfigModel is null");
            if (!isKnownVendorModel(pushType)) {
                pushType = 30;
            }
            PPLogUtil.logFormatted("LZPushManager mLzPushConfigModel isnull  so use Chanel %s,", pushType);
        }
        PPLogUtil.logFormatted("LZPushManager isEnablePushSdk pushType = %s", pushType);

        if (status == 1) {
            isEnabled = true;
        }
        MethodTracer.o(1766);
        return isEnabled;
    }

    /**
     * Runs the full isPushSdkEnabled only for its side effects, which also resets pushType. If no
     * vendor entry is matched, the flag keeps its earlier value (initially false).
     */
    public boolean isLaunchInMainThread() {
        MethodTracer.i(1765);
        isPushSdkEnabled();
        boolean value = launchInMainThread;
        MethodTracer.o(1765);
        return value;
    }

    public void onLogout() {
        MethodTracer.i(1774);
        //反注册
        if (LoginUserInfoUtil.isLoggedIn()) {
            Logz.d("logout==========");
            SyncPushConfig syncPushConfig = new SyncPushConfig();
            syncPushConfig.bizType = 1;
            SyncStateBus.getInstance().send(syncPushConfig);
        }
        MethodTracer.o(1774);
    }

    public void onLogin() {
        MethodTracer.i(1775);
        Logz.d("login==========");
        // Resetting the flag first ensures uploadCachedToken is not skipped.
        tokenUploading = false;
        uploadCachedToken();
        MethodTracer.o(1775);
    }

    public void uploadCachedToken() {
        MethodTracer.i(1772);
        if (!tokenUploading && LoginUserInfoUtil.isLoggedIn()) {
            // The token is looked up for the current pushType. An empty result is only logged;
            // nothing here triggers a new registration.
            String token = PushSdkManager.getInstance().getToken(pushType);
            if (TextUtils.isNullOrEmpty(token)) {
                Logz.d("内存无token 去重新获取一次");
            } else {
                Logz.d("内存有token直接上传");
                PushBean pushBean = new PushBean();
                pushBean.setToken(token);
                pushBean.setPushType(pushType);
                uploadToken(pushBean);
            }
        }
        MethodTracer.o(1772);
    }

    /**
     * Does not check tokenUploading. A null bean or a logged-out user resets the flag; otherwise
     * it sends the token and its type with bizType 0.
     */
    public void uploadToken(PushBean pushBean) {
        MethodTracer.i(1764);
        if (pushBean == null) {
            tokenUploading = false;
            MethodTracer.o(1764);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn()) {
            tokenUploading = false;
            MethodTracer.o(1764);
            return;
        }
        SyncPushConfig syncPushConfig = new SyncPushConfig();
        syncPushConfig.content = pushBean.getToken();
        syncPushConfig.sourceType = pushBean.getPushType();
        syncPushConfig.bizType = 0;
        SyncStateBus.getInstance().send(syncPushConfig);
        MethodTracer.o(1764);
    }

}
