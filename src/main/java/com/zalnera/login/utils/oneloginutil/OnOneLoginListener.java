/*
 * Receives a OneLoginView's outcome: either ready, with an IOneLogin to run, or failure.
 */
package com.zalnera.login.utils.oneloginutil;

public interface OnOneLoginListener {
    void onLoginReady(IOneLogin login);
    void onLoginFail();
}
