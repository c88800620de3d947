/*
 * Binds a layout whose LinearLayout root needs no child lookups; bind only null-checks and casts
 * the view, and getRoot returns it through getFeedbackLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewMoreFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout feedbackLayout;

    private ViewMoreFeedbackBinding(@NonNull LinearLayout feedbackLayout) {
        this.feedbackLayout = feedbackLayout;
    }

    @NonNull
    public LinearLayout getFeedbackLayout() {
        return feedbackLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22675);
        LinearLayout root = getFeedbackLayout();
        MethodTracer.o(22675);
        return root;
    }

    @NonNull
    public static ViewMoreFeedbackBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with a NullPointerException named
        // rootView, although the parameter is marked @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        return new ViewMoreFeedbackBinding((LinearLayout) rootView);
    }
}
