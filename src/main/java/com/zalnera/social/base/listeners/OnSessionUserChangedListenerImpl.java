/*
 * Reacts to the session user logging in or out by passing the user id to the chat connection,
 * event tracking, RDS reporting, logging and push components, and by clearing those ids on logout.
 * One lazily built instance serves both as the session listener and as the connection callback
 * that onSessionUserLogin hands to RongYunManager. The connection result comes back through
 * onSuccess or onError, and each of them rewrites the shared static
 * RYMessageUtil.messageSyncEnabled flag.
 */
package com.zalnera.social.base.listeners;

import com.zentezo.component.push.lzpushsdk.PushSdkManager;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.BaseSessionDBConstantPP;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.rds.RDSAgent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

import io.rong.imlib.RongIMClient;

public class OnSessionUserChangedListenerImpl implements SessionDBHelper.OnSessionUserChangedListener, RongYunManager.OnConnectCallBack {

    public static OnSessionUserChangedListenerImpl getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, on the first
     * getInstance call, and JVM class initialization makes that creation happen once, even across
     * threads.
     */
    private static abstract class InstanceHolder {
        private static final OnSessionUserChangedListenerImpl INSTANCE = new OnSessionUserChangedListenerImpl();

        static OnSessionUserChangedListenerImpl getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Runs only while INSTANCE is being built, so RongYunManager.registerListeners is called a
     * single time per class loader.
     */
    private OnSessionUserChangedListenerImpl() {
        RongYunManager.registerListeners();
    }

    @Override
    public void onSessionUserLogin(long newSessionUserId) {
        MethodTracer.i(26397);
        Logz.tag("[RongIMClient]").i("onSessionUserLogin");
        // Passing this makes the connection outcome arrive in onSuccess or onError below.
        RongYunManager.connectRongCloud(newSessionUserId, this);
        SpiderBuriedPointManager.get().login(String.valueOf(newSessionUserId));
        RDSAgent.setUserId(String.valueOf(newSessionUserId));
        // The tracking and RDS user ids above are set unconditionally; the log user id and the
        // business id are set only when LoginUserInfoUtil reports a logged-in state.
        if (LoginUserInfoUtil.isLoggedIn()) {
            Logz.setUserId(newSessionUserId);
            String bizId = LoginUserInfoUtil.getSessionValue(BaseSessionDBConstantPP.ID_WAVEBAND, "");
            // A missing or empty stored value leaves the RDS business id unchanged.
            if (!TextUtils.isNullOrEmpty(bizId)) {
                RDSAgent.setBizId(bizId);
                Logz.d(bizId);
            }
        }
        PushSdkManager.getInstance().frushToken(String.valueOf(newSessionUserId));
        MethodTracer.o(26397);
    }

    @Override
    public void onSessionUserLogout(long preSessionUserId) {
        MethodTracer.i(26398);
        Logz.tag("[RongIMClient]").i("onSessionUserLogout");
        // Clears each id that login sets, using empty strings for RDS and 0 for the log user id,
        // whatever state login left.
        RongYunManager.disConnectRongCloud(null);
        SpiderBuriedPointManager.get().logout();
        RDSAgent.setUserId("");

        RDSAgent.setBizId("");
        Logz.d("");
        Logz.setUserId(0L);
        MethodTracer.o(26398);
    }

    @Override
    public void onSuccess() {
        MethodTracer.i(26399);
        Logz.tag("[RongIMClient]").i("OnSessionUserChangedListenerImpl onSuccess");
        // A successful connection always turns message sync off.
        RYMessageUtil.messageSyncEnabled = false;
        MethodTracer.o(26399);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        MethodTracer.i(26400);
        Logz.tag("[RongIMClient]").i("OnSessionUserChangedListenerImpl onError");
        // Sync is turned on only for RC_CONN_USER_BLOCKED; every other error code turns it off.
        RYMessageUtil.messageSyncEnabled = RongIMClient.ErrorCode.RC_CONN_USER_BLOCKED.equals(errorCode);
        SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "connect", errorCode.getValue(), errorCode.getMessage());
        MethodTracer.o(26400);
    }
}
