/*
 * Wraps the layout_my_fragment_header layout, whose root is a MyInfoHeaderView, in a binding with
 * no child fields. inflate creates the tree unattached, attaches it by hand when asked, and passes
 * the root to bind, which only null-checks the root and casts it.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.mine.views.MyInfoHeaderView;

public final class LayoutMyFragmentHeaderBinding implements ViewBinding {
    private MyInfoHeaderView rootView;

    private LayoutMyFragmentHeaderBinding(@NonNull MyInfoHeaderView rootView) {
        this.rootView = rootView;
    }

    public MyInfoHeaderView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1634);
        MyInfoHeaderView root = getRootView();
        MethodTracer.o(1634);
        return root;
    }

    @NonNull
    public static LayoutMyFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMyFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_my_fragment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMyFragmentHeaderBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutMyFragmentHeaderBinding((MyInfoHeaderView) rootView);
    }
}
