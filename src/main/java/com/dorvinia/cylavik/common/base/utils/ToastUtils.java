package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;

/**
 * The modules' toast calls: plain texts and string resources go to ShowUtils (the app's toast,
 * which drops the same text repeated within two seconds); a failed network request shows the
 * text of its transport error type, or of its server error code when the transport succeeded
 * (ShowUtils.showToastByCode, which knows both kinds of code).
 */
public class ToastUtils {

    public static void showToast(Context context, CharSequence text) {
        ShowUtils.showToast(context, text == null ? null : text.toString());
    }

    public static void showToast(Context context, int textId) {
        ShowUtils.showToastRes(context, textId);
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int textId) {
        showToast(context, textId);
    }

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showShortToast(Context context, int textId) {
        showToast(context, textId);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastRes(Context context, int textId) {
        ShowUtils.showToastRes(context, textId);
    }

    /** errType 0 with errCode 0 is a success and shows nothing. */
    public static void showNetErrorToast(Context context, int errType, int errCode, String errMsg, Object scene) {
        if (context == null || (errType == 0 && errCode == 0)) {
            return;
        }
        ShowUtils.showToastByCode(context, errType != 0 ? errType : errCode);
    }
}
