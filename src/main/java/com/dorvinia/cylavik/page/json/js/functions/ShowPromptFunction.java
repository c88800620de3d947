/*
 * Shows a native prompt built from the type, msg and action values sent by the page. invoke packs
 * them into a Prompt protobuf message and hands it to the PromptUtil singleton. Once showPrompt
 * returns, the page receives status success; the prompt's own outcome is never reported.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 显示一个Prompt
 * 参数 type: 提示类型
 * 参数 msg: 提示的信息
 * 参数 action: 提示的动作
 * 返回参数
 * 参数 status: 是否成功
 */
public class ShowPromptFunction extends JSFunction {
    private static final String kType = "type";
    private static final String kMsg = "msg";
    private static final String kAction = "action";
    private static final String kCallbackStatus = "status";

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2049);
        // Missing fields fall back to type 0 and to empty strings for msg and action.
        int type = jsonObject.optInt(kType);
        String msg = jsonObject.optString(kMsg);
        String action = jsonObject.optString(kAction);
        LZModelsPtlbuf.Prompt.Builder promptBuilder = LZModelsPtlbuf.Prompt.newBuilder();
        promptBuilder.setType(type);
        if (msg != null) {
            promptBuilder.setMsg(msg);
        }
        if (action != null) {
            promptBuilder.setAction(action);
        }
        LZModelsPtlbuf.Prompt prompt = promptBuilder.build();
        PromptUtil.getInstance().showPrompt(prompt);
        //打包返回信息
        JSONObject callbackInfo = new JSONObject();
        // The status is success whatever the input, since nothing above checks the values.
        callbackInfo.put(kCallbackStatus, "success");
        callOnFunctionResultInvokedListener(callbackInfo.toString());
        MethodTracer.o(2049);
    }
}
