/*
 * Binding for the lottery tip layout that stores only a ConstraintLayout root, returned typed by
 * getRootLayout and as a View by getRoot, which brackets that call with trace enter and exit
 * markers; no factory methods or child references are declared.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 业务层直播控件 live_view_lottery_tip
 * <p>
 * androidx.viewbinding.ViewBinding
 */
@SuppressWarnings("all")
public final class LiveViewLotteryTipBinding implements ViewBinding {

    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(22335);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(22335);
        return layout;
    }


}
