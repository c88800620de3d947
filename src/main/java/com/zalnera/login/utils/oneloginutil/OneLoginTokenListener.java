/*
 * Receives the outcome of forceGetToken or validateToken: either a phone number (possibly empty)
 * with the handler, or failure.
 */
package com.zalnera.login.utils.oneloginutil;

public interface OneLoginTokenListener {
    void onTokenValidate(String phone, OneLoginHandler handler);
    void onTokenFail();
}
