/*
 * Opens the login guide screen for different callers, each variant building its intent through
 * LoginGuideUtils and skipping the launch when that intent is null. A null activity or context
 * makes every launcher return without doing anything.
 */
package com.zalnera.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnera.login.LoginGuideUtils;
import com.zalnera.login.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;

public class LoginEntranceUtil {

    /**
     * 构建一个login intent ，用户使用者自定义
     */
    public static Intent createLoginIntent(Context context) {
        return LoginGuideUtils.getLoginIntent(context);
    }

    /**
     * 简单版本的启动入口
     * startLoginGuide
     */
    public static void startLoginGuideForResult(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = LoginGuideUtils.getLoginIntent(activity);
        if (intent != null) {
            // The result comes back to this activity's onActivityResult with the given request
            // code.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startLoginGuide(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = LoginGuideUtils.getLoginIntent(context);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void startLoginGuideWithType(Activity activity, String phone) {
        if (activity == null) {
            return;
        }
        // Passes from value 1 together with the phone, unlike the plain launchers.
        Intent intent = LoginGuideUtils.getLoginIntentWithFromAndPhone(activity, 1, phone);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void startLoginGuideWithFade(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = LoginGuideUtils.getLoginIntentWithFrom(activity, 1);
        if (intent != null) {
            activity.startActivity(intent);
            // Replaces the default transition with a fade; it must follow startActivity to apply
            // to this launch.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * @param alertMsg 提示信息
     */
    public static void startLoginWithAlert(Activity activity, String alertMsg) {
        if (activity == null) {
            return;
        }
        IVoiceCallModuleService mService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService;
        // A minimized voice call is torn down before leaving for login: the service is destroyed
        // and its floating window hidden.
        if (mService != null && mService.isVoiceCallMin(false, null)) {
            mService.onDestroy();//销毁service
            mService.hideCallMin(); //隐藏window
        }
        Intent intent = LoginGuideUtils.getLoginIntentWithFrom(activity, 1);
        // An empty alert adds no extra, so the login screen then receives no login_alert key.
        if (!TextUtils.isEmpty(alertMsg) && intent != null) {
            intent.putExtra("login_alert", alertMsg);
        }
        if (intent != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
