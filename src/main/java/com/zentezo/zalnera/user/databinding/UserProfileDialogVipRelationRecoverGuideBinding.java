/*
 * Binds a guide dialog layout with a title, a description, a container and two RoundTextView
 * buttons. bind takes an already inflated root, finds five children by id in a fixed order, and
 * builds the binding only if every one exists. Otherwise it throws a NullPointerException naming
 * the first id that was not found. getRoot exposes the root ConstraintLayout.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class UserProfileDialogVipRelationRecoverGuideBinding implements ViewBinding {
    @NonNull
    public final RoundTextView closeButton;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final RoundTextView goSeeButton;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so only bind creates instances, after every argument has passed its null check.
     * closeButton and goSeeButton share a type, so their order must match the call in bind.
     */
    private UserProfileDialogVipRelationRecoverGuideBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundTextView closeButton, @NonNull RoundTextView goSeeButton, @NonNull ConstraintLayout containerLayout, @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.goSeeButton = goSeeButton;
        this.containerLayout = containerLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * id carries the most recent lookup. If btnClose and btnGoSee exist but clContainer does not,
     * the throw reports clContainer, and tvDescription and tvTitle are never looked up.
     */
    @NonNull
    public static UserProfileDialogVipRelationRecoverGuideBinding bind(@NonNull View rootView) {
        MethodTracer.i(34260);
        int id = R.id.btnClose;
        RoundTextView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.btnGoSee;
            RoundTextView goSeeButton = ViewBindings.findChildViewById(rootView, id);
            if (goSeeButton != null) {
                id = R.id.clContainer;
                ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
                if (containerLayout != null) {
                    id = R.id.tvDescription;
                    TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionText != null) {
                        id = R.id.tvTitle;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // rootView is cast to ConstraintLayout only after all five children
                            // are found. A root of another type would then raise
                            // ClassCastException instead of the missing-view message.
                            UserProfileDialogVipRelationRecoverGuideBinding binding = new UserProfileDialogVipRelationRecoverGuideBinding((ConstraintLayout) rootView, closeButton, goSeeButton, containerLayout, descriptionText, titleText);
                            MethodTracer.o(34260);
                            return binding;
                        }
                    }
                }
            }
        }
        // Built only when some lookup returned null. The resource name of the last id tried is
        // appended to the message.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // MethodTracer.o runs here as well as on success, so each MethodTracer.i in bind is
        // followed by one MethodTracer.o.
        MethodTracer.o(34260);
        throw e;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Same MethodTracer.i and MethodTracer.o pairing as bind, with a separate tag, around a
        // read of the root field.
        MethodTracer.i(34261);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(34261);
        return root;
    }

}
