/*
 * Plays an effect package named by the page through the live common module service. An SVGA
 * package id takes priority over an H5 package id. The reply is success when a positive id is
 * found and failed when neither id is positive or any parsing step throws.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayEffectPackageFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2007);
        try {
            long packageId = 0;
            long svgaPackageId = 0;

            // Ids arrive as strings and are parsed. A missing or empty value leaves 0, and
            // non-numeric text throws NumberFormatException, which the catch below reports as
            // failed.
            if (data.has("packageId") && !TextUtils.isEmpty(data.getString("packageId"))) {
                packageId = Long.parseLong(data.getString("packageId"));
            }
            if (data.has("svgaPackageId") && !TextUtils.isEmpty(data.getString("svgaPackageId"))) {
                svgaPackageId = Long.parseLong(data.getString("svgaPackageId"));
            }

            String query = "";

            Logz.d("packageId:%s svgaPackageId:%s", packageId, svgaPackageId);
            // With packageId "12" and svgaPackageId "34", only playSvgaEffect runs, with 34, and
            // the query key is never read. Ids of zero or less fall through to the failed reply.
            if (svgaPackageId > 0) {
                String svgaConfig = "";
                if (data.has("svgaConfig")) {
                    svgaConfig = data.getString("svgaConfig");
                }
                ILiveCommonModuleService service = ModuleServiceUtil.LiveService.liveCommonModuleService;
                // When the service is null, nothing is played, yet success is still reported.
                if (service != null) {
                    service.playSvgaEffect(activity, svgaPackageId, svgaConfig);
                }
                doSuccessCallback();
                Logz.d("svgaConfig:%s", svgaConfig);
            } else if (packageId > 0) {
                if (data.has("query")) {
                    query = data.getString("query");
                }
                Logz.d("query:%s", query);
                ILiveCommonModuleService service = ModuleServiceUtil.LiveService.liveCommonModuleService;
                if (service != null) {
                    service.playH5Effect(activity, packageId, query);
                }
                doSuccessCallback();
            } else {
                doFaceildCallback();
            }
        } catch (Exception e) {
            // Catching Exception covers both JSONException from reads and NumberFormatException
            // from parsing.
            Logz.e(e);
            doFaceildCallback();
        }
        MethodTracer.o(2007);
    }

    private void doSuccessCallback() {
        MethodTracer.i(2008);
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        MethodTracer.o(2008);
    }

    private void doFaceildCallback() {
        MethodTracer.i(2009);
        callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        MethodTracer.o(2009);
    }
}
