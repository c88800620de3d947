/*
 * Binding for the select-user list item that keeps only a ConstraintLayout root, returned typed by
 * getRootLayout and as a View by getRoot, which wraps that call in trace enter and exit markers;
 * it has no inflate, bind or child views.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 业务层直播控件 view_interactive_select_user_item
 * <p>
 * androidx.viewbinding.ViewBinding
 */
@SuppressWarnings("all")
public final class LiveViewInteractiveSelectUserItemBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(22321);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(22321);
        return layout;
    }


}
