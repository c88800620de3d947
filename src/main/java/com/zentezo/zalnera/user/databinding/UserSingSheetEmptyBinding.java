/*
 * Binds one inflated layout to typed references: its root, which must be a ConstraintLayout, and
 * one required ImageView child. Both inflate overloads end in bind, which looks the child up by ID
 * and either builds the holder or throws a NullPointerException naming the absent view. Each
 * method opens with MethodTracer.i and closes with MethodTracer.o under a number of its own, and
 * the closing call runs before every return and every throw.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

/**
 * 空数据保底视图
 */
public final class UserSingSheetEmptyBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView singEmptyImage;

    private UserSingSheetEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView singEmptyImage) {
        this.rootLayout = rootView;
        this.singEmptyImage = singEmptyImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserSingSheetEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        MethodTracer.i(92424);
        // Parent is passed only so the inflater can build layout params from it; attaching is left
        // to the next step, so the view is added at most once.
        View contentRoot = inflater.inflate(R.layout.user_sing_sheet_empty, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(contentRoot);
        }
        UserSingSheetEmptyBinding binding = bind(contentRoot);
        MethodTracer.o(92424);
        return binding;
    }

    @NonNull
    public static UserSingSheetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92421);
        // A null parent with false yields a detached view with no parent-derived layout params,
        // which the caller must add itself.
        UserSingSheetEmptyBinding binding = inflate(inflater, null, false);
        MethodTracer.o(92421);
        return binding;
    }

    @NonNull
    public static UserSingSheetEmptyBinding bind(@NonNull View rootView) {
        MethodTracer.i(92426);
        // A missing child view breaks out with its ID name
        String missingId;
        missingId:
        {
            ImageView singEmptyImage = rootView.findViewById(R.id.ivSingEmpty);
            if (singEmptyImage == null) {
                // A failed lookup ends as "Missing required view with ID: ivSingEmpty".
                missingId = "ivSingEmpty";
                break missingId;
            }

            UserSingSheetEmptyBinding binding = new UserSingSheetEmptyBinding((ConstraintLayout) rootView,
                singEmptyImage);
            MethodTracer.o(92426);
            return binding;
        }
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(92426);
        throw e;
    }
}
