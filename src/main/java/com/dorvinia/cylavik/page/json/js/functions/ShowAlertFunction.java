/*
 * Shows a native AlertDialog described by the page, with a title, a message and buttons taken from
 * an actions array, and reports which action was tapped. invoke returns early when the activity is
 * gone. Otherwise it builds the dialog and wires each button to a listener that calls back with
 * that action's index in the array. The result goes to the page as a JSON object whose selectIndex
 * holds the index as a string. JSON and runtime errors are caught and logged, so a bad request
 * shows nothing and sends no result.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 显示一个AlertView
 */
public class ShowAlertFunction extends JSFunction {

    private static final String kAlertTitle = "title";
    private static final String kAlertMessage = "msg";
    private static final String kAlertActions = "actions";

    private static final String kActionTitle = "title";
    private static final String kActionStyle = "style";

    /**
     * Key of the only field in the result; for example, tapping the second action sends
     * selectIndex "1".
     */
    private static final String kCallbackStatus = "selectIndex";

    private void callback(int index) {
        MethodTracer.i(2065);
        JSONObject callbackInfo = new JSONObject();
        try {
            // The index is stored as a string, not a number.
            callbackInfo.put(kCallbackStatus, String.valueOf(index));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callOnFunctionResultInvokedListener(callbackInfo.toString());
        MethodTracer.o(2065);
    }

    /**
     * Static bridge that lets the anonymous click listener reach the private callback of the
     * enclosing instance.
     */
    static void invokeCallback(ShowAlertFunction function, int index) {
        function.callback(index);
    }

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2064);
        // A finishing or destroyed activity cannot host a dialog, so the call returns without
        // sending any result.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            MethodTracer.o(2064);
            return;
        }
        try {
            String alertTitle = jsonObject.optString(kAlertTitle);
            String alertMsg = jsonObject.optString(kAlertMessage);
            // actions is required: getJSONArray throws when it is missing, and the catch below
            // turns that into a printed stack trace with no dialog.
            JSONArray actionsArr = jsonObject.getJSONArray(kAlertActions);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(TextUtils.isNullOrEmpty(alertTitle) ? "" : alertTitle);
            builder.setMessage(TextUtils.isNullOrEmpty(alertMsg) ? "" : alertMsg);
            boolean hasButton = false;
            int length = actionsArr.length();
            //处理actions
            for (int i = 0; i < length; i++) {
                JSONObject actionObj = actionsArr.getJSONObject(i);
                String actionTitle = actionObj.optString(kActionTitle);
                // A missing style reads as 0, so that action becomes the positive button.
                int actionStyle = actionObj.optInt(kActionStyle);
                // Copied into a final local so that each listener keeps its own index.
                final int index = i;
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MethodTracer.i(2063);
                        invokeCallback(ShowAlertFunction.this, index);
                        MethodTracer.o(2063);
                    }
                };

                // Styles 0, 1 and 2 fill the positive, negative and neutral slots, and any other
                // style adds no button. Each slot holds one button, so a later action with the
                // same style replaces an earlier one: two style-0 actions leave only the second,
                // which reports index 1.
                if (actionStyle == 0) {
                    builder.setPositiveButton(actionTitle, listener);
                    hasButton = true;
                } else if (actionStyle == 1) {
                    builder.setNegativeButton(actionTitle, listener);
                    hasButton = true;
                } else if (actionStyle == 2) {
                    builder.setNeutralButton(actionTitle, listener);
                    hasButton = true;
                }
            }
            // Not cancelable when it has a button, so the dialog only closes through an action and
            // every close reports an index; with no button it can be cancelled without a result.
            builder.setCancelable(!hasButton);
            // Checked again right before showing, since the activity state can change after the
            // first check.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Dialog dialog = builder.create();
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException | IllegalStateException e) {
                    Logz.tag("JSBridge").e(e, "ShowAlertFunction dialog.show failed");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            Logz.tag("JSBridge").e(t, "ShowAlertFunction invoke failed");
        }
        MethodTracer.o(2064);
    }
}
