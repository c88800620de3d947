/*
 * Callbacks: one finish signal and four page-routing hooks that each take the Activity; the
 * register hook also gets a string and BindPlatformInfo.
 */
package com.zalnera.base.listeners;

import android.app.Activity;

import com.zalnera.login.beans.BindPlatformInfo;

public interface OnOneLoginListenter {
    void onFinish();

    void onToHomePage(Activity activity);

    void onToNormalLoginPage(Activity activity);

    void onToPhoneLoginPage(Activity activity);

    void onToRegisterPage(Activity activity, String str, BindPlatformInfo bindPlatformInfo);
}
