/*
 * Binds the conversation activity layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up seven required children by id and
 * wraps them, together with the root, in one immutable instance. Lookups run in a fixed nested
 * order and stop at the first missing view, which is reported through a NullPointerException
 * carrying that view's resource name. Every public method except getRootView brackets its work
 * with MethodTracer.i and MethodTracer.o under one number per method, and o is called on each exit
 * path, including the throw.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialLiveActivityConversationBinding implements ViewBinding {
    /**
     * Layout root, cast from the View given to bind. getRootView returns it typed as
     * ConstraintLayout and getRoot returns it as a View.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final FrameLayout fragmentConversation;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final RelativeLayout titleContainer;
    @NonNull
    public final IconFontTextView tvLeft;
    @NonNull
    public final IconFontTextView tvRight;
    @NonNull
    public final AppCompatTextView tvTitle;

    private SocialLiveActivityConversationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView, @NonNull FrameLayout fragmentConversation, @NonNull ImageView ivLeft, @NonNull RelativeLayout titleContainer, @NonNull IconFontTextView tvLeft, @NonNull IconFontTextView tvRight, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.fragmentConversation = fragmentConversation;
        this.ivLeft = ivLeft;
        this.titleContainer = titleContainer;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    /**
     * Fails on the first absent view rather than collecting all of them. A view that is present
     * but of the wrong class surfaces as a ClassCastException from its cast, not as the
     * NullPointerException below. rootView itself must be a ConstraintLayout for the constructor
     * call to succeed.
     */
    @NonNull
    public static SocialLiveActivityConversationBinding bind(@NonNull View rootView) {
        MethodTracer.i(27577);
        // id is reused for each lookup, so when a lookup returns null it still holds the id that
        // failed and the error message can name it.
        int id = R.id.content_view;
        // ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
        // itself, and returns null when nothing carries the id.
        ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            id = R.id.fragment_conversation;
            FrameLayout fragmentConversation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentConversation != null) {
                id = R.id.iv_left;
                ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivLeft != null) {
                    id = R.id.title_container;
                    RelativeLayout titleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (titleContainer != null) {
                        id = R.id.tv_left;
                        IconFontTextView tvLeft = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvLeft != null) {
                            id = R.id.tv_right;
                            IconFontTextView tvRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvRight != null) {
                                id = R.id.tv_title;
                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    SocialLiveActivityConversationBinding binding = new SocialLiveActivityConversationBinding((ConstraintLayout) rootView, contentView, fragmentConversation, ivLeft, titleContainer, tvLeft, tvRight, tvTitle);
                                    MethodTracer.o(27577);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/name form, so a missing iv_left makes the message end with id/iv_left.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Closing the trace before throwing keeps the i/o pair balanced on the failure path as
        // well.
        MethodTracer.o(27577);
        throw npe;
    }

    @NonNull
    public static SocialLiveActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(27575);
        // Delegates with no parent and no attach, so the returned root is detached and its layout
        // params are not resolved against any container.
        SocialLiveActivityConversationBinding binding = inflate(inflater, (ViewGroup) null, false);
        MethodTracer.o(27575);
        return binding;
    }

    @NonNull
    public static SocialLiveActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27576);
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. Attaching is done by addView afterwards, which means parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.social_live_activity_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the fields point into the same tree that was added to
        // parent.
        SocialLiveActivityConversationBinding binding = bind(root);
        MethodTracer.o(27576);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(27578);
        // Satisfies ViewBinding with the same object getRootView returns, only typed as View.
        ConstraintLayout root = getRootView();
        MethodTracer.o(27578);
        return root;
    }
}
