/*
 * Opens app pages from a URL-encoded JSON action string. It decodes the string, parses it with
 * Action.parseJson, may rewrite the parsed action's url query, and hands the result to the host
 * action service. The three open methods differ only in that query step: openActionWithParams adds
 * encoded parameters through Uri.Builder, openActionWithQuery appends raw "&key=value" text, and
 * openActionWithoutParameter rebuilds the query without one named key. openGameRoomReport feeds
 * the host's report action string into openActionWithParams. Decode, parse and dispatch errors are
 * caught and logged, so none of them reaches the caller.
 */
package com.zalnera.common.utils

import android.content.Context
import android.net.Uri
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.lzlogan.Logz
import java.net.URLDecoder
import org.json.JSONObject

object ActionJumpUtils {

    fun openGameRoomReport(
        context: Context,
        liveId: Long,
        targetUserId: Long,
        source: Int
    ) {

        ModuleServiceUtil.HostService.hostModuleService.run {
            // When the host supplies no report action string, nothing is opened.
            gameRoomReportActionString?.run {
                openActionWithParams(context, gameRoomReportActionString, mapOf(
                    "liveId" to liveId.toString(),
                    "userId" to targetUserId.toString(),
                    "source" to source.toString()
                ))
            }
        }

    }


    /**
     * 利用appAction做页面跳转
     *
     */
    fun openActionWithParams(
        context: Context,
        actionJson: String,
        actionParams: Map<String, Any>? = null,
    ) {
        // Null or empty input returns before any decoding, so nothing is logged.
        if (TextUtils.isNullOrEmpty(actionJson)) {
            return
        }
        try {
            val decode = URLDecoder.decode(actionJson, "utf-8")
            val parseJson = Action.parseJson(JSONObject(decode), "")
            parseJson?.run {
                if (!this.url.isNullOrEmpty()) {
                    val uriBuilder = Uri.parse(this.url).buildUpon()
                    actionParams?.run {
                        keys.forEach {
                            val value = get(it)
                            uriBuilder.appendQueryParameter(it, value.toString())
                        }
                    }
                    this.url = uriBuilder.build().toString()
                }
            }
            ModuleServiceUtil.HostService.actionService.action(parseJson, context)
        } catch (e: Throwable) {
            Logz.e(e)
        }
    }

    /**
     * 利用appAction做页面跳转
     *
     */
    fun openActionWithQuery(
        context: Context,
        actionJson: String,
        actionParams: Map<String, Any?>? = null,
    ) {
        // Unlike openActionWithParams there is no empty check here; an empty string fails in the
        // JSONObject constructor and is only logged.
        try {
            val decode = URLDecoder.decode(actionJson, "utf-8")
            val parseJson = Action.parseJson(JSONObject(decode), "")

            parseJson?.run {
                if (!this.url.isNullOrEmpty()) {
                    val query = StringBuilder()
                    actionParams?.run {
                        keys.forEach {
                            query.append("&$it=${this[it]}")
                        }
                    }
                    this.url = this.url + query
                }
            }
            ModuleServiceUtil.HostService.actionService.action(parseJson, context)
        } catch (e: Throwable) {
            Logz.e(e)
        }
    }

    /**
     * 利用appAction做页面跳转
     *
     */
    fun openActionWithoutParameter(
        context: Context,
        actionJson: String,
        parametersToRemove: String,
    ) {
        if (TextUtils.isNullOrEmpty(actionJson)) {
            return
        }
        try {
            val decode = URLDecoder.decode(actionJson, "utf-8")
            val parseJson = Action.parseJson(JSONObject(decode), "")

            parseJson?.run {
                if (!this.url.isNullOrEmpty()) {

                    val url = Uri.parse(this.url)
                    val uriBuilder = url.buildUpon()
                    uriBuilder.clearQuery()
                    url.queryParameterNames.forEach { key ->
                        if(parametersToRemove != key) {
                            url.getQueryParameters(key)?.forEach { value ->
                                uriBuilder.appendQueryParameter(key, value)
                            }
                        }
                    }
                    this.url = uriBuilder.build().toString()
                }
            }
            ModuleServiceUtil.HostService.actionService.action(parseJson, context)
        } catch (e: Throwable) {
            Logz.e(e)
        }
    }
}
