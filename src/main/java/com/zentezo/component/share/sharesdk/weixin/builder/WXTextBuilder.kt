/*
 * Turns a text share into a WeChat send request. The input is brought to one WXTextBean, and its
 * text goes into a WXTextObject that the SDK validates. The message and the request are then
 * filled from the bean and the scene string.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import com.zentezo.component.share.lzsharebase.bean.LzTextKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.bean.WXTextBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

/**
 * 微信文本分享构建类: builds the text request at once (WeiXinShareProxy.shareText sends it
 * straight away). Takes an LzTextKeyShare or a WXTextBean; anything else, or a text the SDK
 * refuses, throws like the other builders.
 */
object WXTextBuilder : WXBaseBuilder() {

    const val TAG = "WXTextBuilder"

    fun makeTextReq(any: Any?, scene: String?): SendMessageToWX.Req {
        this.scene = scene
        // An LzTextKeyShare is copied into a fresh bean (title, text, targetUrl), so both input
        // types follow the same path below.
        val bean = when (any) {
            is WXTextBean -> any
            is LzTextKeyShare -> WXTextBean().apply {
                title = any.title
                text = any.text
                targetUrl = any.targetUrl
            }
            else -> {
                val errMsg = "makeTextReq error param is Not WXTextBean or LzKeyShare obj=$any"
                ShareLogzUtil.logE(TAG, errMsg)
                throw Exception(errMsg)
            }
        }
        val textObj = WXTextObject()
        textObj.text = bean.text
        if (!textObj.checkArgs()) {
            val errMsg = "makeTextReq error checkArgs faile"
            ShareLogzUtil.logE(TAG, errMsg)
            throw Exception(errMsg)
        }
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        // A null title becomes empty; description and messageAction take the bean's values as they
        // are, null included.
        msg.title = bean.title ?: ""
        msg.description = bean.text
        msg.messageAction = bean.targetUrl
        val req = SendMessageToWX.Req()
        // The same scene string feeds both the transaction id, tagged "text", and the SDK scene.
        req.transaction = WXBuilderUtils.buildShareTransaction("text", scene)
        req.message = msg
        req.scene = WXBuilderUtils.getSceneType(scene)
        return req
    }
}
