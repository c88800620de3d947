/*
 * Binds the chat, follow and live state controls of the other-user profile layout. inflate expands
 * the layout directly into parent and binds parent itself, so the binding's root is the caller's
 * group. bind looks up seven required children in a fixed order and builds the instance only when
 * each one is found; otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.zentezo.zalnera.user.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileViewOtherUserProfileButtonsBinding implements ViewBinding {
    /**
     * After inflate this is the parent group passed in, not a view created from the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final PPIFontButton chatButton;
    @NonNull
    public final LinearLayout followButton;
    @NonNull
    public final LinearLayout liveStateButton;
    @NonNull
    public final CommonEffectWalrusView liveStateWalrus;
    @NonNull
    public final IconFontTextView followIcon;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView liveStateText;

    private UserProfileViewOtherUserProfileButtonsBinding(
        @NonNull View rootView, @NonNull PPIFontButton chatButton, @NonNull LinearLayout followButton,
        @NonNull LinearLayout liveStateButton, @NonNull CommonEffectWalrusView liveStateWalrus,
        @NonNull IconFontTextView followIcon, @NonNull TextView followText, @NonNull TextView liveStateText
    ) {
        this.rootView = rootView;
        this.chatButton = chatButton;
        this.followButton = followButton;
        this.liveStateButton = liveStateButton;
        this.liveStateWalrus = liveStateWalrus;
        this.followIcon = followIcon;
        this.followText = followText;
        this.liveStateText = liveStateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static UserProfileViewOtherUserProfileButtonsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is marked non-null yet still checked, because the inflated views must attach to
        // it for bind to find them; unlike bind, inflate makes no tracer calls.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
        // parent and the returned view is dropped.
        inflater.inflate(R.layout.user_profile_view_other_user_profile_buttons, parent);
        return bind(parent);
    }


    @NonNull
    public static UserProfileViewOtherUserProfileButtonsBinding bind(@NonNull View rootView) {
        MethodTracer.i(34419);
        int id;
        // id holds the lookup in progress, so if cewLiveState is absent after the first three
        // succeed, control falls through with id equal to R.id.cewLiveState and the message names
        // it.
        missingId: {
            id = R.id.btnChat;
            PPIFontButton chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton != null) {
                id = R.id.btnFollow;
                LinearLayout followButton = ViewBindings.findChildViewById(rootView, id);
                if (followButton != null) {
                    id = R.id.btnLiveState;
                    LinearLayout btnLiveState = ViewBindings.findChildViewById(rootView, id);
                    if (btnLiveState != null) {
                        id = R.id.cewLiveState;
                        CommonEffectWalrusView liveStateWalrus = ViewBindings.findChildViewById(rootView, id);
                        if (liveStateWalrus != null) {
                            id = R.id.iconFollow;
                            IconFontTextView iconFollow = ViewBindings.findChildViewById(rootView, id);
                            if (iconFollow != null) {
                                id = R.id.tvFollow;
                                TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
                                if (tvFollow != null) {
                                    id = R.id.tvLiveState;
                                    TextView tvLiveState = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLiveState != null) {
                                        // Reached only when all seven views are found, so every
                                        // @NonNull field is filled.
                                        UserProfileViewOtherUserProfileButtonsBinding out = new UserProfileViewOtherUserProfileButtonsBinding(
                                            rootView, chatButton, followButton, btnLiveState, liveStateWalrus, iconFollow,
                                            tvFollow, tvLiveState);
                                        MethodTracer.o(34419);
                                        return out;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the qualified name of the failing id, and the exit tracer call
        // comes before the throw to match the entry call above.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34419);
        throw e;
    }
}
