/*
 * Routes bridge URLs from a JavaScript web view to native handlers. dispatchUrl picks an action by
 * the URL's authority: one kind triggers a fetch call in the page, the other carries a Base64
 * message batch in its path. dispatchCallMessages decodes that batch and checks the sender URL. It
 * then offers each call to the method interceptor and, if declined, to the listener on the web
 * view main handler. Any result goes back by callback id.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.impl;

import android.util.Base64;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeMessageListener;
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.sign.JsbUrlVerifier;
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.sign.SignMethodInterceptor;
import com.dorvinia.cylavik.sdk.webview.rds.WebViewEventReporter;
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils;
import com.dorvinia.cylavik.sdk.webview.utils.MainHandlerKt;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LizhiJSBridge {
    private static final HashMap messageTypes = new HashMap();
    private static final HashMap sceneIds = new HashMap();
    private static final JsbUrlVerifier urlVerifier = new JsbUrlVerifier();
    private static final SignMethodInterceptor methodInterceptor = new SignMethodInterceptor();

    public LizhiJSBridge() {
    }

    private static void dispatchCallMessages(final JsBridgeMessageListener listener, String messages, String from, final LJavaScriptWebView view) throws JSONException {
        MethodTracer.i(72830);
        // Each element is read as a string and parsed again. A bad element, or a call missing
        // func, params or __callback_id, throws and skips the rest of the batch, while calls
        // already posted still run.
        JSONArray array = new JSONArray(messages);

        for(int i = 0; i < array.length(); ++i) {
            JSONObject msg = new JSONObject(array.getString(i));
            String msgType = msg.getString("__msg_type");
            if ("call".equals(msgType)) {
                final String method = msg.getString("func");
                JSONObject params = msg.getJSONObject("params");
                final String callbackId = msg.getString("__callback_id");
                // The sender check comes first. A denied call is reported and answered at once on
                // this thread with status noPermission, and neither the interceptor nor the
                // listener sees it.
                if (!urlVerifier.verifyUrl(from)) {
                    WebViewEventReporter.INSTANCE.reportScriptMessageError(from, false, null, method, params.toString(), 2, "Permission Denied"
                    );
                    view.sendJsCallback((new JsCallbackDetail(callbackId)).put("status", "noPermission"));
                } else if (!methodInterceptor.handleMethod(view, method, params.toString(), callbackId)) {
                    MainHandlerKt.webViewMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(72831);
                            JsCallbackDetail callbackDetail = listener.onJsMethodCall(method, params.toString(), callbackId);
                            if (callbackDetail != null) {
                                view.sendJsCallback(callbackDetail);
                            }
                            MethodTracer.o(72831);
                        }
                    });
                }
            }
        }
        MethodTracer.o(72830);

    }

    public static void dispatchUrl(JsBridgeMessageListener listener, LJavaScriptWebView view, String url, String from) {
        MethodTracer.i(72829);
        // URI.create throws IllegalArgumentException for a malformed url, and this method does not
        // catch it.
        URI uri = URI.create(url);

        Integer key = (Integer) messageTypes.get(uri.getAuthority());
        // Unknown authorities, and URLs with no authority, are ignored.
        if (key == null) {
            MethodTracer.o(72829);
            return;
        }

        switch(key) {
            case 2:
                String path = uri.getPath();
                if (path != null && path.startsWith("/setresult/")) {
                    // The page is told to continue before the payload is checked, so this runs
                    // even when the scene or payload is then rejected.
                    view.loadJavaScriptString("javascript:LizhiJSBridge._continueSetResult()");
                    // The path "/setresult/SCENE_FETCHQUEUE&<payload>" yields the scene name and
                    // the encoded payload; a payload containing "&" gives more than two parts and
                    // is reported as an error.
                    String[] sceneAndMsg = path.substring("/setresult/".length()).split("&");
                    if (sceneAndMsg.length == 2) {
                        // An unregistered scene name is ignored; only SCENE_FETCHQUEUE payloads are
                        // dispatched.
                        if (Integer.valueOf(10001).equals(sceneIds.get(sceneAndMsg[0]))) {
                            try {
                                // Flag 0 is Base64.DEFAULT. Decoding and JSON failures are logged
                                // and reported with the url instead of propagating.
                                String decodes = new String(Base64.decode(sceneAndMsg[1], 0));
                                dispatchCallMessages(listener, decodes, from, view);
                            } catch (Exception e) {
                                LogUtils.logThrowable(e);
                                WebViewEventReporter.INSTANCE.reportScriptMessageError(from, false, url, null, null, 1, e.getMessage());
                            }
                        }
                    } else {
                        WebViewEventReporter.INSTANCE.reportScriptMessageError(from, false, url, null, null, 1, "sceneAndMsg.length incorrect = " + sceneAndMsg.length);
                    }
                }
                break;
            case 1:
                // The last case needs no break; the dispatch_message authority only triggers the
                // page-side fetch call, and nothing is parsed from this URL.
                view.loadJavaScriptString("javascript:LizhiJSBridge._fetchQueue()");
        }
        MethodTracer.o(72829);
    }

    static {
        // Authority and scene names must match exactly, including case, because they are plain
        // HashMap string keys.
        messageTypes.put("dispatch_message", 1);
        messageTypes.put("private", 2);
        sceneIds.put("SCENE_FETCHQUEUE", 10001);
        sceneIds.put("SCENE_HANDLEMSGFROMLIZHI", 10002);
    }
}
