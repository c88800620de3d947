/*
 * Binds the four child views of the public trend dialog layout under a ConstraintLayout root: a
 * button, a background image and two tip text views. Only bind builds an instance, working from an
 * already inflated view. It looks the IDs up in field order and either returns a complete binding
 * or throws a NullPointerException naming the first ID it could not find.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.zalnera.trend.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class TrendPublicTrendDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PPButton btnPublicTrend;

    @NonNull
    public final ImageView ivPublicTrendBg;

    @NonNull
    public final PPIconFontTextView tvPublicTrendTip1;

    @NonNull
    public final PPIconFontTextView tvPublicTrendTip2;

    private TrendPublicTrendDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PPButton btnPublicTrend,
                                          @NonNull ImageView ivPublicTrendBg,
                                          @NonNull PPIconFontTextView tvPublicTrendTip1,
                                          @NonNull PPIconFontTextView tvPublicTrendTip2) {
        this.rootView = rootView;
        this.btnPublicTrend = btnPublicTrend;
        this.ivPublicTrendBg = ivPublicTrendBg;
        this.tvPublicTrendTip1 = tvPublicTrendTip1;
        this.tvPublicTrendTip2 = tvPublicTrendTip2;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39782);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39782);
        return constraintLayout;
    }

    /**
     * The four lookups run in the order btnPublicTrend, ivPublicTrendBg, tvPublicTrendTip1,
     * tvPublicTrendTip2. If only the first two are found, id is left at R.id.tvPublicTrendTip1 and
     * that name goes into the exception message.
     */
    @NonNull
    public static TrendPublicTrendDialogBinding bind(@NonNull View rootView) {
        MethodTracer.i(39781);
        int id = R.id.btnPublicTrend;
        PPButton btnPublicTrend = (PPButton) ViewBindings.findChildViewById(rootView, id);
        if (btnPublicTrend != null) {
            id = R.id.ivPublicTrendBg;
            ImageView ivPublicTrendBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPublicTrendBg != null) {
                id = R.id.tvPublicTrendTip1;
                PPIconFontTextView tvPublicTrendTip1 = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvPublicTrendTip1 != null) {
                    id = R.id.tvPublicTrendTip2;
                    PPIconFontTextView tvPublicTrendTip2 = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvPublicTrendTip2 != null) {
                        // rootView is cast to ConstraintLayout here, so bind needs the layout's
                        // root itself, not a child. A root of another class fails with
                        // ClassCastException.
                        TrendPublicTrendDialogBinding binding = new TrendPublicTrendDialogBinding((ConstraintLayout) rootView, btnPublicTrend, ivPublicTrendBg, tvPublicTrendTip1, tvPublicTrendTip2);
                        MethodTracer.o(39781);
                        return binding;
                    }
                }
            }
        }
        // getResourceName resolves the failed ID to its resource name for the message. The tracer
        // exit with 39781 runs before the throw to match the entry call.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
        MethodTracer.o(39781);
        throw exception;
    }
}
