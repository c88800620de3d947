/*
 * Base bridge that sends results back to the page's JavaScript in a CFGWebView. The callbackJs
 * overloads each fill in defaults and end in callbackJs(id, data), which builds a callCFJs(...)
 * call and posts it through a main-looper handler to evaluateJavascript. getResultJson separately
 * builds a {code, msg, result} JSON string.
 */
package com.misalia.gamelibrary.jsinterface;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;

public class CFBaseJsInterface {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
     * callbackJs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    protected String TAG = "CFGameJsInterface";

    protected CFGWebView webView;

    public CFBaseJsInterface(CFGWebView webView) {
        this.webView = webView;
    }

    private HashMap<String, Object> getResultMap(int code, String msg, HashMap<String, Object> data) {
        MethodTracer.i(97653);
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("result", data);
        MethodTracer.o(97653);
        return map;
    }

    /**
     * 执行js
     *
     * @param jsStr
     */
    private void invokeJs(final String jsStr) {
        // Evaluation is posted rather than run inline, so it happens later on the main thread and
        // its result is ignored.
        MethodTracer.i(97652);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97639);
                webView.evaluateJavascript(jsStr, null);
                MethodTracer.o(97639);
            }
        });
        MethodTracer.o(97652);
    }

    private void runOnUiThread(Runnable runnable) {
        MethodTracer.i(97651);
        handler.post(runnable);
        MethodTracer.o(97651);
    }


    /**
     * 回调js
     *
     * @param id
     * @param code
     */
    public void callbackJs(String id, int code) {
        MethodTracer.i(97655);
        // Null data ends up as the message string "null" in the three-argument form.
        callbackJs(id, code, null);
        MethodTracer.o(97655);
    }

    /**
     * 获取json
     *
     * @param code
     * @param msg
     * @param data
     * @return
     */
    public String getResultJson(int code, String msg, HashMap<String, Object> data) {
        MethodTracer.i(97658);
        // A new Gson instance serializes the map on every call, with data placed under the
        // "result" key.
        String json = new Gson().toJson(getResultMap(code, msg, data));
        MethodTracer.o(97658);
        return json;
    }

    /**
     * 回调js
     *
     * @param id
     * @param code
     * @param data
     */
    public void callbackJs(String id, int code, String data) {
        MethodTracer.i(97656);
        callbackJs(id, code, data, null);
        MethodTracer.o(97656);
    }

    /**
     * 回调js
     *
     * @param id
     * @param code
     * @param data
     * @param args
     */
    public void callbackJs(String id, int code, String data, String args) {
        MethodTracer.i(97657);
        // Here data becomes the quoted msg and args is inserted raw as data; for code 0, data "ok"
        // and args null this gives {"code":0,"msg":"ok","data":null}.
        callbackJs(id, String.format("{\"code\":%1$d,\"msg\":%2$s,\"data\":%3$s}", code, new Gson().toJson(String.valueOf(data)), args));
        MethodTracer.o(97657);
    }

    /**
     * 回调js
     *
     * @param id
     * @param data
     */
    public void callbackJs(String id, String data) {
        MethodTracer.i(97654);
        CFL.info(TAG, String.format("callbackJs(),id:%s,jsonData%s", id, data));
        // The id is inserted unquoted while data is JSON-quoted, so the page receives a string: id
        // 5 with {"code":0} yields callCFJs(5,"{\"code\":0}").
        invokeJs(String.format("callCFJs(%s,%s)", id, new Gson().toJson(data)));
        MethodTracer.o(97654);
    }

}
