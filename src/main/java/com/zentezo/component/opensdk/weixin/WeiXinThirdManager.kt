/*
 * Holds the WeChat app id and secret; WXHandlerActivity reads appId.
 */
package com.zentezo.component.opensdk.weixin

/**
 * 微信三方登录 需要开通微信功能可导入此包
 */
class WeiXinThirdManager {

    companion object {
        var appId: String? = null
        var appSecret: String? = null
    }
}
