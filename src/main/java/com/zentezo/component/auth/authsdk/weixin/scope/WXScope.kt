/*
 * Holds the WeChat scope string for requesting the user's profile.
 */
package com.zentezo.component.auth.authsdk.weixin.scope

object WXScope {
    /**
     * 获取用户个人信息
     */
    const val UserInfo = "snsapi_userinfo"
}
