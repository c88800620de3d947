/*
 * Relays the page's two RTC audio requests, one to pull another user's audio and one to push the
 * player's own, to the host's static CFGameSDK.gCFRTCCallback. Each request is answered through
 * callbackJs keyed by the page's invokeId. Both replies always carry code 0 and "success". The
 * host's boolean verdict rides in the "complete" field, so the page must read that field to learn
 * whether the audio action took effect.
 */
package com.misalia.gamelibrary.jsinterface;

import android.webkit.JavascriptInterface;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;

public class CFGameRTCJSInterface extends CFBaseJsInterface {

    public CFGameRTCJSInterface(CFGWebView mWebView) {
        super(mWebView);
    }

    /**
     * H5 启动RTC，播放他人音频接口
     *
     * @param userId
     * @param pushStatus
     * @param invokeId
     */
    @JavascriptInterface
    public void onCFGamePullOtherRTC(String userId, boolean pushStatus, String invokeId) {
        MethodTracer.i(97723);
        CFL.info(TAG, String.format("onCFGamePullOtherRTC(),invokeId: %s", invokeId));
        HashMap<String, Object> hashMap = new HashMap<>();
        // Stays false when no RTC callback is registered, so the page receives complete=false
        // rather than no reply.
        boolean complete = false;
        if (CFGameSDK.gCFRTCCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFRTCCallback is null!");
        } else {
            // pushStatus is passed through unchanged alongside the target user; the host decides
            // what it means and returns whether it completed.
            complete = CFGameSDK.gCFRTCCallback.onCFGamePullOtherRTC(userId, pushStatus);
        }
        hashMap.put("complete", complete);
        callbackJs(invokeId, getResultJson(0, "success", hashMap));
        MethodTracer.o(97723);
    }

    /**
     * H5 启动RTC，开播自己音频
     *
     * @param pushStatus
     * @param invokeId
     */
    @JavascriptInterface
    public void onCFGamePushSelfRTC(boolean pushStatus, String invokeId) {
        MethodTracer.i(97722);
        CFL.info(TAG, String.format("onCFGamePushSelfRTC(),invokeId: %s", invokeId));
        HashMap<String, Object> hashMap = new HashMap<>();
        // Same fallback as the pull case: without a callback the reply still goes out, with
        // complete=false.
        boolean complete = false;
        if (CFGameSDK.gCFRTCCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFRTCCallback is null!");
        } else {
            complete = CFGameSDK.gCFRTCCallback.onCFGamePushSelfRTC(pushStatus);
        }
        hashMap.put("complete", complete);
        callbackJs(invokeId, getResultJson(0, "success", hashMap));
        MethodTracer.o(97722);
    }
}
