/*
 * Reads a material description (id, name, url, format, singer and file type) from a JavaScript
 * call into a new MaterialInfo, derives its full name with concatFullName, and records a download
 * event with UmsAgent against the calling activity.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.MaterialInfo;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生提供下载素材接口
 */
class DownloadMaterialFunction extends JSFunction {
     private void responseToJS(String response) {
        MethodTracer.i(4493);
        callOnFunctionResultInvokedListener(response);
        MethodTracer.o(4493);
    }

    @Override
    public void invoke(final BaseActivity activity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(4492);
        MaterialInfo materialInfo = new MaterialInfo();
        // optString and optInt give an empty string or 0 for absent keys, so a partial payload
        // still produces a MaterialInfo; a null payload throws NullPointerException here.
        materialInfo.materialId = jsonObject.optString("materialId");
        materialInfo.name = jsonObject.optString("name");
        materialInfo.url = jsonObject.optString("url");
        materialInfo.format = jsonObject.optString("format");
        materialInfo.singer = jsonObject.optString("singer");
        materialInfo.fileType = jsonObject.optInt("fileType");

        materialInfo.fullName = materialInfo.concatFullName();
        // The event name is a fixed string, so every call records the same event regardless of the
        // material.
        UmsAgent.onEvent(activity, "EVENT_RECORD_DOWNLOADS_FROM_MUSIC_LIBRARY");
        MethodTracer.o(4492);
    }
}
