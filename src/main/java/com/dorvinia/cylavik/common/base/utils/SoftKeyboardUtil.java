/*
 * Hides and shows the soft keyboard through the InputMethodManager taken from the application
 * context, and sets an Activity window's soft input mode. Hiding uses the window token of the
 * focused view or the given EditText and may clear its focus. Showing gives the view focus before
 * asking for input. showSoftKeyboardIfNeeded and toggleSoftKeyboard flip the keyboard with
 * toggleSoftInput instead of requesting a fixed state.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 软键盘工具类
 *
 */
public class SoftKeyboardUtil {

    /**
     * 隐藏软键盘，隐藏后，清除焦点
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        MethodTracer.i(55746);
        hideSoftKeyboardForActivity(activity, true);
        MethodTracer.o(55746);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     * @param clearFocus 清除焦点
     */
    public static void hideSoftKeyboardForActivity(Activity activity, boolean clearFocus) {
        MethodTracer.i(55747);
        if (activity != null) {
            // Without a focused view there is no window token to hide from, so nothing happens and
            // focus is untouched.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager)
                        ApplicationContext.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputManager != null) {
                    // Flags 0 means the keyboard is hidden even if it was shown explicitly.
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (clearFocus) {
                        view.clearFocus();
                    }
                }
            }
        }
        MethodTracer.o(55747);
    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     * @param clearFocus 清除焦点
     */
    public static void dismissSoftKeyboard(final EditText editText, boolean clearFocus) {
        MethodTracer.i(55745);
        PPLogUtil.logFormatted("SoftKeyboardUtil dismissSoftKeyboard");
        if (editText == null) {
            MethodTracer.o(55745);
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                ApplicationContext.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (clearFocus) {
            editText.clearFocus();
        }
        MethodTracer.o(55745);
    }


    public static void showSoftKeyboard(View view) {
        MethodTracer.i(55750);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    ApplicationContext.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The view is made focusable, including in touch mode, and focused first, because
                // showSoftInput acts on the view that has input focus. SHOW_FORCED keeps the
                // keyboard up until it is hidden explicitly.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
        MethodTracer.o(55750);
    }

    /**
     * 当键盘没有显示时打开软键盘
     *
     * @param editText
     */
    public static void showSoftKeyboardIfNeeded(EditText editText, int bottomOffset) {
        MethodTracer.i(55749);

        PPLogUtil.logFormatted("SoftKeyboardUtil showSoftKeyboardWhenNoShow");
        if (editText == null) {
            MethodTracer.o(55749);
            return;
        }

        // Only offsets below a third of the screen height are taken as keyboard not showing. With
        // a 2400 px screen the limit is 800, so 300 toggles the keyboard and 900 does nothing.
        if (bottomOffset < (ViewUtils.getScreenHeight(editText.getContext()) / 3)) {
            InputMethodManager imm = (InputMethodManager)
                    ApplicationContext.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            PPLogUtil.logFormatted("SoftKeyboardUtil showSoftKeyboardWhenNoShow isActive = %s", imm.isActive());
            // toggleSoftInput flips the current state, so calling it while the keyboard is already
            // up hides it. Focus is requested after the toggle.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editText.requestFocus();
        }
        MethodTracer.o(55749);
    }

    /**
     * 开合键盘
     *
     * @param editText
     */
    public static void toggleSoftKeyboard(EditText editText) {
        MethodTracer.i(55748);
        PPLogUtil.logFormatted("SoftKeyboardUtil toggleKeyboard");
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager)
                    ApplicationContext.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Focus is requested even when no InputMethodManager is available; the toggle runs
                // only when one is.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
            editText.requestFocus();
        }
        MethodTracer.o(55748);
    }

    /**
     * 设置Activity的SoftInputMode
     *
     * @param activity
     */
    public static void setSoftInputMode(Activity activity, int softInputMode) {
        MethodTracer.i(55751);
        // Finishing activities and windowless ones are skipped. The mode is written only when it
        // differs, so an unchanged mode triggers no setAttributes call.
        if (activity != null && !activity.isFinishing() && activity.getWindow() != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (params == null) {
                MethodTracer.o(55751);
                return;
            }
            if (params.softInputMode != softInputMode) {
                params.softInputMode = softInputMode;
                activity.getWindow().setAttributes(params);
            }
        }
        MethodTracer.o(55751);
    }
}
