/*
 * Binds a chat mark information item: a ConstraintLayout root holding an icon and a text view.
 * inflate inflates R.layout.social_chat_mark_information_item_view without attaching it, adds it
 * to the parent when asked, and then calls bind. bind casts the root into the public container
 * field, looks up the two children in order, and throws a NullPointerException naming the first
 * missing id. getContainer and getRoot both return the private root, which is the same object as
 * container.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialChatMarkInformationItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivChatMarkIcon;
    @NonNull
    public final TextView tvCharMarkText;

    private SocialChatMarkInformationItemViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull ImageView ivChatMarkIcon,
        @NonNull TextView tvCharMarkText
    ) {
        this.rootLayout = rootView;
        this.container = container;
        this.ivChatMarkIcon = ivChatMarkIcon;
        this.tvCharMarkText = tvCharMarkText;
    }

    /**
     * Returns rootLayout rather than the container field; bind passes the same root for both, so
     * they are one view.
     */
    @NonNull
    public ConstraintLayout getContainer() {
        return rootLayout;
    }

    @NonNull
    public static SocialChatMarkInformationItemViewBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27380);

        // Inflated with attach false so the layout's own root is returned for bind; parent, when
        // non-null, only supplies layout params here.
        View root = inflater.inflate(R.layout.social_chat_mark_information_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialChatMarkInformationItemViewBinding build = bind(root);
        MethodTracer.o(27380);
        return build;
    }

    @NonNull
    public static SocialChatMarkInformationItemViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(27381);

        // A missing child view leaves the block with its id still set.
        int id;
        missingId: {
            // The container is the root itself, cast rather than looked up, so it never takes the
            // missing-view path. A root that is not a ConstraintLayout throws ClassCastException
            // here, before any lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivChatMarkIcon;
            ImageView ivChatMarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChatMarkIcon == null) {
                break missingId;
            }

            id = R.id.tvCharMarkText;
            TextView tvCharMarkText = ViewBindings.findChildViewById(rootView, id);
            if (tvCharMarkText == null) {
                break missingId;
            }

            // The root is passed twice, as the private root and as container, so getContainer and
            // the container field stay the same object.
            SocialChatMarkInformationItemViewBinding result = new SocialChatMarkInformationItemViewBinding((ConstraintLayout) rootView,
                container, ivChatMarkIcon, tvCharMarkText);
            MethodTracer.o(27381);
            return result;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(27381);
        throw e;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(27382);

        // The result is the root, widened to View for the ViewBinding contract.
        ConstraintLayout container = getContainer();

        MethodTracer.o(27382);
        return container;
    }
}
