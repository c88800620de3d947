/*
 * Binds the views of the personal-tag editing layout: inflate builds the layout from its resource
 * and hands the root to bind, which looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find. The views it finds are kept in final
 * fields, so callers reach them without further lookups. getRoot returns the root ConstraintLayout
 * so it can be added to a parent or shown on screen.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileEditPersonalTagViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given root view to ConstraintLayout, so this
     * only ever holds a layout whose top element is of that class.
     */
    private final ConstraintLayout rootLayout;

    public final RecyclerView rvPersonalTag;

    public final TextView tvTagChoiceType;

    public final View tvTagRedPoint;

    public final TextView tvTagSelectCount;

    public final TextView tvTagTitle;

    public final View verticalView;

    /**
     * Private, so instances come only from bind, and only after bind has checked that none of the
     * six child views is null.
     */
    private UserProfileEditPersonalTagViewBinding(ConstraintLayout rootLayout,
                                                  RecyclerView rvPersonalTag,
                                                  TextView tvTagChoiceType,
                                                  View tvTagRedPoint,
                                                  TextView tvTagSelectCount,
                                                  TextView tvTagTitle,
                                                  View verticalView) {
        this.rootLayout = rootLayout;
        this.rvPersonalTag = rvPersonalTag;
        this.tvTagChoiceType = tvTagChoiceType;
        this.tvTagRedPoint = tvTagRedPoint;
        this.tvTagSelectCount = tvTagSelectCount;
        this.tvTagTitle = tvTagTitle;
        this.verticalView = verticalView;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same root through getRootLayout, widened to View as the ViewBinding contract
     * requires.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(34265);
        View rootLayout = getRootLayout();
        MethodTracer.o(34265);
        return rootLayout;
    }

    public static UserProfileEditPersonalTagViewBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        MethodTracer.i(34263);
        // Passing parent with attach false lets the inflater build LayoutParams from the parent
        // while leaving the adding to the next step; attachToParent true needs a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.user_profile_edit_personal_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown when the
        // root may already be inside parent.
        UserProfileEditPersonalTagViewBinding binding = bind(root);
        MethodTracer.o(34263);
        return binding;
    }

    public static UserProfileEditPersonalTagViewBinding bind(View rootView) {
        MethodTracer.i(34264);
        int id;
        // Leaves the block with the id of the first child view that is missing
        missingId:
        {
            // Children are checked in the order of the fields: if rvPersonalTag is found but
            // tvTagChoiceType is not, id still holds R.id.tvTagChoiceType when the break fires,
            // and that is the id reported.
            id = R.id.rvPersonalTag;
            RecyclerView rvPersonalTag = ViewBindings.findChildViewById(rootView, id);
            if (rvPersonalTag == null) {
                break missingId;
            }

            id = R.id.tvTagChoiceType;
            TextView tvTagChoiceType = ViewBindings.findChildViewById(rootView, id);
            if (tvTagChoiceType == null) {
                break missingId;
            }

            id = R.id.tvTagRedPoint;
            View tvTagRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvTagRedPoint == null) {
                break missingId;
            }

            id = R.id.tvTagSelectCount;
            TextView tvTagSelectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTagSelectCount == null) {
                break missingId;
            }

            id = R.id.tvTagTitle;
            TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTagTitle == null) {
                break missingId;
            }

            id = R.id.verticalView;
            View verticalView = ViewBindings.findChildViewById(rootView, id);
            if (verticalView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root view is not a ConstraintLayout, and
            // it runs only after all six lookups have succeeded.
            UserProfileEditPersonalTagViewBinding binding = new UserProfileEditPersonalTagViewBinding((ConstraintLayout) rootView, rvPersonalTag,
                    tvTagChoiceType, tvTagRedPoint, tvTagSelectCount, tvTagTitle, verticalView);
            MethodTracer.o(34264);
            return binding;
        }
        // Reached only through a break; getResourceName expands the int id into its full
        // package:id/name form, so a missing tvTagTitle gives a message ending in id/tvTagTitle.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exception is created before this call and thrown after it, so the failing path makes
        // the same closing MethodTracer.o call as the returning path.
        MethodTracer.o(34264);
        throw e;
    }
}
