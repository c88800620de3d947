/*
 * Handles logouts that come from outside the user's control: a forced logout, a session ended by a
 * login on another phone, and a frozen account. Each entry point does nothing without a session,
 * logs out through the host service, exits live and then opens the login screen with an alert if
 * the host is active. Otherwise it records a pending logout with its type and message, which
 * checkPendingLogout replays once the host is active again.
 */
package com.zalnera.login.utils;

import android.text.TextUtils;

import com.zalnera.base.ext.StringExtKt;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.zalnera.login.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.PageFragmentTaskManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 登出相关逻辑
 */
public class AuthorizeLogoutDispatcher {

    /**
     * 因为登出，app不在前台是，需要暂存登出状态，下次进入前台时，检查这个状态，做出登出操作
     */
    private static volatile boolean pendingLogout;
    /**
     * Alert text for type 1 only; clearPendingLogout leaves it in place, and type 2 shows the
     * frozen-account string instead.
     */
    private static String pendingLogoutMessage;//登出原因

    /**
     * 1 for forced or session-out logouts, 2 for a frozen account; checkPendingLogout ignores any
     * other value but still clears the pending flag.
     */
    private static volatile int logoutType;

    /**
     * 检查是否有登出信息需要处理
     */
    public static void checkPendingLogout() {
        // Both conditions must hold, so a pending logout waits while the host is inactive and is
        // replayed on a later call. A null message shows as an empty string.
        if (pendingLogout && ModuleServiceUtil.HostService.hostModuleService.isActivated()) {
            Logz.tag("LogoutDispatcher").i("\u68c0\u67e5\u51fa\u767b\u51fa\u72b6\u6001,by type %s", logoutType);
            switch (logoutType) {
                case 1:
                    LoginEntranceUtil.startLoginWithAlert(ActivityTaskManager.getInstance().getTopActivity(), pendingLogoutMessage == null ? "" : pendingLogoutMessage);
                    break;
                case 2:
                    LoginEntranceUtil.startLoginWithAlert(ActivityTaskManager.getInstance().getTopActivity(), ApplicationContext.getAppContext().getString(R.string.account_frozened));
                    break;
            }
            clearPendingLogout();
        }
    }


    public static void logoutByForce(LZModelsPtlbuf.Prompt prompt, String message) {
        if (!LoginUserInfoUtil.isLoggedIn()) {
            Logz.tag("LogoutDispatcher").i("no session...");
            return;
        }
        // Any earlier pending logout is dropped first, so only the latest reason can be replayed.
        clearPendingLogout();
        logoutType = 1;
        Logz.i("Push GoodBye, reason=login in other phone logoutByForce");
        IHostModuleService iHostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        iHostModuleService.logoutForce();
        ModuleServiceUtil.LiveService.myLiveModuleService.exitLive();
        Logz.tag("LogoutDispatcher").i("logout reset complete,ready to home");
        // A server prompt takes precedence: it is shown and the login screen is not opened here.
        // With no prompt, an empty message falls back to the login-in-other string.
        if (iHostModuleService.isActivated()) {
            if (prompt != null) {
                Logz.tag("LogoutDispatcher").i("hasPrompt,ready return type= " + prompt.getType() + ", msg=" + prompt.getMsg());
                PromptUtil.getInstance().showPrompt(prompt);
                return;
            }
            Logz.tag("LogoutDispatcher").i("gotoHomeActivity");
            //跳转登录
            LoginEntranceUtil.startLoginWithAlert(ActivityTaskManager.getInstance().getTopActivity(), TextUtils.isEmpty(message) ? ApplicationContext.getAppContext().getString(R.string.account_login_in_other) : message);
        } else {
            Logz.tag("LogoutDispatcher").i("\u6682\u5b58\u767b\u51fa\u72b6\u6001,by type %s", logoutType);
            pendingLogoutMessage = TextUtils.isEmpty(message) ? ApplicationContext.getAppContext().getString(R.string.account_login_in_other) : message;
            pendingLogout = true;
        }
    }

    public static void logoutByFrozenAccount() {
        if (!LoginUserInfoUtil.isLoggedIn()) {
            Logz.tag("LogoutDispatcher").i("no session...");
            return;

        }
        clearPendingLogout();
        logoutType = 2;
        Logz.i("Push GoodBye, reson=your account has been frozen");
        IHostModuleService iHostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        // Uses the host's plain logout, where the other two entry points call logoutForce.
        iHostModuleService.logout();
        ModuleServiceUtil.LiveService.myLiveModuleService.exitLive();
        Logz.tag("LogoutDispatcher").i("logout reset complete,ready to home");
        if (iHostModuleService.isActivated()) {
            Logz.tag("LogoutDispatcher").i("gotoHomeActivity");
            //跳转登录
            LoginEntranceUtil.startLoginWithAlert(ActivityTaskManager.getInstance().getTopActivity(), ApplicationContext.getAppContext().getString(R.string.account_frozened));
        } else {
            Logz.tag("LogoutDispatcher").i("\u6682\u5b58\u767b\u51fa\u72b6\u6001,by type %s", logoutType);
            // No message is stored because type 2 always shows the frozen-account string.
            pendingLogout = true;
        }

    }

    /**
     * 其他手机登录
     */
    public static void logoutBySessionOut(String message) {
        if (!LoginUserInfoUtil.isLoggedIn()) {
            Logz.tag("LogoutDispatcher").i("no session...");
            return;

        }
        // Unsubscribes the per-user push topic while the user id is still read from the current
        // session, before the host logout runs.
        ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("GLOBAL_ROMA_TOPIC_" + LoginUserInfoUtil.getUserId());
        clearPendingLogout();
        logoutType = 1;
        Logz.i("Push GoodBye, reason=login in other phone logoutBySessonOut");
        IHostModuleService iHostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        iHostModuleService.logoutForce();
        ModuleServiceUtil.LiveService.myLiveModuleService.exitLive();
        // Unlike the other entry points, this also dismisses every page fragment.
        PageFragmentTaskManager.INSTANCE.dismissAll();
        Logz.tag("LogoutDispatcher").i("logout reset complete,ready to home");
        if (iHostModuleService.isActivated()) {
            Logz.tag("LogoutDispatcher").i("gotoHomeActivity");
            //跳转登录
            LoginEntranceUtil.startLoginWithAlert(ActivityTaskManager.getInstance().getTopActivity(), StringExtKt.isNotNull(message) ? message : ApplicationContext.getAppContext().getString(R.string.account_login_in_other));
        } else {
            Logz.tag("LogoutDispatcher").i("\u6682\u5b58\u767b\u51fa\u72b6\u6001,by type %s", logoutType);
            // The message is kept only if StringExtKt.isNotNull accepts it; otherwise the
            // login-in-other string is stored.
            pendingLogoutMessage = StringExtKt.isNotNull(message) ? message : ApplicationContext.getAppContext().getString(R.string.account_login_in_other);
            pendingLogout = true;
        }
    }

    /**
     * 清楚登出暂存数据
     */
    private static void clearPendingLogout() {
        // Resets only the flag; logoutType and the message stay until they are overwritten.
        pendingLogout = false;
    }


}
