/*
 * Binds the chat-list item's avatar and container views by id into final fields. inflate inflates
 * the layout directly into the given parent and then binds that parent itself, so the parent, not
 * a separate inflated view, is the root that getRoot returns. bind looks up five children one at a
 * time. It either builds the binding with all of them or throws a NullPointerException naming the
 * first id it could not find. Each public method is bracketed by MethodTracer.i and MethodTracer.o
 * with a shared number, and the exit call is made before both the return and the throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.common.widget.CommonMedalLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewBaseChatListBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; after inflate this is the caller's parent group.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout avatarLayout;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final AvatarWidgetView avatarFrame;

    @NonNull
    public final UserIconHollowImageView avatarImage;

    @NonNull
    public final CommonMedalLayout medalLayout;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private LiveItemViewBaseChatListBinding(@NonNull View rootView, @NonNull FrameLayout avatarLayout, @NonNull FrameLayout containerLayout, @NonNull UserIconHollowImageView avatarImage, @NonNull AvatarWidgetView avatarFrame, @NonNull CommonMedalLayout medalLayout) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.avatarFrame = avatarFrame;
        this.medalLayout = medalLayout;
    }

    @NonNull
    public static LiveItemViewBaseChatListBinding bind(@NonNull View rootView) {
        MethodTracer.i(21864);
        int id = R.id.flAvatar;
        FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (avatarLayout != null) {
            id = R.id.flContainer;
            FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout != null) {
                id = R.id.ivAvatar;
                UserIconHollowImageView avatarImage = (UserIconHollowImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = R.id.lcafAvatarFrame;
                    AvatarWidgetView avatarFrame = (AvatarWidgetView) ViewBindings.findChildViewById(rootView, id);
                    if (avatarFrame != null) {
                        id = R.id.lmlMedal;
                        CommonMedalLayout medalLayout = (CommonMedalLayout) ViewBindings.findChildViewById(rootView, id);
                        if (medalLayout != null) {
                            LiveItemViewBaseChatListBinding liveItemViewBaseChatListBinding = new LiveItemViewBaseChatListBinding(rootView, avatarLayout, containerLayout, avatarImage, avatarFrame, medalLayout);
                            MethodTracer.o(21864);
                            return liveItemViewBaseChatListBinding;
                        }
                    }
                }
            }
        }
        // id holds the first required child view that was not found
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21864);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewBaseChatListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(21863);
        // @NonNull is only an annotation, so a null parent is caught here and reported as a
        // NullPointerException with the message parent.
        if (parent != null) {
            // With a non-null root and no attach flag, LayoutInflater attaches the inflated
            // content to parent and returns parent, which is why bind runs on parent and the
            // call's result is dropped.
            inflater.inflate(R.layout.live_item_view_base_chat_list, parent);
            LiveItemViewBaseChatListBinding binding = bind(parent);
            MethodTracer.o(21863);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(21863);
        throw nullPointerException;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
