/*
 * Answers a JavaScript query about the download state of materials. invoke collects the ids from
 * the materialIds array into a string array and passes them to checkStatus. onReceiveStatus
 * serialises a success flag and a list of MaterialDownloadStatus items with Gson into a JSON
 * object with status and items keys and hands it to the result listener.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.MaterialDownloadStatus;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生提供查询素材下载状态接口
 */
class GetDownloadMaterialStatusFunction extends JSFunction {

    /**
     * Produces, e.g., {"status":"fail","items":[...]} when success is false; Gson's default
     * settings drop the items key when the list is null.
     */
    private void onReceiveStatus(boolean success, List<MaterialDownloadStatus> statusList) {
        MethodTracer.i(3582);
        HashMap<String, Object> json = new HashMap<>();
        json.put("status", success ? "success" : "fail");
        json.put("items", statusList);
        String response = new Gson().toJson(json);
        mOnFunctionResultInvokedListener.onFunctionResult(response);
        MethodTracer.o(3582);
    }


    @Override
    public void invoke(BaseActivity activity, final LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(3581);
        JSONArray materialIds = jsonObject.optJSONArray("materialIds");
        // A missing or empty materialIds array skips checkStatus.
        if (materialIds != null && materialIds.length() > 0) {
            String[] ids = new String[materialIds.length()];
            for (int i = 0, length = materialIds.length(); i < length; i++) {
                // String.valueOf turns each element into text, so numbers keep their decimal form
                // and a JSON null becomes the text "null"; blank entries leave a null slot so each
                // id keeps its array index, e.g. ["a"," ","c"] gives {"a", null, "c"}.
                String id = String.valueOf(materialIds.opt(i));
                if (!StringUtils.isBlank(id)) {
                    ids[i] = id;
                }
            }
            checkStatus(ids);
        }
        MethodTracer.o(3581);
    }

    private void checkStatus(String[] materialId) {
    }

}
