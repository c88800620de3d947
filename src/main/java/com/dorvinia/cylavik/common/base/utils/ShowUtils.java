/*
 * Shows user-facing messages: toasts through PPToast or LZSToastUtils, prompts through PromptUtil,
 * and a Toast around a custom view. The PPToast paths share lastToastText and lastToastTime, so
 * the same text shown again within 2000 ms is dropped. showToastByCode, showAppToastRes and
 * showToastResIfValid resolve a string and route it through showConfigToast, which applies a fixed
 * PPToastConfig. The LZSToastUtils methods, the prompts and showViewToast skip the de-duplication.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.dorvinia.cylavik.authentication.utils.PromptUtil;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.toast.bean.PPToastConfig;
import com.zentezo.zalnera.standard.toast.util.PPToast;
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ShowUtils {

    public static HashSet toastKeys = new HashSet();

    /**
     * Time and text of the last PPToast accepted by the de-duplication check. They are shared by
     * showToast, showToastRes, showToastIfNotEmpty and showConfigToast, so a repeat from any of
     * them is suppressed.
     */
    private static long lastToastTime = 0;
    private static String lastToastText = "";

    public static void showToastByCode(Context context, int code) {
        MethodTracer.i(55737);
        // A null context shows nothing, and so does any code without a case, including 0. Codes -1
        // and 2 share the time-out text, 1 and 4 share the failure text, and 253 to 255 share the
        // busy text.
        if (context != null) {
            switch (code) {
                case -1:
                    showConfigToast(context, context.getResources().getString(R.string.network_time_out));
                    break;
                case 1:
                case 4:
                    showConfigToast(context, context.getResources().getString(R.string.network_fail));
                    break;
                case 2:
                    showConfigToast(context, context.getResources().getString(R.string.network_time_out));
                    break;
                case 246:
                    showConfigToast(context, context.getResources().getString(R.string.network_error_security));
                    break;
                case 247:
                    showConfigToast(context, context.getResources().getString(R.string.network_error_review));
                    break;
                case 248:
                    showConfigToast(context, context.getResources().getString(R.string.network_error_rule_breaked));
                    break;
                case 249:
                    showConfigToast(context, context.getResources().getString(R.string.network_error_parameter));
                    break;
                case 250:
                    showConfigToast(context, context.getResources().getString(R.string.network_invaild_permissions));
                    break;
                case 251:
                    showConfigToast(context, context.getResources().getString(R.string.network_invaild_auth));
                    break;
                case 252:
                    showConfigToast(context, context.getResources().getString(R.string.network_session_timeout));
                    break;
                case 253:
                case 254:
                case 255:
                    showConfigToast(context, context.getResources().getString(R.string.network_busy));
                    break;
                default:
                    break;
            }
        }
        MethodTracer.o(55737);
    }


    public static void showAppToast(String text) {
        MethodTracer.i(55734);
        // Always uses the application context and skips the shared 2000 ms de-duplication.
        LZSToastUtils.showLongToast(ApplicationContext.getAppContext(), text);
        MethodTracer.o(55734);
    }

    public static void showPromptById(int messageId, LZModelsPtlbuf.Prompt helpMsgData,
                                      Runnable dismiss) {
        MethodTracer.i(55743);
        // The message is resolved through the application context, so messageId must be a valid
        // string resource or getString throws.
        String message = ApplicationContext.getAppContext().getResources().getString(messageId);
        showPrompt(message, helpMsgData, dismiss);
        MethodTracer.o(55743);
    }

    public static void showPrompt(String message, LZModelsPtlbuf.Prompt helpMsgData, Runnable dismiss) {
        MethodTracer.i(55744);
        // PromptUtil receives the application context rather than a caller's context, together
        // with helpMsgData and the dismiss callback.
        PromptUtil.getInstance().postPrompt(message, helpMsgData, ApplicationContext.getAppContext(), dismiss);
        MethodTracer.o(55744);
    }


    public static void showAppToastAlt(String text) {
        MethodTracer.i(55733);
        LZSToastUtils.showShortToast(ApplicationContext.getAppContext(), text);
        MethodTracer.o(55733);
    }

    public static void showToast(Context context, String text) {
        MethodTracer.i(55727);
        // The same text within 2000 ms of the last accepted toast is dropped; TextUtils.equals
        // treats two nulls as equal.
        if (android.text.TextUtils.equals(text, lastToastText) && System.currentTimeMillis() - lastToastTime < 2000) {
            MethodTracer.o(55727);
            return;
        }

        // Text and time are recorded before the emptiness check, so a null or empty call still
        // resets the window. A second null call within 2000 ms then returns early.
        lastToastTime = System.currentTimeMillis();
        lastToastText = text;

        if (text != null && text.length() > 0) {
            PPToast.INSTANCE.showNormal(context, text);
        }
        MethodTracer.o(55727);
    }


    public static void showToastRes(Context context, int textId) {
        MethodTracer.i(55725);
        // getString throws for an unknown id. There is no empty-text check here, so an empty
        // resource string is still passed to PPToast.
        String text = context.getString(textId);
        if (android.text.TextUtils.equals(text, lastToastText) && System.currentTimeMillis() - lastToastTime < 2000) {
            MethodTracer.o(55725);
            return;
        }
        lastToastTime = System.currentTimeMillis();
        lastToastText = text;

        PPToast.INSTANCE.showNormal(context, text);
        MethodTracer.o(55725);
    }

    public static void showToastIfNotEmpty(Context context, String text) {
        MethodTracer.i(55726);
        if (text != null && text.length() > 0) {
            // Null or empty text leaves the de-duplication state untouched, unlike showToast.
            if (android.text.TextUtils.equals(text, lastToastText) && System.currentTimeMillis() - lastToastTime < 2000) {
                MethodTracer.o(55726);
                return;
            }
            lastToastTime = System.currentTimeMillis();
            lastToastText = text;

            PPToast.INSTANCE.showNormal(context, text);
        }
        MethodTracer.o(55726);
    }

    public static void showAppToastRes(int textId) {
        MethodTracer.i(55729);
        // Ids of 0 or below show nothing.
        if (textId > 0) {
            showConfigToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(textId));
        }
        MethodTracer.o(55729);
    }

    public static void showToastResIfValid(Context context, int textId) {
        MethodTracer.i(55728);
        if (textId > 0) {
            showConfigToast(context, context.getString(textId));
        }
        MethodTracer.o(55728);
    }

    public static void showConfigToast(Context context, String text) {
        MethodTracer.i(55730);
        // Empty text is skipped before the duplicate check, so it does not touch lastToastText or
        // lastToastTime.
        if (text != null && text.length() > 0) {
            if (android.text.TextUtils.equals(text, lastToastText) && System.currentTimeMillis() - lastToastTime < 2000) {
                MethodTracer.o(55730);
                return;
            }
            lastToastTime = System.currentTimeMillis();
            lastToastText = text;
            // The callback fills the PPToastConfig with the same fixed type, duration and location
            // values for every toast shown here.
            PPToast.INSTANCE.showWithConfig(context, text, new Function1<PPToastConfig, Unit>() {
                @Override
                public Unit invoke(PPToastConfig ppToastConfig) {
                    MethodTracer.i(55723);
                    ppToastConfig.setType(1);
                    ppToastConfig.setDuration(0);
                    ppToastConfig.setLocation(2);
                    MethodTracer.o(55723);
                    return null;
                }
            });
        }
        MethodTracer.o(55730);
    }


    public static void showViewToast(Context context, View toastView) {
        MethodTracer.i(55732);
        // Builds a plain Android Toast around the caller's view, centred with no offset and shown
        // for LENGTH_LONG. This path is not de-duplicated.
        Toast toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        MethodTracer.o(55732);
    }


}
