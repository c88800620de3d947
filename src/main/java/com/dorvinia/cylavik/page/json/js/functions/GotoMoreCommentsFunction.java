/*
 * Lets a web page open the full comment list for a program and reports success or failure as a
 * JSON status.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看更多评论
 */

public class GotoMoreCommentsFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity context, LWebView webView, JSONObject params) throws JSONException {
        UmsAgent.onEvent(context, "EVENT_TOPIC_COMMENT_MORE");
        // programId arrives as a string; a missing key throws JSONException, and a non-numeric
        // value throws NumberFormatException out of invoke.
        long programId = Long.parseLong(params.getString("programId"));
        Logger.debug("GotoMoreCommentsFunction programId=%s", programId);
        // A zero or negative id opens nothing and reports failed.
        if(programId > 0) {
        	ChatNavigator.openMoreComments(context, programId, true, true, false);
        	callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        }else {
        	callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
		}
    }
}
