/*
 * Lets the page turn the bottom comment input of a WebViewActivity on or off and set the target it
 * comments on. invoke parses isShow, type and id from their string values, pushes them into the
 * activity and asks it to re-render the comment view, then answers success or failed. A null
 * activity or any parsing exception answers failed.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowOrHideBottomInputFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2047);
        if (activity != null) {
            try {
                // Boolean.valueOf is true only for the text "true", in any case; a missing or
                // different value means hide.
                boolean isShow = jsonObject.has("isShow") && Boolean.valueOf(jsonObject.getString("isShow"));
                int type = 0;
                if (jsonObject.has("type")) {
                    String typeStr = jsonObject.getString("type");
                    if (!TextUtils.isEmptyOrNull(typeStr)) {
                        // A non-numeric type or id makes valueOf throw NumberFormatException,
                        // which the catch below answers as failed; an empty or absent value keeps
                        // 0.
                        type = Integer.valueOf(typeStr);
                    }
                }
                long id = 0;
                if (jsonObject.has("id")) {
                    String typeStr = jsonObject.getString("id");
                    if (!TextUtils.isEmptyOrNull(typeStr)) {
                        id = Long.valueOf(typeStr);
                    }
                }
                // The setters run before renderCommentView so the render sees the new id, type and
                // flag. For any other activity nothing changes, but success is still sent.
                if(activity  instanceof WebViewActivity){
                    ((WebViewActivity)activity).setTargetId(id);
                    ((WebViewActivity)activity).setType(type);
                    ((WebViewActivity)activity).setNeedComment(isShow);
                    ((WebViewActivity)activity).renderCommentView();
                }

                PPLogUtil.logFormatted("ShowOrHideBottomInputFunction invoke id=%s,type=%s,needComment=%s",id,type,isShow);
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } catch (Exception e) {
                Logz.e(e);
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }

        MethodTracer.o(2047);
    }
}
