package com.zentezo.walrus.web.jsbridge.func;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J'\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0096\u0002\u00a8\u0006\u000b"}, d2 = {"Lcom/zentezo/walrus/web/jsbridge/func/GetSessionUserFunction;", "Lcom/zentezo/walrus/web/jsbridge/func/JSFunction;", "()V", "invoke", "", "activity", "Landroid/app/Activity;", "lWebView", "Lcom/dorvinia/cylavik/sdk/platformtools/ui/webview/LWebView;", "params", "Lorg/json/JSONObject;", "walrusweb_releaseLog"}, k = 1, mv = {1, 4, 2})
public final class GetSessionUserFunction extends JSFunction {
    @Override
    public void invoke(@Nullable Activity activity, @Nullable LWebView lWebView, @Nullable JSONObject params) {
        MethodTracer.i(47474);
        callOnFunctionResultInvokedListener("{}");
        MethodTracer.o(47474);
    }
}
