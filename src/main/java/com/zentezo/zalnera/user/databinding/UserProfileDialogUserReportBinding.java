/*
 * Presents one LinearLayout as a view binding's root. getRoot returns the object from getLayout,
 * read between MethodTracer.i and MethodTracer.o calls with one tag.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileDialogUserReportBinding implements ViewBinding {
    @NonNull
    private LinearLayout layout;

    @NonNull
    public LinearLayout getLayout() {
        return layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(34257);
        LinearLayout root = getLayout();
        MethodTracer.o(34257);
        return root;
    }

}
