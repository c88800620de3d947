/*
 * Handles a web page's request to stop audio. When invoked from a WebViewActivity with non-null
 * params, it destroys the live player if the live service reports a stream is playing, then
 * reports success. Any other caller, or null params, gets a failed status. The params object is
 * checked for null but its contents are not read.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class StopAllAudioPlayFunction extends JSFunction {

    private void stopAllAudioPlay() {
        MethodTracer.i(2067);
        ILivePlayerService livePlayerService = ModuleServiceUtil.LiveService.livePlayerService;
        // The player is destroyed only while isLiving() is true, so a call with nothing playing
        // still reports success without touching the player.
        if (livePlayerService.isLiving()) {
            livePlayerService.destroyLivePlayer(true);
        }
        MethodTracer.o(2067);
    }

    @Override
    public void invoke(BaseActivity baseActivity, LWebView webView, JSONObject params) throws JSONException {
        MethodTracer.i(2066);
        PPLogUtil.logDebug("StopAllAudioPlayFunction invoke");
        if (!(baseActivity instanceof WebViewActivity) || params == null) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        } else {
            stopAllAudioPlay();
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        }
        MethodTracer.o(2066);
    }
}
