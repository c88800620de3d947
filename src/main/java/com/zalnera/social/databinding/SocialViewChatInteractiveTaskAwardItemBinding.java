/*
 * Binds an award item layout inflated directly into a caller-supplied parent, which becomes the
 * binding's root. bind locates five views among the root's descendants in a fixed order: an action
 * button, a shapeable icon, a count, a description and a name. It builds an immutable instance
 * only when all five are present. The first absent view stops the search and is reported by a
 * NullPointerException built from its resource name, with the MethodTracer pair closed on every
 * exit.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class SocialViewChatInteractiveTaskAwardItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * btnAwardAction and tvAwardCount share the ShapeTvTextView class, so their casts cannot tell
     * them apart; only their ids do.
     */
    @NonNull
    public final ShapeTvTextView btnAwardAction;
    @NonNull
    public final ShapeableImageView ivAwardIcon;
    @NonNull
    public final ShapeTvTextView tvAwardCount;
    @NonNull
    public final AppCompatTextView tvAwardDesc;
    @NonNull
    public final AppCompatTextView tvAwardName;

    private SocialViewChatInteractiveTaskAwardItemBinding(@NonNull View rootView, @NonNull ShapeTvTextView btnAwardAction, @NonNull ShapeableImageView ivAwardIcon, @NonNull ShapeTvTextView tvAwardCount, @NonNull AppCompatTextView tvAwardDesc, @NonNull AppCompatTextView tvAwardName) {
        this.rootView = rootView;
        this.btnAwardAction = btnAwardAction;
        this.ivAwardIcon = ivAwardIcon;
        this.tvAwardCount = tvAwardCount;
        this.tvAwardDesc = tvAwardDesc;
        this.tvAwardName = tvAwardName;
    }

    @NonNull
    public static SocialViewChatInteractiveTaskAwardItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(27594);
        // id is reassigned before each lookup, so on failure it names the view that was missing
        // rather than the last one found.
        int id = R.id.btnAwardAction;
        ShapeTvTextView btnAwardAction = (ShapeTvTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnAwardAction != null) {
            id = R.id.ivAwardIcon;
            ShapeableImageView ivAwardIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAwardIcon != null) {
                id = R.id.tvAwardCount;
                ShapeTvTextView tvAwardCount = (ShapeTvTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvAwardCount != null) {
                    id = R.id.tvAwardDesc;
                    AppCompatTextView tvAwardDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvAwardDesc != null) {
                        id = R.id.tvAwardName;
                        AppCompatTextView tvAwardName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        // Reaching the constructor requires all five lookups to succeed, so no
                        // partly filled binding is ever created.
                        if (tvAwardName != null) {
                            SocialViewChatInteractiveTaskAwardItemBinding binding = new SocialViewChatInteractiveTaskAwardItemBinding(rootView, btnAwardAction, ivAwardIcon, tvAwardCount, tvAwardDesc, tvAwardName);
                            MethodTracer.o(27594);
                            return binding;
                        }
                    }
                }
            }
        }
        // Example: if tvAwardDesc is missing, btnAwardAction, ivAwardIcon and tvAwardCount were
        // found and tvAwardName is never searched. The message then carries the name of
        // R.id.tvAwardDesc.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(27594);
        throw npe;
    }

    @NonNull
    public static SocialViewChatInteractiveTaskAwardItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(27593);
        // A null parent fails fast with a NullPointerException reading parent, and nothing is
        // inflated.
        if (parent != null) {
            // Attaches the inflated views to parent and then binds parent, so getRoot returns the
            // caller's container.
            inflater.inflate(R.layout.social_view_chat_interactive_task_award_item, parent);
            SocialViewChatInteractiveTaskAwardItemBinding binding = bind(parent);
            MethodTracer.o(27593);
            return binding;
        }
        NullPointerException npe = new NullPointerException("parent");
        MethodTracer.o(27593);
        throw npe;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
