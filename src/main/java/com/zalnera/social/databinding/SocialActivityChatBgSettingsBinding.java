/*
 * Binds the chat background settings screen: a title container, a back icon and a title text under
 * a ConstraintLayout root. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates R.layout.social_activity_chat_bg_settings without attaching it, adds
 * the root to the parent itself when asked, and then hands the root to bind. bind finds the three
 * children in order and throws a NullPointerException naming the first missing id. getRoot returns
 * the root through getRootLayout.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialActivityChatBgSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final IconFontTextView iftvBack;
    @NonNull
    public final TextView tvTitle;

    private SocialActivityChatBgSettingsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clTitle,
        @NonNull IconFontTextView iftvBack,
        @NonNull TextView tvTitle
    ) {
        this.rootLayout = rootView;
        this.clTitle = clTitle;
        this.iftvBack = iftvBack;
        this.tvTitle = tvTitle;
    }


    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static SocialActivityChatBgSettingsBinding inflate(
        @NonNull LayoutInflater inflater) {
        MethodTracer.i(27359);

        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
        // the caller must size the view.
        SocialActivityChatBgSettingsBinding information = inflate(inflater, null, false);
        MethodTracer.o(27359);
        return information;
    }

    @NonNull
    public static SocialActivityChatBgSettingsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27360);

        // Inflating with attach false returns the layout's own root rather than the parent, which
        // is what bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.social_activity_chat_bg_settings, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child still throws, but only after the root is
        // already attached to parent.
        SocialActivityChatBgSettingsBinding build = bind(root);
        MethodTracer.o(27360);
        return build;
    }

    @NonNull
    public static SocialActivityChatBgSettingsBinding bind(@NonNull View rootView) {
        MethodTracer.i(27361);

        // A missing child view leaves the block with its id still set.
        int id;
        // Order of lookup: clTitle, iftvBack, tvTitle; the first null one decides the id in the
        // exception message.
        missingId: {
            id = R.id.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iftvBack;
            IconFontTextView iftvBack = ViewBindings.findChildViewById(rootView, id);
            if (iftvBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after all three lookups pass.
            SocialActivityChatBgSettingsBinding result = new SocialActivityChatBgSettingsBinding((ConstraintLayout) rootView,
                clTitle, iftvBack, tvTitle);
            MethodTracer.o(27361);
            return result;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(27361);
        throw e;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(27362);

        // Returns the same object as getRootLayout, widened to View for the ViewBinding contract.
        ConstraintLayout rootLayout = getRootLayout();

        MethodTracer.o(27362);
        return rootLayout;
    }
}
