/*
 * Receives the result of a third-party login: registration data, a home page session, a session
 * needing phone binding, or cancel.
 */
package com.zalnera.login.otherslogin.listenters;

import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.otherslogin.PhoneBoundScene;

public interface OnOthersLoginListenter {

    void onToRegisterPage(String registerCode, BindPlatformInfo bindPlatformInfo);

    void onToHomePage(PPSessionUserInfo ppSessionUserInfo);

    void onToPhoneBind(PPSessionUserInfo sessionUserInfo, PhoneBoundScene scene);

    void onCancel();
}
