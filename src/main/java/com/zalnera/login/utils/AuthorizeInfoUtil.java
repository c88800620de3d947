/*
 * Builds AuthorizeInfoBean request objects for account, password or auth-code, and third-party
 * bind logins, setting the network code that marks each kind.
 */
package com.zalnera.login.utils;

import android.text.TextUtils;

import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zalnera.login.beans.BindPlatformInfo;

public class AuthorizeInfoUtil {
    /**
     * Network codes written into each bean; they are public and not final, so the builders use
     * whatever value they hold when called.
     */
    public static int NETWORK_ACCOUNT = 20;
    public static int NETWORK_AUTH_CODE = 36;
    public static int NETWORK_BIND = 24;

    /**
     * 密码登录时构建需要的info  密码、验证码登录 都用的这个构建
     */
    public static AuthorizeInfoBean buildAuthCodeInfo(String account, String password, String authCode) {
        AuthorizeInfoBean bean = new AuthorizeInfoBean();
        bean.account = account;
        bean.password = password;
        // An empty or null authCode leaves the bean's auth code unset, yet the network is
        // NETWORK_AUTH_CODE either way, so password logins send the same code.
        if (!TextUtils.isEmpty(authCode)) {
            bean.setAuthCode(authCode);
        }
        bean.network = NETWORK_AUTH_CODE;
        return bean;
    }

    public static AuthorizeInfoBean buildBindPlatformInfo(int network, BindPlatformInfo platformInfo) {
        AuthorizeInfoBean bean = new AuthorizeInfoBean();
        bean.network = network;
        // The third-party open id doubles as the account and its token as the password;
        // platformInfo must be non-null.
        bean.account = platformInfo.getOpenId();
        bean.password = platformInfo.getToken();
        AuthorizeInfoBean.BindPlatform platform = new AuthorizeInfoBean.BindPlatform();
        platform.openId = platformInfo.getOpenId();
        platform.nickname = platformInfo.getNickname();
        platform.portrait = platformInfo.getPortrait();
        platform.gender = platformInfo.getGender();
        platform.expiresTime = platformInfo.getExpiresTime();
        platform.bindTime = platformInfo.getBindTime();
        platform.setUnionId(platformInfo.getUnionId());
        bean.bindPlatform = platform;
        return bean;
    }

    public static AuthorizeInfoBean buildAccountInfo(String account, String password) {
        AuthorizeInfoBean bean = new AuthorizeInfoBean();
        bean.account = account;
        bean.password = password;
        bean.network = NETWORK_ACCOUNT;
        return bean;
    }
}
