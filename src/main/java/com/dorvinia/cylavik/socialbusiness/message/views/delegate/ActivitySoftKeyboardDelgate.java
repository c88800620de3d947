/*
 * Watches the layout passes of a content view to decide whether the soft keyboard is up, and
 * reports each change to one listener. attach registers the layout listener and must come before
 * any callback; detach removes it and drops the view and the listener. On each layout the visible
 * window frame is measured, but a show or hide is reported only when the state actually flips, so
 * repeated layouts with an unchanged keyboard stay silent.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.delegate;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 通过布局过程回调检测软键盘的显示与隐藏。
 */
public class ActivitySoftKeyboardDelgate {
    private ViewGroup contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;



    /**
     * Last measured height of the visible frame. It starts at 0, so the first layout pass with a
     * nonzero frame is always evaluated.
     */
    private int visibleFrameHeight;

    private boolean keyboardShowing = false;

    public void attach(Activity activity, ViewGroup contentView, OnSoftKeyboardListenter onSoftKeyboardListenter) {
        this.contentView = contentView;
        this.listener=onSoftKeyboardListenter;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardVisibility();
            }
        };
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void detach() {
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        contentView = null;
        listener=null;
    }

    private void checkKeyboardVisibility() {
        try {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            int heightDifference = (r.bottom - r.top);
            if (visibleFrameHeight != heightDifference) {
                Logz.d("refreshResizeChildOfContent recall");
                visibleFrameHeight = heightDifference;
                int rootViewHeight = contentView.getRootView().getHeight();
                int heightDiff = rootViewHeight - heightDifference;
                // The keyboard counts as shown when more than a quarter of the root height is
                // hidden. With a 2000 px root and a 1200 px visible frame the gap is 800, which is
                // over 500, so it is shown; a 1900 px frame leaves 100, so it is hidden.
                if (heightDiff > rootViewHeight / 4) {
                    onKeyboardShown();
                } else {
                    onKeyboardHidden();
                }
            }

        } catch (Exception e) {
            Logz.e(e);
        }
    }


    private void onKeyboardShown() {
        Logz.d("justSoftKeyboardShow recall");
        if (!keyboardShowing) {
            keyboardShowing = true;
            listener.onSoftKeyBoardShowResult(true);
        }
    }

    private void onKeyboardHidden() {
        Logz.d("justHidnKeyboardHidn recall");
        if (keyboardShowing) {
            keyboardShowing = false;
            listener.onSoftKeyBoardShowResult(false);
        }
    }

    private OnSoftKeyboardListenter listener;

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public interface OnSoftKeyboardListenter {
        public void onSoftKeyBoardShowResult(boolean showed);
    }
}
