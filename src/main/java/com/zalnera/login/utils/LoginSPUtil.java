/*
 * Persists the last login's type, avatar URL, nickname and account into the private
 * "login_information" preferences. saveLoginInfo logs the values, always writes the type, and
 * writes each string only when it is non-empty, so an empty value keeps whatever was saved before.
 * Each setter opens its own editor and commits with apply, which writes asynchronously. Failures
 * are logged rather than thrown.
 */
package com.zalnera.login.utils;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LoginSPUtil {


    /**
     * Example: saveLoginInfo(ctx, 2, "", "nick", null) stores loginType 2 and loginName "nick" but
     * leaves loginAvatar and loginAccount untouched. The log line includes all four values.
     */
    public static void saveLoginInfo(Context context, int type, String url, String name, String account) {
        MethodTracer.i(29703);
        PPLogUtil.logFormatted("LoginSPUtil saveLoginInfo type=%s , url=%s , name=%s , account=%s ", type, url, name, account);
        saveLoginType(context, type);
        if (!TextUtils.isEmptyOrNull(url)) {
            saveLoginAvatar(context, url);
        }
        if (!TextUtils.isEmptyOrNull(name)) {
            saveLoginName(context, name);
        }
        if (!TextUtils.isEmptyOrNull(account)) {
            saveLoginAccount(context, account);
        }
        MethodTracer.o(29703);
    }
    /**
     * 保存用户登录账号信息
     * @param context
     */
    public static void saveLoginAccount(Context context ,String account) {
        MethodTracer.i(29702);
        try {
            // All four setters use this same file name, so the keys loginAccount, loginAvatar,
            // loginName and loginType live in one preferences file.
            context.getSharedPreferences(
                    "login_information", Context.MODE_PRIVATE)
                    .edit()
                    .putString("loginAccount", account)
                    .apply();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(29702);
    }

    /**
     * 保存用户头像
     * @param context
     */
    public static void saveLoginAvatar(Context context ,String url) {
        MethodTracer.i(29700);
        try {
            context.getSharedPreferences(
                    "login_information", Context.MODE_PRIVATE)
                    .edit()
                    .putString("loginAvatar", url)
                    .apply();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(29700);
    }
    /**
     * 保存用户登录昵称
     * @param context
     */
    public static void saveLoginName(Context context ,String name) {
        MethodTracer.i(29701);
        try {
            context.getSharedPreferences(
                    "login_information", Context.MODE_PRIVATE)
                    .edit()
                    .putString("loginName", name)
                    .apply();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(29701);
    }

    /**
     * 保存用户登录类型
     * @param context
     */
    public static void saveLoginType(Context context ,int type) {
        MethodTracer.i(29699);
        try {
            // Stored with putInt, so loginType must be read back as an int; reading it as a string
            // would throw ClassCastException.
            context.getSharedPreferences(
                    "login_information", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("loginType", type)
                    .apply();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(29699);
    }
}
