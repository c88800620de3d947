/*
 * Forwards incoming broadcasts to an inner started service, which reads an option type and a
 * response type from the intent and routes push data. That data can be a delayed sync trigger, a
 * protobuf sync, notify or goodbye payload, a widget or bridge push, a download-error notification
 * or a server address. The static dispatchTrigger is shared: it sends a NetSyncScene(2) and is
 * started after notify payloads. SceneEndHandler is a single static listener that
 * registerSceneListener attaches for scene type 128 once the core net scene queue exists. It
 * reacts to finished syncs by setting the background flag, updating a watchdog timestamp, and
 * acting on response codes with logout, update prompts or exit.
 */
package com.dorvinia.cylavik.boot;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zentezo.zalnera.managers.LoginStatuSyncManager;
import com.zalnera.base.utils.LogUtil;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.ActivitiesManager;
import com.dorvinia.cylavik.activities.AppStateHelper;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.UpdateVersionUtil;
import com.dorvinia.cylavik.common.base.utils.ErrorToastUtil;
import com.dorvinia.cylavik.common.netwoker.scenes.NetSyncScene;
import com.dorvinia.cylavik.itnet.network.AsyncInvoker;
import com.dorvinia.cylavik.itnet.network.Dispatcher;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.scene.NetSceneLocalProxy;
import com.dorvinia.cylavik.network.scene.SyncNotifyHandler;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.protocol.LZUserSyncPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.DelayTrigger;
import com.dorvinia.cylavik.sdk.platformtools.PackageUtils;
import com.dorvinia.cylavik.sdk.platformtools.PlatformUtils;
import com.dorvinia.cylavik.sdk.platformtools.ThreadUtils;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

import zalnera.kotlin.push.PushFucBridge;

/**
 * 通知接收器
 *
 */
public class NotifyReceiver extends BroadcastReceiver {
    /**
     * Shared log tag for the receiver and both nested classes.
     */
    private final static String TAG = "NotifyReceiver";

    /**
     * receiveIntent reads these keys through string literals with the same values, so renaming a
     * constant here does not change which extra is read.
     */
    public static final String EXTRA_RESP_TYPE = "notify_respType";
    public static final String EXTRA_OPTION_TYPE = "notify_option_type";
    public static final String EXTRA_RESP_BUF = "notify_respBuf";
    public static final String EXTRA_UIN = "notify_uin";
    public static final String EXTRA_SKEY = "notify_skey";
    public static final String EXTRA_FROM_EVENT = "notify_from_event";
    public static final String EXTRA_MSG = "notify_msg";

    /**
     * Each time it fires, it queues a sync scene built with argument 2; handleNotifyResponse
     * starts it with zero delay after every accepted notify buffer.
     */
    public static DelayTrigger dispatchTrigger = new DelayTrigger(new TriggerExecutor() {
        @Override
        public boolean execute() {
            CylaVikCore.getNetSceneQueue().send(new NetSyncScene(2));
            return false;
        }
    }, false);


    /**
     * Copies all extras of a non-null broadcast into an explicit intent for NotifyService, limited
     * to this app's package, and starts it through the application context; if startService
     * throws, the broadcast is only logged and dropped.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        LogUtil.trace("onReceive");
        if (intent != null) {
            try {
                Intent serviceIntent = new Intent(context, NotifyService.class);
                serviceIntent.putExtras(intent);
                serviceIntent.setPackage(ApplicationContext.getPackageName());
                context.getApplicationContext().startService(serviceIntent);
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    /**
     * Started service that does the actual routing; it is never bound and is not sticky.
     */
    public static class NotifyService extends Service {
        /**
         * Per-instance flag, so AssistService is started at most once per service instance, and
         * only below API level 25.
         */
        boolean assistStarted = false;
        /**
         * Bound to the main looper, so the delayed second pass of receiveIntent always runs on the
         * main thread.
         */
        private final Handler delayHandler = new Handler(Looper.getMainLooper());

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onStart(Intent intent, int startId) {
            // Uses the same non-delayed entry as onStartCommand.
            receiveIntent(intent);
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (!assistStarted && Build.VERSION.SDK_INT < 25) {
                AssistService.start(this, true);
                assistStarted = true;
            }
            LogUtil.trace("NotifyReceiver onStartCommand");
            receiveIntent(intent);
            // Not sticky: if the process is killed, the service is not recreated until another
            // broadcast starts it.
            return Service.START_NOT_STICKY;
        }

        /**
         * The action comes from the LoginStatuSyncManager callback, not straight from the push: 3
         * logs out as frozen, 2 forces a logout with the push's prompt and error message, and any
         * other value does nothing.
         */
        private void handleGoodByeAction(LZUserCommonPtlbuf.PushGoodBye pushGoodBye, int action) {
            switch (action) {
                case 3: {
                    ModuleServiceUtil.LoginService.loginModule.logoutByFrozen();
                    break;
                }
                case 2: {
                    ModuleServiceUtil.LoginService.loginModule.logoutByForce(pushGoodBye.getPrompt(), pushGoodBye.getErrorMsg());
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * A null buffer is ignored; a parse failure is caught and logged below.
         */
        private void handlePushGoodBye(byte[] respBuf) {
            if (respBuf == null)
                return;

            try {
                Logz.tag(TAG).i("push goodbye");
                LZUserCommonPtlbuf.PushGoodBye pushGoodBye = LZUserCommonPtlbuf.PushGoodBye.parseFrom(respBuf);
                // A goodbye with no rcode field does nothing.
                if (pushGoodBye.hasRcode()) {
                    switch (pushGoodBye.getRcode()) {
                        case 1: {
                            Logz.tag(TAG).i("push goodbye,reason=system maintenance or upgrades");
                            break;
                        }
                        case 2:
                        case 3: {
                            int rcode = pushGoodBye.getRcode();
                            // Codes 2 and 3 are not acted on directly: the rcode is passed to the
                            // sync manager, and the code it hands back picks the action, e.g. a
                            // callback code of 3 leads to a frozen logout even if the push carried
                            // 2.
                            LoginStatuSyncManager.getInstance().syncStatus(rcode, code -> dispatchGoodBye(pushGoodBye, code));
                            break;
                        }
                        case 4: {
                            Logz.tag(TAG).i("Push GoodBye, reson=Noop exception");
                            break;
                        }
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                Logz.e(e);
            }

        }

        /**
         * Status 1 means no payload and status 2 means a parsed one; e.g. a null buffer with
         * isFromEvent true calls onSyncNotify(9, 1, true). An empty non-null array is not null, so
         * it is parsed and reported with status 2.
         */
        private void handleSyncNotify(byte[] respBuf, boolean isFromEvent) {
            LogUtil.logFormat(TAG, "dkpush on sync notify, data length=%s,isFromEvent=%s", null == respBuf ? 0 : respBuf.length, isFromEvent);
            try {
                long selector;
                int status;
                LZUserSyncPtlbuf.PushNetSceneSelector pushNetSceneSelector = (respBuf == null) ? null : LZUserSyncPtlbuf.PushNetSceneSelector.parseFrom(respBuf);
                selector = (pushNetSceneSelector == null) ? 9 : pushNetSceneSelector.getSelector();
                status = (pushNetSceneSelector == null) ? 1 : 2;
                SyncNotifyHandler.onSyncNotify(selector, status, isFromEvent);
            } catch (Exception e) {
                Logz.e(e);
            }
        }

        private void handleNotifyResponse(byte[] respBuf) {
            // Null, empty, or buffers under 9 bytes are dropped; e.g. an 8-byte buffer is logged
            // and neither onNotify nor the trigger runs.
            if (PlatformUtils.isEmpty(respBuf) || 9 > respBuf.length) {
                LogUtil.log(TAG, "dkpush dealWithNotify respBuf error ");
                return;
            }
            SyncNotifyHandler.onNotify(respBuf);

            dispatchTrigger.start(0L);
        }

        /**
         * Callback target for the login status sync; it only forwards to handleGoodByeAction.
         */
        private void dispatchGoodBye(final LZUserCommonPtlbuf.PushGoodBye pushGoodBye, int action) {
            handleGoodByeAction(pushGoodBye, action);
        }

        /**
         * First pass from onStart and onStartCommand; option types 1 and 2 are re-entered later
         * with delayed set to true.
         */
        private void receiveIntent(Intent intent) {
            receiveIntent(intent, false);
        }

        private void receiveIntent(Intent intent, boolean delayed) {
            if (null == intent) {
                Logz.tag(TAG).i("receiveImp receiveIntent == null");
                return;
            }

            // If the core queue is not ready, the intent is dropped without retry.
            if (null == CylaVikCore.getNetSceneQueue()) {
                return;
            }
            final int type = intent.getIntExtra("notify_option_type", 0);
            // The _id and _type extras are only logged.
            final long id = intent.getLongExtra("_id", -1);
            final int uploadType = intent.getIntExtra("_type", 0);
            LogUtil.logFormat(TAG, "NotifyReceiver type=%s,uploadType=%s,id=%s", type, uploadType, id);
            switch (type) {
                // 有时间通知了
                case 1: {
                    // The first pass only posts the same intent again after 2000 ms; the work runs
                    // on that delayed pass, e.g. a push at t is handled at t plus 2 s.
                    if (!delayed) {
                        delayHandler.postDelayed(() -> receiveIntent(intent, true), 2000L);
                        break;
                    }
                    LogUtil.log(TAG, "dealWithLooper");
                    // A sync is sent only with account storage, a user helper and a logged-in
                    // user; otherwise the delayed pass just logs.
                    if (CylaVikCore.getAccountStorage() == null || LzSession.getUserHelper() == null || !LzSession.getUserHelper().isLoggedIn()) {
                        LogUtil.log(TAG, "receiveImp but not session");
                        break;
                    }
                    // Queues a sync scene built with argument 1, then a local proxy scene whose
                    // invoker calls dnsExpired on the dispatcher when one is supplied.
                    CylaVikCore.getNetSceneQueue().send(new NetSyncScene(1));
                    CylaVikCore.getNetSceneQueue().send(new NetSceneLocalProxy(new AsyncInvoker() {

                        @Override
                        public void invoke(Dispatcher dispatcher) {
                            if (dispatcher != null) {
                                dispatcher.dnsExpired();
                            }
                        }

                    }));
                    break;
                }
                // 通知消息
                case 2: {
                    // Same 2000 ms deferral as type 1; the extras are read on the delayed pass.
                    if (!delayed) {
                        delayHandler.postDelayed(() -> receiveIntent(intent, true), 2000L);
                        break;
                    }
                    int respType = intent.getIntExtra("notify_respType", 0);
                    byte[] respBuf = intent.getByteArrayExtra("notify_respBuf");
                    // The skey extra is only logged.
                    String s = intent.getStringExtra("notify_skey");
                    boolean isFromEvent = intent.getBooleanExtra("notify_from_event", false);

                    LogUtil.logFormat(TAG, "dealWithNotify op=%s,s=%s,this.hashCode=%s", respType, s, hashCode());

                    // Response types not listed here are ignored without a log.
                    switch (respType) {
                        // Types 128 and 130 share the sync path.
                        case 128:
                        case 130: {
                            handleSyncNotify(respBuf, isFromEvent);
                            break;
                        }

                        case 129: {
                            handleNotifyResponse(respBuf);
                            break;
                        }
                        case 7: {
                            handlePushGoodBye(respBuf);
                            break;
                        }
                        case 4864: {
                            LogUtil.log(TAG, "jdoe userWidget push op_request_get_users_widget ");
                            // The raw buffer, which may be null, is passed through with its
                            // response type.
                            ModuleServiceUtil.LiveService.widgetModule.handleWidgetPush(respType, respBuf);
                            break;
                        }
                        case 12298:{
                            // Receives the raw buffer as is, possibly null.
                            PushFucBridge.Companion.handlePush(respBuf);
                            break;
                        }
                    }
                    break;
                }
                // Type 3 is handled at once with no delay; its own type extra picks which
                // download-error notification to post, and each case checks for a notification
                // center.
                case 3: {
                    int msgType = intent.getIntExtra("type", 0);
                    switch (msgType) {
                        case 2: {
                            if (CylaVikCore.getNotificationCenter() != null) {
                                CylaVikCore.getNotificationCenter().postNotification("downloadProgramIOError");
                            }
                            break;
                        }
                        case 3: {
                            String url = intent.getStringExtra("url");
                            // The network error is posted only with a non-null URL, which travels
                            // as the notification's data.
                            if (url != null && CylaVikCore.getNotificationCenter() != null) {
                                CylaVikCore.getNotificationCenter().postNotificationWithData("downloadProgramNetworkError", url);
                            }
                            break;
                        }
                        case 4: {
                            if (CylaVikCore.getNotificationCenter() != null) {
                                CylaVikCore.getNotificationCenter().postNotification("downloadCreateFileError");
                            }
                            break;
                        }
                    }
                    break;
                }
                // Type 4 stores the notify_msg string as the server address without checking it,
                // so a missing extra passes null.
                case 4: {
                    String connectAddr = intent.getStringExtra("notify_msg");
                    serveraddress.ServerAddressHolder.INSTANCE.setAddress(connectAddr);
                    LogUtil.logFormat(TAG, "connect app server addr: %s", connectAddr);
                    break;
                }
                default: {
                    // Any other option type, including a missing one that defaults to 0, is logged
                    // as an error.
                    Logz.tag(TAG).e("invald opCode:%d", type);
                    break;
                }
            }
        }

    }

    /**
     * One shared listener instance, so remove and add below match the same object.
     */
    private static SceneEndHandler sceneEndListener = new SceneEndHandler();
    private static boolean registered = false;

    /**
     * One-shot registration: if the queue is null, registered stays false and a later call can
     * retry; removing first keeps a single copy if the listener is already attached.
     */
    public static void registerSceneListener() {
        if (!registered && CylaVikCore.getNetSceneQueue() != null) {
            CylaVikCore.getNetSceneQueue().removeSceneEndListener(128, sceneEndListener);
            CylaVikCore.getNetSceneQueue().addSceneEndListener(128, sceneEndListener);
            registered = true;
        }
    }

    private static void refreshAppState() {
        // Refreshes app state with the application context; reached only through
        // refreshAfterSessionReset.
        AppStateHelper.refresh(ApplicationContext.getAppContext());
    }

    private static void resetUpdateReminder() {

    }

    /**
     * Codes 3, 4, 6 and 9 are only logged; 72 and 100 log out; 16 and 17 store update state;
     * 999999 forces a full exit.
     */
    public static class SceneEndHandler implements ITNetSceneEnd {
        public static final int RCODE_LOGIN_IN_OTHER = 100;
        public static final int RCODE_NOT_LOGIN_LONG = 72;
        public static final int RCODE_ABSOLUTE_EXIT = 999999;
        public static final int RCODE_INVALID_3 = 3;
        public static final int RCODE_INVALID_4 = 4;
        public static final int RCODE_INVALID_6 = 6;
        public static final int RCODE_INVALID_9 = 9;

        public static final int RCODE_APP_UPDATE_16 = 16;
        public static final int RCODE_APP_UPDATE_17 = 17;

        /**
         * Casts every ended scene to NetSyncScene, relying on this listener being registered only
         * under type 128.
         */
        @Override
        public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
            com.dorvinia.cylavik.common.netwoker.scenes.NetSyncScene scene1;
            LogUtil.traceFormat(TAG, "NotifyReceiver sceneEnd errType = %s, errCode = %s, scene = %s", errType, errCode, scene);

            // Falls back to the config helper when no user is logged in, so the watchdog timestamp
            // below is kept per user or in config.
            SessionDBHelper helper = LzSession.getUserHelper();
            if (!helper.isLoggedIn()) {
                helper = LzSession.getConfigHelper();
            }
            scene1 = (com.dorvinia.cylavik.common.netwoker.scenes.NetSyncScene) scene;
            // Looper-started syncs switch the queue to background when no activity is active;
            // other syncs go through the watchdog checkpoint.
            if (scene1.isFromLooper()) {
                if (!ActivitiesManager.getInstance().isActivated()) {
                    CylaVikCore.getNetSceneQueue().setBackground(true);
                }
            } else {
                if (AppConfig.getInstance().netWatchDogEnabled != 0) {
                    long prev = helper.getLongValue(23, 0L);
                    long now = PlatformUtils.currentTimeSeconds();
                    LogUtil.logFormat(TAG, "check expired now:%d second:%d sub:%d", now, prev, (now - prev));
                    // Key 23 holds seconds and moves only after more than 1800 s; e.g. prev 1000
                    // and now 2900 gives 1900, so 2900 is stored, while now 2700 gives 1700 and
                    // keeps 1000.
                    if ((now - prev) > 30 * 60) {
                        helper.setValue(23, now);
                    }
                    LogUtil.log(TAG, "watch dog checkpoint");
                } else {
                    Logz.tag(TAG).e("NetStatWatchDog checkpoint, but appconfig is disable!");
                }
            }
            // The response rcode is read only when errType is 4; other error types end after the
            // checkpoint.
            if (errType == 4) {
                int rcode;
                rcode = ((syncresponse.SyncResponse) scene1.reqResp.getResponse()).pbResponse.getRcode();
                LogUtil.logFormat(TAG, "NotifyReceiver sync end rcode = %s", rcode);
                switch (rcode) {
                    case RCODE_INVALID_3:
                    case RCODE_INVALID_4:
                    case RCODE_INVALID_6:
                    case RCODE_INVALID_9: {
                        Logz.tag(TAG).e("error sync end: rcode = %s", rcode);
                        break;
                    }
                    case RCODE_NOT_LOGIN_LONG:
                    case RCODE_LOGIN_IN_OTHER: {

                        int hintWord;

                        if (rcode == RCODE_LOGIN_IN_OTHER) {
                            hintWord = R.string.account_login_in_other;
                        } else {
                            hintWord = R.string.account_not_login_long_time;
                        }

                        // The toast shows only while the app is activated, but logout always runs,
                        // and a live player triggers a state refresh after it.
                        if (ActivitiesManager.getInstance().isActivated()) {
                            ErrorToastUtil.showToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(hintWord));
                        }
                        CylaVikCore.logout();

                        // 未登录状态时，直播刷新处理
                        if (ModuleServiceUtil.LiveService.livePlayerModule.isLiving()) {
                            refreshAfterSessionReset();
                        }

                        break;
                    }
                    case RCODE_APP_UPDATE_16:
                    case RCODE_APP_UPDATE_17: {
                        // Key 26 stores the update code, key 28 the installed version code, and
                        // message state 1 marks a pending update before observers are notified.
                        LzSession.getConfigHelper().setValue(26, rcode);
                        LzSession.getConfigHelper().setValue(28, PackageUtils.getVersionCode(ApplicationContext.getAppContext()));
                        LzSession.getConfigHelper().setMsgState(1);
                        LogUtil.log(TAG, "rroe CylaVikCore.getStorage().setMsgState(1)");
                        CylaVikCore.getNotificationCenter().postNotification("newAppVersionChanged");
                        if (rcode == RCODE_APP_UPDATE_16) {
                            // Key 27 holds milliseconds, unlike the seconds in key 23; the
                            // reminder fires only in the background and after more than 86,400,000
                            // ms, e.g. with the last pop at 0 and now at 90,000,000.
                            long lastPop = LzSession.getConfigHelper().getLongValue(27, 0L);
                            long curTime = System.currentTimeMillis();
                            if (!ActivitiesManager.getInstance().isActivated()
                                    && curTime - lastPop > 24 * 3600 * 1000) {
                                LzSession.getConfigHelper().setValue(27, curTime);
                                remindUpdateLater();
                            }
                        } else {
                            // Code 17 opens the update screen from the application context, and
                            // only while the app is activated.
                            if (ActivitiesManager.getInstance().isActivated()) {
                                ApplicationContext.getAppContext().startActivity(UpdateVersionUtil.getUpdateVersionIntent(ApplicationContext.getAppContext(), rcode));
                            }
                        }
                        break;
                    }
                    case RCODE_ABSOLUTE_EXIT:
                        ActivitiesManager.getInstance().setAbsolutelyExit(ApplicationContext.getAppContext());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called from the code 16 branch; delegates to resetUpdateReminder.
     */
    static void remindUpdateLater() {
        resetUpdateReminder();
    }

    /**
     * Called after a forced logout while the live player is living; delegates to refreshAppState.
     */
    static void refreshAfterSessionReset() {
        refreshAppState();
    }
}
