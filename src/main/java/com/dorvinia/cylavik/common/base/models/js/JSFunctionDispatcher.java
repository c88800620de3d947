/*
 * Turns the page's bridge urls into host JS function calls and sends the answers back, keeping no
 * state between calls. The first url only makes the page fetch its queue. The second url carries
 * the queue: its calls go to the host module service's invokeJSFunction, and each result returns
 * through answer as a script run by the given LoadJavaScript.
 */
package com.dorvinia.cylavik.common.base.models.js;

import android.util.Base64;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * Runs the calls a page makes through the "lizhi" urls of the older JS web view: a
 * "lizhi://dispatch_message" url asks the page to hand over its queue, which comes back as
 * "lizhi://private/setresult/SCENE_FETCHQUEUE&lt;base64 JSON array of messages&gt;". Each message
 * of type "call" runs the host's JS function it names with its params; the function's result goes
 * back to the page as a "callback" message under the call's callback id (calls without one get no
 * answer).
 */
public final class JSFunctionDispatcher {

    private static final String TAG = "JSFunctionDispatcher";

    private static final String AUTHORITY_DISPATCH_MESSAGE = "dispatch_message";
    private static final String AUTHORITY_PRIVATE = "private";
    private static final String PATH_SET_RESULT = "/setresult/";
    private static final String SCENE_FETCHQUEUE = "SCENE_FETCHQUEUE";

    private JSFunctionDispatcher() {
    }

    public static void dispatch(BaseActivity activity, LWebView webView, LoadJavaScript loadJavaScript, String url) {
        URI uri = URI.create(url);
        Logz.tag(TAG).i("JSBridge dispatch url = %s, page = %s", url, webView.getUrl());
        if (AUTHORITY_DISPATCH_MESSAGE.equals(uri.getAuthority())) {
            loadJavaScript.loadJavaScriptString("javascript:LizhiJSBridge._fetchQueue()");
        } else if (AUTHORITY_PRIVATE.equals(uri.getAuthority())) {
            String path = uri.getPath();
            if (path != null && path.startsWith(PATH_SET_RESULT)) {
                // The page is told to continue before the payload is checked, so it gets this call
                // even when the scene is not the queue.
                loadJavaScript.loadJavaScriptString("javascript:LizhiJSBridge._continueSetResult()");
                // For "/setresult/SCENE_FETCHQUEUE&W10=" this gives ["SCENE_FETCHQUEUE", "W10="],
                // and "W10=" decodes to "[]", an empty batch; a second "&" makes three parts, and
                // the payload is dropped.
                String[] sceneAndMessages = path.substring(PATH_SET_RESULT.length()).split("&");
                if (sceneAndMessages.length == 2 && SCENE_FETCHQUEUE.equals(sceneAndMessages[0])) {
                    String messages = new String(Base64.decode(sceneAndMessages[1], Base64.DEFAULT));
                    try {
                        // Calls that come before a malformed message in the array have already
                        // gone to the host when the exception lands here.
                        runCalls(activity, loadJavaScript, messages);
                    } catch (JSONException e) {
                        Logz.tag(TAG).e(e, "JSBridge bad messages %s", messages);
                    }
                }
            }
        }
    }

    private static void runCalls(BaseActivity activity, final LoadJavaScript loadJavaScript, String messages) throws JSONException {
        JSONArray array = new JSONArray(messages);
        for (int i = 0; i < array.length(); i++) {
            final JSONObject message = new JSONObject(array.getString(i));
            // A message without "__msg_type" throws, which ends the rest of the batch.
            if (!"call".equals(message.getString("__msg_type"))) {
                continue;
            }
            IHostModuleService host = ModuleServiceUtil.HostService.hostModuleService;
            if (host == null) {
                continue;
            }
            host.invokeJSFunction(activity, message.getString("func"), message.getJSONObject("params").toString(),
                    new JSFunction.OnFunctionResultInvokedListener() {
                        @Override
                        public void onFunctionResult(String result) {
                            // The listener keeps the message, so the callback id is read whenever
                            // the host reports, which may be after this loop has ended.
                            answer(loadJavaScript, message, result);
                        }
                    });
        }
    }

    private static void answer(LoadJavaScript loadJavaScript, JSONObject call, String result) {
        if (!call.has("__callback_id")) {
            return;
        }
        try {
            JSONObject callback = new JSONObject();
            callback.put("__msg_type", "callback");
            callback.put("__callback_id", call.getString("__callback_id"));
            // The result must be JSON object text, such as callOnSuccessResult's
            // {"status":"success"}; anything else is logged, and the page gets no callback.
            callback.put("__params", new JSONObject(result));
            // U+2028 and U+2029 may stand raw inside JSON strings but end a line in older
            // JavaScript source, so they are escaped to keep the script one statement.
            loadJavaScript.loadJavaScriptString(("javascript:LizhiJSBridge._handleMessageFromLizhi(" + callback + ")")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029"));
        } catch (JSONException e) {
            Logz.tag(TAG).e(e, "JSBridge bad result %s", result);
        }
    }
}
