/*
 * Binds the interactive select-user layout: a ConstraintLayout root holding a user RecyclerView
 * and two texts for selecting all users or one user. inflate builds the layout unattached, adds it
 * to parent only when asked, then passes the new root to bind. bind resolves the three children by
 * id in order, stops at the first missing one and throws NullPointerException naming it; otherwise
 * it casts the root to ConstraintLayout and builds the binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 业务层直播控件 live_view_interactive_select_user
 * <p>
 * androidx.viewbinding.ViewBinding
 */
@SuppressLint("ResourceType")
@SuppressWarnings("all")
public final class LiveViewInteractiveSelectUserBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView allUserList;

    @NonNull
    public final TextView selectedAll;

    @NonNull
    public final TextView selectedUser;

    private LiveViewInteractiveSelectUserBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull RecyclerView allUserList,
                                                 @NonNull TextView selectedAll,
                                                 @NonNull TextView selectedUser) {
        this.rootView = rootView;
        this.allUserList = allUserList;
        this.selectedAll = selectedAll;
        this.selectedUser = selectedUser;
    }

    /**
     * Typed accessor for the root; getRoot delegates here and returns the same object as a plain
     * View.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(22317);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(22317);
        return layout;
    }

    @NonNull
    public static LiveViewInteractiveSelectUserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(22315);
        // Inflating with attach false lets parent supply layout params without attaching, so the
        // returned view is the layout's own root, which bind needs; attaching is then done by
        // addView only when requested, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.live_view_interactive_select_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveViewInteractiveSelectUserBinding binding = bind(root);
        MethodTracer.o(22315);
        return binding;
    }

    @NonNull
    public static LiveViewInteractiveSelectUserBinding bind(@NonNull View rootView) {
        MethodTracer.i(22316);
        int id;
        // id is updated before each lookup, so after a break it holds the first id not found; e.g.
        // if interactiveAllUserRv resolves but interactiveSelectedAll does not, the message names
        // interactiveSelectedAll and interactiveSelectedUser is never searched.
        missingId:
        {
            id = R.id.interactiveAllUserRv;
            RecyclerView allUserList = ViewBindings.findChildViewById(rootView, id);
            if (allUserList == null) {
                break missingId;
            }

            id = R.id.interactiveSelectedAll;
            TextView selectedAll = ViewBindings.findChildViewById(rootView, id);
            if (selectedAll == null) {
                break missingId;
            }

            id = R.id.interactiveSelectedUser;
            TextView selectedUser = ViewBindings.findChildViewById(rootView, id);
            if (selectedUser == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here, and this cast runs only after all three children were found.
            LiveViewInteractiveSelectUserBinding binding = new LiveViewInteractiveSelectUserBinding(
                    (ConstraintLayout) rootView,
                    allUserList,
                    selectedAll,
                    selectedUser);
            MethodTracer.o(22316);
            return binding;
        }
        // Reached only on the failure path; the trace is closed before the throw so the enter and
        // exit calls stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        MethodTracer.o(22316);
        throw exception;
    }

}
