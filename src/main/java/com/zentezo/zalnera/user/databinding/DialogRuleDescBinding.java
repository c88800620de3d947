/*
 * Binds the dialog_rule_desc layout to an object holding its ConstraintLayout root, a
 * RoundTextView and two TextViews, all looked up by id. inflate creates the view and passes it to
 * bind, which either returns an instance with every field set or throws naming the first view it
 * could not find.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class DialogRuleDescBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RoundTextView rtvButton;
    @NonNull
    public final TextView tvRuleContent;
    @NonNull
    public final TextView tvTitle;

    private DialogRuleDescBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView rtvButton, @NonNull TextView tvRuleContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rtvButton = rtvButton;
        this.tvRuleContent = tvRuleContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogRuleDescBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91428);
        // A null parent means no LayoutParams are generated for the root until a container adds
        // it.
        DialogRuleDescBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(91428);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(91431);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(91431);
        return root;
    }

    @NonNull
    public static DialogRuleDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91429);
        // The parent is used only for LayoutParams here; attaching happens separately below, so
        // the returned view is always the layout root.
        View inflate = inflater.inflate(R.layout.dialog_rule_desc, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(inflate);
        }
        DialogRuleDescBinding bind = bind(inflate);
        MethodTracer.o(91429);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static DialogRuleDescBinding bind(@NonNull View rootView) {
        MethodTracer.i(91430);
        // The lookup order is rtvButton, tvRuleContent, tvTitle. If both text views are missing,
        // the message names only tvRuleContent, because the first failure ends the chain.
        RoundTextView roundTextView = (RoundTextView) rootView.findViewById(R.id.rtvButton);
        String missingId;
        if (roundTextView != null) {
            TextView textView = (TextView) rootView.findViewById(R.id.tvRuleContent);
            if (textView != null) {
                TextView textView2 = (TextView) rootView.findViewById(R.id.tvTitle);
                if (textView2 != null) {
                    // Both TextViews are passed by position, so swapping textView and textView2
                    // would still compile but bind tvTitle to the rule content view.
                    DialogRuleDescBinding dialogRuleDescBinding = new DialogRuleDescBinding((ConstraintLayout) rootView, roundTextView, textView, textView2);
                    MethodTracer.o(91430);
                    return dialogRuleDescBinding;
                }
                missingId = "tvTitle";
            } else {
                missingId = "tvRuleContent";
            }
        } else {
            missingId = "rtvButton";
        }
        // The exception carries the field name of the first missing view and leaves after the
        // matching MethodTracer call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(91430);
        throw nullPointerException;
    }
}
