/*
 * Binds the view_dialog_user_skill_list layout, a FrameLayout root holding one RecyclerView. The
 * inflate overloads create the tree and call bind on its root. bind looks up the RecyclerView by
 * ID and either wraps both views or throws a NullPointerException naming recyclerView. Each method
 * traces entry and exit with MethodTracer.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewDialogUserSkillListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ViewDialogUserSkillListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogUserSkillListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(67992);
        // Same as inflate(inflater, null, false): the root is returned with no parent.
        ViewDialogUserSkillListBinding viewDialogUserSkillList = inflate(inflater, null, false);
        MethodTracer.o(67992);
        return viewDialogUserSkillList;
    }

    @NonNull
    public static ViewDialogUserSkillListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(67993);
        // parent, when given, only supplies layout params. Attaching happens through addView below
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_dialog_user_skill_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewDialogUserSkillListBinding binding = bind(root);
        MethodTracer.o(67993);
        return binding;
    }

    @NonNull
    public static ViewDialogUserSkillListBinding bind(@NonNull View rootView) {
        MethodTracer.i(67994);
        // Records the ID of the first required view that is missing.
        String missingId;
        missingId:
        {
            // findViewById checks rootView and its descendants for this ID; a null result leads to
            // "Missing required view with ID: recyclerView".
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }
            // The cast requires rootView to be a FrameLayout.
            ViewDialogUserSkillListBinding binding = new ViewDialogUserSkillListBinding(
                    (FrameLayout) rootView, recyclerView);
            MethodTracer.o(67994);
            return binding;
        }
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(67994);
        throw exception;
    }
}
