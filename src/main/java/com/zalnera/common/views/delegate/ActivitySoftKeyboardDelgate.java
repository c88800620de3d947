/*
 * Watches an Activity's content view for global layout passes and decides from the visible window
 * height whether the soft keyboard is open. attach stores the view and the listener and registers
 * a layout listener that sends every pass to checkKeyboardVisibility; detach unregisters it and
 * drops both references. A pass does anything only if the visible height changed, and the shown
 * flag passes on only real show or hide transitions to the listener.
 */
package com.zalnera.common.views.delegate;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class ActivitySoftKeyboardDelgate {
    /**
     * Starts at 0, so the first layout pass always runs the height check.
     */
    private int lastVisibleHeight;
    private boolean keyboardShown;
    private ViewGroup contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnSoftKeyboardListenter listener;

    /**
     * Entry point used by the layout listener built in attach.
     */
    static void dispatchLayoutChange(ActivitySoftKeyboardDelgate obj) {
        obj.checkKeyboardVisibility();
    }

    private void onKeyboardHidden() {
        MethodTracer.i(50970);
        Logz.d("justHidnKeyboardHidn recall");
        // Hides that were not preceded by a show are dropped, so the first pass reports nothing
        // while the keyboard is closed.
        if (!keyboardShown) {
            MethodTracer.o(50970);
            return;
        }
        keyboardShown = false;
        // 回调方法
        listener.onSoftKeyBoardShowResult(false);
        MethodTracer.o(50970);
    }

    private void onKeyboardShown() {
        MethodTracer.i(50969);
        Logz.d("justSoftKeyboardShow recall");
        if (keyboardShown) {
            MethodTracer.o(50969);
            return;
        }
        keyboardShown = true;
        // 回调方法
        listener.onSoftKeyBoardShowResult(true);
        MethodTracer.o(50969);
    }

    /**
     * 检测获取键盘是否打开的问题
     */
    private void checkKeyboardVisibility() {
        MethodTracer.i(50968);
        try {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            // The height of the window frame not covered by system UI such as the keyboard.
            int newVisibleHeight = r.bottom - r.top;
            if (lastVisibleHeight != newVisibleHeight) {
                Logz.d("refreshResizeChildOfContent recall");
                lastVisibleHeight = newVisibleHeight;
                int rootHeight = contentView.getRootView().getHeight();
                int heightDifference = rootHeight - newVisibleHeight;
                // Example: root height 2000 and visible height 1200 give a difference of 800,
                // which is more than 500, so the keyboard counts as shown.
                if (heightDifference > (rootHeight / 4)) {
                    // 若超过屏幕1/4即算作打开软键盘，来回调业务接口
                    onKeyboardShown();
                } else {
                    onKeyboardHidden();
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed so that a failed check does not break the layout
            // pass.
            Logz.e(e);
        }
        MethodTracer.o(50968);

    }

    /**
     * Must be paired with detach; the listener must not be null, because show and hide call it
     * directly.
     */
    public void attach(Activity activity, ViewGroup contentView,
                       OnSoftKeyboardListenter listener) {
        MethodTracer.i(50966);
        this.contentView = contentView;
        this.listener = listener;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MethodTracer.i(50965);
                dispatchLayoutChange(ActivitySoftKeyboardDelgate.this);
                MethodTracer.o(50965);
            }
        };
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
        MethodTracer.o(50966);
    }

    /**
     * Safe to call twice or before attach, because the removal runs only when both the view and
     * the layout listener are set.
     */
    public void detach() {
        MethodTracer.i(50967);
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    layoutListener);
        }
        layoutListener = null;
        contentView = null;
        listener = null;
        MethodTracer.o(50967);
    }

    public interface OnSoftKeyboardListenter {
        public void onSoftKeyBoardShowResult(boolean isShown);
    }

}
