/*
 * Helpers shared by the WeChat share builders: map a scene string to an SDK scene constant, build
 * transaction ids, and turn a file path into a URI WeChat can read. buildShareTransaction and
 * isShareTransaction work as a pair, because only ids built with a non-null type contain the
 * "_share" marker that the check looks for.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.zentezo.component.share.lzsharebase.utils.UriUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 微信分享参数构造帮助类
 */
object WXBuilderUtils {

    fun getSceneType(scene: String?): Int {
        MethodTracer.i(64819)
        // Null or any unrecognised scene falls back to a chat session, so callers always get a
        // valid scene constant.
        val value = when (scene) {
            "session" -> SendMessageToWX.Req.WXSceneSession
            "moments" -> SendMessageToWX.Req.WXSceneTimeline
            "favorite" -> SendMessageToWX.Req.WXSceneFavorite
            else -> SendMessageToWX.Req.WXSceneSession
        }
        MethodTracer.o(64819)
        return value
    }

    private fun checkAndroidNotBelowN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    fun buildShareTransaction(type: String?, scene: String?): String? {
        MethodTracer.i(64820)
        if (type == null) {
            // With no type the id is just the current millis, which has no "_share" marker, so
            // isShareTransaction returns false for it.
            val value = System.currentTimeMillis().toString()
            MethodTracer.o(64820)
            return value
        }
        // For example, type "musicVideo", scene "moments" and millis 123 give
        // "musicVideo123_share_moments"; a null scene is joined in as "null".
        val value = type + System.currentTimeMillis() + "_share" + "_" + scene
        MethodTracer.o(64820)
        return value
    }

    /**
     * Android N及以上时，把文件路径转换为提供给微信的Uri，
     * 无法转换时返回原来的路径
     */
    fun getFileUri(context: Context?, filePath: String?): String? {
        MethodTracer.i(64822)
        // Below Android N, or with no context, the path is returned unchanged, as it is when
        // UriUtils gives null.
        if (checkAndroidNotBelowN() && context != null) {
            val fileXUri = UriUtils.getFileUri(context, filePath, "com.tencent.mm")
            if (fileXUri != null) {
                val value = fileXUri.toString()
                MethodTracer.o(64822)
                return  value
            }
        }
        MethodTracer.o(64822)
        return filePath
    }

    fun isShareTransaction(transaction: String?): Boolean {
        MethodTracer.i(64821)
        if (TextUtils.isEmpty(transaction)) {
            MethodTracer.o(64821)
            return false
        }
        val value = transaction!!.contains("_share")
        MethodTracer.o(64821)
        return value
    }
}
