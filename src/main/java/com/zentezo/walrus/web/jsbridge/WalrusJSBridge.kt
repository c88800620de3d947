/*
 * Handles bridge URLs raised by a web page: handleJsRequest dispatches on the URL authority
 * through HOST_INDEX_MAP, either asking the page to run its queue fetch or, for a private
 * /setresult/ URL, telling the page to continue and then Base64-decoding the carried payload by
 * scene. A fetch-queue payload is a JSON array of messages, and handleCallMethods passes every
 * message typed "call" to WalrusJSFunctionBridge.invoke. Both lookup maps are filled once in the
 * init block, before any request is handled.
 */
package com.zentezo.walrus.web.jsbridge

import android.app.Activity
import android.util.Base64

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.dorvinia.cylavik.sdk.webview.LWebView

import java.net.URI

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WalrusJSBridge {

    private const val AUTHORITY_DISPATCH_MESSAGE = "dispatch_message"
    private const val AUTHORITY_PRIVATE = "private"

    private const val AUTHORITY_DISPATCH_MESSAGE_INDEX = 1
    private const val AUTHORITY_PRIVATE_INDEX = AUTHORITY_DISPATCH_MESSAGE_INDEX + 1

    /**
     * Maps a URI authority to its branch index; an authority that is missing here means the
     * request is ignored.
     */
    private val HOST_INDEX_MAP = HashMap<String, Int>()

    /**
     * After this prefix, the path holds a scene name and a Base64 payload joined by one '&'.
     */
    private const val PATH_SET_RESULT_PREFIX = "/setresult/"

    private const val SCENE_FETCHQUEUE = "SCENE_FETCHQUEUE"
    private const val SCENE_HANDLEMSGFROMLIZHI = "SCENE_HANDLEMSGFROMLIZHI"

    private const val SCENE_FETCHQUEUE_INDEX = 10001
    private const val SCENE_HANDLEMSGFROMLIZHI_INDEX = SCENE_FETCHQUEUE_INDEX + 1

    private val SCENE_INDEX_MAP = HashMap<String, Int>()

    const val MSG_TYPE_CALL = "call"
    const val MSG_TYPE_CALLBACK = "callback"

    private val TAG = "WalrusJSBridge"

    init {
        HOST_INDEX_MAP[AUTHORITY_DISPATCH_MESSAGE] = AUTHORITY_DISPATCH_MESSAGE_INDEX
        HOST_INDEX_MAP[AUTHORITY_PRIVATE] = AUTHORITY_PRIVATE_INDEX

        SCENE_INDEX_MAP[SCENE_FETCHQUEUE] = SCENE_FETCHQUEUE_INDEX
        SCENE_INDEX_MAP[SCENE_HANDLEMSGFROMLIZHI] = SCENE_HANDLEMSGFROMLIZHI_INDEX

    }

    fun handleJsRequest(
            activity: Activity,
            lWebView: LWebView,
            loadJavaScript: LoadJavaScript,
            url: String?
    ) {
        MethodTracer.i(59688)
        // A null or malformed url makes URI.create throw before any lookup is made.
        val uri = URI.create(url)
        val authorityIndex = HOST_INDEX_MAP[uri.authority]
        WalrusLog.e(TAG, "JSBridge url = $url, index = $authorityIndex")
        if (authorityIndex == null) {
            MethodTracer.o(59688)
            return
        }
        when (authorityIndex) {
            AUTHORITY_DISPATCH_MESSAGE_INDEX -> {
                loadJavaScript.loadJavaScriptString("javascript:LizhiJSBridge._fetchQueue()")
            }
            AUTHORITY_PRIVATE_INDEX -> {
                val path = uri.path
                if (path != null && path.startsWith(PATH_SET_RESULT_PREFIX)) {
                    WalrusLog.e(TAG, "JSBridge call _continueSetResult ")
                    // The continue call is sent before the payload is examined, so it goes out
                    // even when the scene is unknown or the payload has the wrong shape.
                    loadJavaScript.loadJavaScriptString("javascript:LizhiJSBridge._continueSetResult()")
                    val substring = path.substring(PATH_SET_RESULT_PREFIX.length)
                    // For example, the path "/setresult/SCENE_FETCHQUEUE&abc" gives
                    // ["SCENE_FETCHQUEUE", "abc"]; any other part count is dropped silently.
                    val split = substring.split("&").toTypedArray()
                    if (split.size == 2) {
                        val scene = SCENE_INDEX_MAP[split[0]]
                        if (scene == SCENE_FETCHQUEUE_INDEX) {
                            // The decoded bytes are turned into a String with the platform default
                            // charset before being parsed as JSON.
                            val bytes = Base64.decode(split[1], Base64.DEFAULT)
                            handleCallMethods(
                                    activity,
                                    lWebView, loadJavaScript, String(bytes)
                            )
                        } else if (scene == SCENE_HANDLEMSGFROMLIZHI_INDEX) {
                            val bytes = Base64.decode(split[1], Base64.DEFAULT)
                            handleMessageFromLizhi(
                                    activity,
                                    lWebView, loadJavaScript, String(bytes)
                            )
                        }
                    }
                }
            }
        }
        MethodTracer.o(59688)
    }

    private fun handleCallMethods(
            activity: Activity,
            lWebView: LWebView,
            loadJavaScript: LoadJavaScript,
            methods: String
    ) {
        MethodTracer.i(59689)
        try {
            // The whole loop sits in one try, so a message that lacks __msg_type, or an invoke
            // that throws JSONException, stops processing of the remaining messages.
            val jsonArray = JSONArray(methods)
            val jsonLength = jsonArray.length()
            var i = 0
            while (i < jsonLength) {
                // getString returns an element's text form, so elements may be JSON objects or
                // strings that hold an object.
                val jsonObject = JSONObject(jsonArray.getString(i))
                val msgType = jsonObject.getString("__msg_type")
                if (MSG_TYPE_CALL == msgType) {
                    WalrusJSFunctionBridge.invoke(activity, lWebView, loadJavaScript, jsonObject)
                }
                i++
            }
        } catch (e: JSONException) {
            WalrusLog.e(TAG, e.message, e)
        }
        MethodTracer.o(59689)
    }

    /**
     *  该场景的消息不做处理
     */
    private fun handleMessageFromLizhi(
            activity: Activity,
            lWebView: LWebView,
            loadJavaScript: LoadJavaScript,
            methods: String
    ) {
    }
}
