/*
 * Builds a JSON report of a share result for the EVENT_SHARE_INFO event, and maps share-platform
 * click ids to per-platform event names. Both are passed to UmsAgent with the application context.
 * The functions live in a stateless companion object, so calls need no setup or order.
 */
package com.zalnera.common.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.biz.share.ThirdPlatforReportKey
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject

class ShareReportUtils {


    companion object {
            /**
             * 发送分享信息
             * @param id 分享item的Id
             * @param status 分享 成功true 分享失败false
             * @param errCode 错误码 如果分享失败这个值必传
             * @param errMsg 错误信息 如果分享失败这个值必传
             * @param acc 累加器
             *
             */
             fun postShareInfoEvent(
             id: Long?,
             url: String?,
             status: Boolean,
             platform: Int,
             errCode: Int,
             errMsg: String?,
            type: ThirdPlatforReportKey? = ThirdPlatforReportKey.ShareUrl,
             acc: Int? = 1
        ) {
            MethodTracer.i(48573)
            try {
                val jsonObject = JSONObject()
                // A null type is written as 0; an omitted type defaults to ShareUrl.
                jsonObject.put("type", type?.value ?: 0)
                // A null id is written as 0.
                jsonObject.put("id", id ?: 0L)
                // org.json drops the key when the value is null, so a null url leaves "url" out.
                jsonObject.put("url",  url)
                jsonObject.put("status", status)
                jsonObject.put("platform", platform)
                // errCode and errMsg are added only on failure, so values passed with status true
                // are ignored.
                if (!status) {
                    jsonObject.put("errCode", errCode)
                    jsonObject.put("errMsg", errMsg)
                }
                // A null acc falls back to 1.
                UmsAgent.g(ApplicationContext.getAppContext(), "EVENT_SHARE_INFO", jsonObject.toString(), acc ?:1)
            } catch (e: Exception) {
                // Any exception is caught here, so the caller never sees a failure.
                Logz.e(e)
            }
            MethodTracer.o(48573)
        }

        /**
         * 发送 分享平台 的信息
         * @param id  ( QQ = 0, WEIXIN_SESSION = 1, QZONE = 4, WEIXIN_TIME_LINE = 8, COPY = 10)
         */
        @JvmStatic
         fun postSharePlatformClick( id: Int) {
            MethodTracer.i(48572)
            // Ids outside 0, 1, 4, 8 and 10 match no branch and report nothing. For example, 8
            // maps to EVENT_SHARE_WECHAT_FRIENDS.
            when (id) {
                0 -> UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_SHARE_QQ")
                1 -> UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_SHARE_WECHAT")
                4 -> UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_SHARE_QZONE")
                8 -> UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_SHARE_WECHAT_FRIENDS")
                10 -> UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_SHARE_COPY")
            }
            MethodTracer.o(48572)
        }
    }

}
