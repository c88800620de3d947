/*
 * Detects the soft keyboard opening and closing by comparing the root view height with the
 * monitored view's height after each layout pass, and reports only the changes through
 * onSoftKeyboardOpen and onSoftKeyboardClose. Nothing is watched until a subclass passes a
 * non-null view to setMonitorView, which sets the threshold and then registers the listener.
 */
package com.dorvinia.cylavik.activities;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public abstract class BaseSoftKeyboardMonitorActivity extends NeedLoginOrRegisterActivity {

    private View contentView;
    private boolean keyboardOpen;
    /**
     * One third of the screen height, set in setMonitorView; a height gap larger than this counts
     * as the keyboard being shown.
     */
    private int keyboardHeightThreshold;

    private void observeKeyboardVisibility() {
        MethodTracer.i(1219);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MethodTracer.i(1118);
                // Example: with a 1920 px screen the threshold is 640; a root of 1920 and a
                // content view of 1200 give 720, which counts as open, while a gap of 100 for bars
                // counts as closed.
                int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
                if (heightDiff > keyboardHeightThreshold) {
                    if (!keyboardOpen) {
                        keyboardOpen = true;
                        Logger.info("yks softKeyBoard open ");
                        onSoftKeyboardOpen();
                    }
                } else {
                    // keyboardOpen makes each callback fire once per change; repeated layout
                    // passes in the same state call neither method.
                    if (keyboardOpen) {
                        onSoftKeyboardClose();
                        Logger.info("yks softKeyBoard close ");
                    }
                    keyboardOpen = false;
                }
                MethodTracer.o(1118);
            }
        });
        MethodTracer.o(1219);
    }

    protected abstract void onSoftKeyboardOpen();

    protected abstract void onSoftKeyboardClose();


    /**
     * 设置软键盘监听控件
     */
    protected void setMonitorView(View contentView) {
        MethodTracer.i(1154);
        if (contentView == null) {
            MethodTracer.o(1154);
            return;
        }
        this.contentView = contentView;
        // The threshold must be set before the listener is added, because the listener reads it on
        // every layout pass.
        keyboardHeightThreshold = ViewUtils.getScreenHeight(this) / 3;
        observeKeyboardVisibility();
        MethodTracer.o(1154);
    }


    @Override
    public void onBackPressed() {
        MethodTracer.i(1222);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(1222);
    }
}
