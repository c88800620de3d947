package com.zalnera.login.utils.oneloginutil;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 一键登录状态监听回调接口
 */
public interface OneLoginInfoListener {

    /**
     * 授权页激活
     */
    void onAuthActivityCreate(@NonNull Activity activity);

    /**
     * 授权Task执行成功
     */
    void onAuthAttachSuccess(@NonNull IOneLogin iOneLogin);

    /**
     * 授权Task执行失败
     */
    void onAuthAttachFail();

    /**
     * 预取号成功
     */
    void onPreOrderSuccess( PreOrderResult result);

    /**
     * 预取号失败
     */
    void onPreOrderFail();

    /**
     * 获取手机号成功
     */
    void onPhoneNumber(@NonNull String phoneNumber);

    /**
     * 登录授权成功
     */
    void onLoginSuccess(@NonNull JSONObject jsonObject);

    /**
     * 登录授权失败
     */
    void onLoginFail(@NonNull String code, @NonNull String msg);

}
