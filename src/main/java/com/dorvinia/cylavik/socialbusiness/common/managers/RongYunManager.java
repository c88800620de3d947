/*
 * A singleton that runs the RongIM client connection. It initialises the client with an app key,
 * republishes connection-status changes and read receipts on EventBus, and connects with either a
 * stored session token or a token fetched from the server. It is its own connect callback, so
 * connect results arrive in onSuccess, onError and onTokenIncorrect. These reset or raise the
 * retry counters, forward the result to the single stored OnConnectCallBack and report a result
 * code. register2 must run before a RongYunConnectEvent is posted, because it is what subscribes
 * this object to EventBus.
 */
package com.dorvinia.cylavik.socialbusiness.common.managers;

import android.content.Context;
import android.text.TextUtils;

import com.zentezo.zalnera.socialbusiness.kotlin.common.report.StatReporter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.executor.TriggerExecutorRunner;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.RongYunTokenScene;
import com.dorvinia.cylavik.socialbusiness.message.models.events.ConnectionStatusEvent;
import com.dorvinia.cylavik.socialbusiness.message.models.events.MessageReceivedEvent;
import com.dorvinia.cylavik.socialbusiness.message.models.events.RongYunConnectEvent;
import com.dorvinia.cylavik.socialbusiness.message.models.db.MessageDbManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RongYunManager extends RongIMClient.ConnectCallback {
    /**
     * Counts token-fetch attempts since the last connect result; a connect success or error,
     * logout2, or reaching the limit sets it back to 0.
     */
    private int tryConnectTimes = 0;
    /**
     * Retries after onError, capped at 2; it is reset on each successful connect.
     */
    private int errorRetryTimes = 0;
    /**
     * The key last passed to initClient or resetClient, kept in a static field so it can be read
     * without the instance.
     */
    public static String appKey = "";
    /**
     * Non-null while a token fetch is running; this is what stops a second fetch from starting at
     * the same time.
     */
    private RongYunTokenScene tokenScene;
    /**
     * Only one callback is kept: connect with a non-null callback replaces it, and connect with
     * null keeps the old one.
     */
    private OnConnectCallBack connectCallBack;
    //连接状态监听
    private RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            Logger.i("[RongIMClient] OnSessionuserChangedListenerImpl ConnectionStatusListener status = [%s, %s]", connectionStatus.getValue(), connectionStatus.getMessage());
            EventBus.getDefault().post(new ConnectionStatusEvent(connectionStatus));
        }

    };
    //消息已读监听
    private RongIMClient.ReadReceiptListener readReceiptListener = new RongIMClient.ReadReceiptListener() {
        @Override
        public void onReadReceiptReceived(Message message) {
            Logz.tag("recv_receipt").i("onReadReceiptReceived :%s", message.getMessageId());
            // A read receipt updates the stored message and, once that database task succeeds,
            // posts a MessageReceivedEvent.
            saveReceivedMessage(message);
        }

        @Override
        public void onMessageReceiptRequest(Conversation.ConversationType columnType, String s, String s1) {

        }

        @Override
        public void onMessageReceiptResponse(Conversation.ConversationType columnType, String s,
                                             String s1, HashMap<String, Long> map) {

        }
    };

    public interface OnConnectCallBack {
         void onSuccess();

         void onError(RongIMClient.ErrorCode errorCode);
    }


    private static class InstanceHolder {
        /**
         * Built once, on the first getInstance call, through Java class initialisation.
         */
        private static final RongYunManager INSTANCE = new RongYunManager();
    }

    public void register2() {
        // EventBus throws if the same subscriber registers twice, so this must be called only
        // once.
        EventBus.getDefault().register(this);

        RongIMClient.setConnectionStatusListener(connectionStatusListener);

        RongIMClient.setReadReceiptListener(readReceiptListener);
    }

    public static RongYunManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * 初始化融云
     */
    public void initClient(Context context, String appKey) {
        Logz.d("initClient :%s", appKey);
        RongIMClient.init(context, appKey);
        RongYunManager.appKey = appKey;
    }

    /**
     * 重置融云初始化
     */
    public void resetClient(Context context, String appKey) {
        Logz.i("againResetInitClient");
        // The key is switched before the client is re-initialised; if a user is logged in, a
        // forced token fetch follows.
        RongIMClient.getInstance().switchAppKey(appKey);
        RongIMClient.init(context, appKey);
        if (SessionManager.getInstance().isLoggedIn()) {
            requestTokenAndConnect(true);
        }
        RongYunManager.appKey = appKey;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(RongYunConnectEvent event) {
        // Runs on the main thread, as set by the Subscribe annotation.
        connectIfLoggedIn();
    }

    private void saveReceivedMessage(Message message) {
        // A null receipt message is ignored and no event is posted.
        if (message == null) return;

        RxDB.execute(new RxDB.DbTask<Boolean>() {
            @Override
            public Boolean setData() {
                return MessageDbManager.getInstance().updateMessage(message);
            }

            @Override
            public void onSucceed(Boolean b) {
                super.onSucceed(b);
                // Posted whether updateMessage returned true or false.
                EventBus.getDefault().post(new MessageReceivedEvent(message));
            }
        });
    }

    public void connect(long timeout, OnConnectCallBack callBack) {
        if (callBack != null) {
            this.connectCallBack = callBack;
        }
        // The stored callback hears the result only through the connect callbacks; if RongYun is
        // disabled, nothing is called.
        connectIfLoggedIn();
    }


    public void logout2() {
        // Resets the counter so the next login starts with a full set of fetch attempts.
        tryConnectTimes = 0;
        RongIMClient.getInstance().logout();
    }

    private void connectIfLoggedIn() {
        // When RongYun is disabled, nothing happens and no callback is told.
        if (AppConfig.getInstance().isRongYunEnabled()) {
            String token = SessionManager.getInstance().getToken();
            // A stored session token is tried first; a server token is only requested for a
            // logged-in user when none is stored.
            if (!TextUtils.isEmpty(token)) {
                connectWithToken(token, this);
            } else if (SessionManager.getInstance().isLoggedIn()) {
                requestTokenAndConnect(true);
            }
        }
    }

    private void requestTokenAndConnect(final boolean force) {
        // Posting to the main thread keeps changes to tryConnectTimes and tokenScene on one
        // thread.
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                tryConnectTimes++;
                Logger.i("[RongIMClient] requestRongYunTokenAndConnect tryConnectRongCloudTimes = %s", tryConnectTimes);
                // When a scene is already running this call only raises the count. At the third
                // call in a row with no connect result no fetch is made; the count is reset and
                // the callback is told of the failure.
                if (tryConnectTimes < 3 && tokenScene == null) {
                    tokenScene = new RongYunTokenScene(force);
                    NetSceneManager.getSceneQueue().addSceneEnd(tokenScene.getOp(), new ITNetSceneEnd() {
                        @Override
                        public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
                            // The listener removes itself first, so it handles at most one scene
                            // end.
                            NetSceneManager.getSceneQueue().removeSceneEnd(tokenScene.getOp(), this);
                            // Ends from other scenes with the same op are ignored.
                            if (tokenScene == scene) {
                                boolean ok = false;
                                String token = "";
                                if (errType == 0) {
                                    token = tokenScene.response.getResponse().data.getRongYunToken();
                                    if (!TextUtils.isEmpty(token)) {
                                        ok = true;
                                    }
                                    if (ok) {
                                        connectWithToken(token, RongYunManager.this);
                                    }
                                }
                                //token 为空或网络错误时再次获取 token
                                tokenScene = null;
                                if (!ok) {
                                    // Example: fetch 1 fails, so the count goes to 2 and fetch 2
                                    // starts; fetch 2 fails, so the count reaches 3 with no scene
                                    // running, the count resets to 0 and the callback gets
                                    // UNKNOWN.
                                    requestTokenAndConnect(force);
                                    Logger.i("[RongIMClient] requestRongYunTokenAndConnect is fail requestRongYunTokenAndConnect again  force is %b", force);
                                }
                            }
                        }
                    });
                    NetSceneManager.getSceneQueue().doScene(tokenScene);
                } else if (tokenScene == null) {
                    // Resetting here lets a later call start a new round of up to two fetches.
                    tryConnectTimes = 0;
                    if (connectCallBack != null) {
                        connectCallBack.onError(RongIMClient.ErrorCode.UNKNOWN);
                    }
                }
            }
        });
    }

    private void connectWithToken(String token, RongIMClient.ConnectCallback callback) {
        // The shown callers pass this object, so the result comes back through onSuccess, onError
        // or onTokenIncorrect.
        RongIMClient.connect(token, callback);
    }

    @Override
    public void onTokenIncorrect() {

        Logger.i("[RongIMClient] connect onTokenIncorrect tryConnectRongCloudTimes = %s", tryConnectTimes);
        // A rejected token starts a forced fetch, and that fetch counts toward the same attempt
        // limit.
        requestTokenAndConnect(true);
        // A fixed code is reported for this case; success reports 0 and errors report their own
        // value.
        StatReporter.INSTANCE.reportConnectResult(31004);
    }

    @Override
    public void onSuccess(String s) {
        tryConnectTimes = 0;
        // Success restores the full set of error retries and fetch attempts.
        errorRetryTimes = 0;
        Logger.i("[RongIMClient] connect onSuccess s = %s", s);
        if (connectCallBack != null) {
            connectCallBack.onSuccess();
        }
        StatReporter.INSTANCE.reportConnectResult(0);

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // errorRetryTimes is not reset here, so at most two delayed retries happen until the next
        // success.
        tryConnectTimes = 0;
        Logger.i("[RongIMClient] connect onError errorCode = %s", String.format("[%s, %s]",
                errorCode.getValue(), errorCode.getMessage()));
        if (connectCallBack != null) {
            connectCallBack.onError(errorCode);
        }
        if (errorRetryTimes < 2) {
            errorRetryTimes++;
            TriggerExecutor triggerExecutor = new TriggerExecutor() {
                @Override
                public boolean execute() {
                    connectIfLoggedIn();
                    return false;
                }
            };
            // After 1000 ms on the background executor the connect is tried again, using the
            // stored token if there is one. Example: the first and second errors each schedule a
            // retry, and the third schedules none.
            TriggerExecutorRunner.run(triggerExecutor, ThreadPoolHelper.getBackgroundExecutor(), 1000L);
        }
        StatReporter.INSTANCE.reportConnectResult(errorCode.getValue());
    }
}
