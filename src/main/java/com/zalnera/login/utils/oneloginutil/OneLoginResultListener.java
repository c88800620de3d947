/*
 * Receives login outcomes from OneLoginHandler.login: possibly the masked number first, then
 * either success with the SDK result or failure with an error code and message.
 */
package com.zalnera.login.utils.oneloginutil;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface OneLoginResultListener {
    void onPhoneNumber(String phone);
    void onLoginSuccess(@NonNull JSONObject jSONObject);
    void onLoginFail(@NonNull String errorCode, @NonNull String msg);
}
