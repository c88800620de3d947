/*
 * Serves the page's platform requests. Three of them are actions: closing the game page, opening
 * the charge page and opening a platform page. Two are queries that answer through callbackJs
 * keyed by invokeId. Actions go to the host's static CFGameSDK.gCFCallback and are dropped with an
 * error log when it is null. Queries still reply in that case, with fallback values in place of
 * host data. getBaseInfo combines session values from CFGameSDKInternal, two host answers and the
 * WebView's current size into one success map.
 */
package com.misalia.gamelibrary.jsinterface;

import android.webkit.JavascriptInterface;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;

public class CFOpenApiJSInterface extends CFBaseJsInterface {

    public CFOpenApiJSInterface(CFGWebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public void closeGamePage() {
        MethodTracer.i(97820);
        CFL.info(TAG, "closeGamePage()");
        if (CFGameSDK.gCFCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            CFGameSDK.gCFCallback.onGamePageClose();
        }
        MethodTracer.o(97820);
    }

    @JavascriptInterface
    public void getBaseInfo(String invokeId) {
        MethodTracer.i(97817);
        CFL.info(TAG, String.format("getBaseInfo(),invokeId: %s", invokeId));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cid", CFGameSDKInternal.getPlatformId());

        hashMap.put("gid", CFGameSDKInternal.getEngineStatus());
        hashMap.put("uid", CFGameSDKInternal.getUserId());
        hashMap.put("token", CFGameSDKInternal.getUserToken());
        // A fixed literal, not read from build metadata, so it must be edited by hand to change
        // what the page sees.
        hashMap.put("version", "1.8.4.4.2");
        hashMap.put("language", CFGameSDKInternal.getLanguage());

        // Falls back to "0" without a host callback; the host's own answer is passed through as
        // given, including null.
        String rid = "0";
        if (CFGameSDK.gCFCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            rid = CFGameSDK.gCFCallback.onGetCurrentRoomId();
        }
        hashMap.put("rid", rid);
        // Measured at call time, so a query made before layout or after a resize reflects that
        // moment's size.
        hashMap.put("window", getWindowSize());
        // Without a host callback the player is reported as not the room owner.
        boolean ownerStatus = false;
        if (CFGameSDK.gCFCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            ownerStatus = CFGameSDK.gCFCallback.onIsRoomOwner();
        }
        hashMap.put("room_owner", ownerStatus);
        hashMap.put("ext", CFGameSDKInternal.getEngineName());
        hashMap.put("voice_path", CFGameSDKInternal.getEngineUrl());
        callbackJs(invokeId, getResultJson(0, "success", hashMap));
        MethodTracer.o(97817);
    }

    @JavascriptInterface
    public void getWindowSafeArea(String invokeId) {
        MethodTracer.i(97818);
        CFL.info(TAG, String.format("getWindowSafeArea(),invokeId: %s", invokeId));
        HashMap<String, Object> hashMap = new HashMap<>();
        // 默认值返回-1 避免调用处崩溃
        CFGameSDK.CFRect cfRect = new CFGameSDK.CFRect(-1, -1, -1, -1, 0f);
        if (CFGameSDK.gCFCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            cfRect = CFGameSDK.gCFCallback.onWindowSafeArea();
        }
        // Covers both a missing callback and a callback that returns null, so the fields below are
        // never read from a null rect.
        if(cfRect == null){
            // 默认值返回-1 避免调用处崩溃
            cfRect = new CFGameSDK.CFRect(-1, -1, -1, -1, 0f);
        }
        hashMap.put("top", cfRect.top);
        hashMap.put("left", cfRect.left);
        hashMap.put("right", cfRect.right);
        hashMap.put("bottom", cfRect.bottom);
        // The fallback rect sets this to 0f while the four edges are -1, letting the page tell the
        // default apart from real insets.
        hashMap.put("scale_min_limit", cfRect.scaleMinLimit);
        callbackJs(invokeId, getResultJson(0, "success", hashMap));
        MethodTracer.o(97818);
    }

    @JavascriptInterface
    public void openChargePage() {
        MethodTracer.i(97819);
        CFL.info(TAG, "openChargePage()");
        if (CFGameSDK.gCFCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            CFGameSDK.gCFCallback.onOpenChargePage();
        }
        MethodTracer.o(97819);
    }

    @JavascriptInterface
    public void openPlatformPage(String pageId, String params) {
        MethodTracer.i(97821);
        CFL.info(TAG, "openPlatformPage()");
        if (CFGameSDK.gCFCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            CFGameSDK.gCFCallback.openPlatformPage(pageId, params);
        }
        MethodTracer.o(97821);
    }

    private String getWindowSize() {
        MethodTracer.i(97816);
        // Joins width and height in pixels with an "x", e.g. a 1080 by 1920 view gives
        // "1080x1920"; before the view is laid out both read 0, giving "0x0".
        String windowSize = webView.getWidth() + "x" + webView.getHeight();
        MethodTracer.o(97816);
        return windowSize;
    }
}
