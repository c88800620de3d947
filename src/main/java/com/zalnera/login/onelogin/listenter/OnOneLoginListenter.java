/*
 * Callbacks a one-click login flow calls to open the register, phone login, normal login or home
 * page with the current Activity, or to finish.
 */
package com.zalnera.login.onelogin.listenter;

import android.app.Activity;

import com.zalnera.login.beans.BindPlatformInfo;

/**
 * 一键登录接口
 */
public interface OnOneLoginListenter {

    void onToRegisterPage(Activity activity, String phoneNumber, BindPlatformInfo info);//打开注册页

    void onToPhoneLoginPage(Activity activity);//打开手机登录页

    void onToNormalLoginPage(Activity activity);//打开普通登录页

    void onToHomePage(Activity activity);//打开首页

    void onFinish();
}
