/*
 * Callback that performs the login step; OneLoginHandler.login invokes it when its view reports
 * ready.
 */
package com.zalnera.login.utils.oneloginutil;

public interface IOneLogin {
    void onLogin();
}
