/*
 * Binds the chat image item: a ConstraintLayout root holding a taillight effect view, an image
 * frame, delete and send-status icons, and the ImageView. bind fetches the five children by id in
 * a fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id it missed. The one-argument inflate forwards a null
 * parent and no attach to the three-argument one, which inflates detached, adds the root to parent
 * on request and then binds it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewChatImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final IconFontTextView deleteIcon;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final CommonEffectWalrusView taillightEffect;

    @NonNull
    public final IconFontTextView sendStatusIcon;

    @NonNull
    public final ImageView image;

    /**
     * Argument order differs from the field order above, so bind, the only caller, must pass the
     * views in this signature's order.
     */
    private LiveItemViewChatImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommonEffectWalrusView taillightEffect, @NonNull FrameLayout imageFrame, @NonNull IconFontTextView deleteIcon, @NonNull IconFontTextView sendStatusIcon, @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.taillightEffect = taillightEffect;
        this.imageFrame = imageFrame;
        this.deleteIcon = deleteIcon;
        this.sendStatusIcon = sendStatusIcon;
        this.image = image;
    }

    @NonNull
    public static LiveItemViewChatImageBinding bind(@NonNull View rootView) {
        MethodTracer.i(21881);
        // id is reassigned before each lookup so the error path below always reports the lookup
        // that failed.
        int id = R.id.cewTaillight;
        CommonEffectWalrusView taillightEffect = (CommonEffectWalrusView) ViewBindings.findChildViewById(rootView, id);
        if (taillightEffect != null) {
            id = R.id.flImage;
            FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageFrame != null) {
                id = R.id.iftvImageDelete;
                IconFontTextView deleteIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                if (deleteIcon != null) {
                    id = R.id.iftvSendStatus;
                    IconFontTextView sendStatusIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                    if (sendStatusIcon != null) {
                        id = R.id.ivImage;
                        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            LiveItemViewChatImageBinding liveItemViewChatImageBinding = new LiveItemViewChatImageBinding((ConstraintLayout) rootView, taillightEffect, imageFrame, deleteIcon, sendStatusIcon, image);
                            MethodTracer.o(21881);
                            return liveItemViewChatImageBinding;
                        }
                    }
                }
            }
        }
        // id holds the first required child view that was not found
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21881);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewChatImageBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(21879);
        LiveItemViewChatImageBinding binding = inflate(inflater, null, false);
        MethodTracer.o(21879);
        return binding;
    }

    @NonNull
    public static LiveItemViewChatImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21880);
        // parent only supplies layout params here; attaching is done by addView below, so root is
        // the inflated view.
        View root = inflater.inflate(R.layout.live_item_view_chat_image, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewChatImageBinding binding = bind(root);
        MethodTracer.o(21880);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21882);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(21882);
        return layout;
    }
}
