/*
 * Builds login-page intents by delegating to LoginAndRegisterActivity, and the two start methods
 * also launch them from the given context. Each method brackets its work with paired
 * MethodTracer.i/o calls that share one number.
 */
package com.zalnera.login;

import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.activitys.LoginAndRegisterActivity;

/**
 * 登陆入口工具类
 */
public class LoginGuideUtils {

    /**
     * 获取登录入口intent
     *
     * @return intent
     */
    public static Intent getLoginIntent(Context context) {
        MethodTracer.i(28971);
        Intent intent = LoginAndRegisterActivity.getLoginIntent(context);
        MethodTracer.o(28971);
        return intent;

    }

    public static Intent getLoginIntentWithFrom(Context context, int where_from) {
        MethodTracer.i(28973);
        Intent intent = LoginAndRegisterActivity.getLoginIntent(context, where_from);
        MethodTracer.o(28973);
        return intent;
    }

    public static Intent getLoginIntentWithFromAndPhone(Context context, int where_from, String phone) {
        MethodTracer.i(28974);
        Intent intent = LoginAndRegisterActivity.getLoginIntent(context, where_from, phone);
        MethodTracer.o(28974);
        return intent;
    }

    /**
     * 启动登陆
     */
    public static void startLoginActivity(Context context) {
        MethodTracer.i(28969);
        // getLoginIntent returns null while a login page is already in the foreground, so this
        // null check keeps a second copy from being started.
        Intent intent = getLoginIntent(context);
        if (intent != null) {
            context.startActivity(intent);
        }
        MethodTracer.o(28969);
    }

    /**
     * 启动无关场景登录
     * @param keySourceFrom 来源标识
     */
    public static void startFreeLogin(Context context, String keySourceFrom) {
        MethodTracer.i(28970);
        // Free login tags the intent with the close-login scene instead of the home scene; null
        // again means the login page is already in front.
        Intent intent = LoginAndRegisterActivity.getFreeLoginIntent(context, keySourceFrom);
        if (intent != null) {
            context.startActivity(intent);
        }
        MethodTracer.o(28970);
    }

}
