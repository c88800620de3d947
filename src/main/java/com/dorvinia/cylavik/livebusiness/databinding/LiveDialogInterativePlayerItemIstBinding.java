/*
 * Binds a list-item layout that has no child views with IDs, so the binding needs only its
 * ConstraintLayout root. The inflate overloads create that root, and bind wraps it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * This binding holds only a root field, the ConstraintLayout root of
 * live_dialog_interative_player_item_ist, set once by bind().
 */
public final class LiveDialogInterativePlayerItemIstBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LiveDialogInterativePlayerItemIstBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(21575);
        ConstraintLayout root = this.rootView;
        MethodTracer.o(21575);
        return root;
    }

    @NonNull
    public static LiveDialogInterativePlayerItemIstBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates without a parent, which leaves the new root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogInterativePlayerItemIstBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to inflate as false, and the view is added to parent
        // below instead. A true value with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.live_dialog_interative_player_item_ist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogInterativePlayerItemIstBinding bind(@NonNull View rootView) {
        // Checks for null before casting. Only a root that is not a ConstraintLayout reaches the
        // cast and throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LiveDialogInterativePlayerItemIstBinding((ConstraintLayout) rootView);
    }
}
