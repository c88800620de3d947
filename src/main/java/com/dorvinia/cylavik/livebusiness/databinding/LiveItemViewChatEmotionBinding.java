/*
 * Binds the chat emotion item, whose root is a ConstraintLayout holding a send-status icon and an
 * SVGA emotion view. Both inflate overloads end in bind, which checks iftvSendStatus and then
 * svgaEmotion and throws a NullPointerException naming the first id that is missing. The
 * one-argument inflate passes a null parent and no attach. The three-argument one inflates
 * detached, attaches by hand when asked, and then binds the inflated root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

public final class LiveItemViewChatEmotionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LtSvgaImageView emotionImage;

    @NonNull
    public final IconFontTextView sendStatusIcon;

    private LiveItemViewChatEmotionBinding(@NonNull ConstraintLayout rootLayout, @NonNull IconFontTextView sendStatusIcon, @NonNull LtSvgaImageView emotionImage) {
        this.rootLayout = rootLayout;
        this.sendStatusIcon = sendStatusIcon;
        this.emotionImage = emotionImage;
    }

    @NonNull
    public static LiveItemViewChatEmotionBinding bind(@NonNull View rootView) {
        MethodTracer.i(21867);
        int id = R.id.iftvSendStatus;
        IconFontTextView sendStatusIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (sendStatusIcon != null) {
            id = R.id.svgaEmotion;
            LtSvgaImageView emotionImage = (LtSvgaImageView) ViewBindings.findChildViewById(rootView, id);
            if (emotionImage != null) {
                LiveItemViewChatEmotionBinding liveItemViewChatEmotionBinding = new LiveItemViewChatEmotionBinding((ConstraintLayout) rootView, sendStatusIcon, emotionImage);
                MethodTracer.o(21867);
                return liveItemViewChatEmotionBinding;
            }
        }
        // id holds the first required child view that was not found
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21867);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewChatEmotionBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(21865);
        LiveItemViewChatEmotionBinding binding = inflate(inflater, null, false);
        MethodTracer.o(21865);
        return binding;
    }

    @NonNull
    public static LiveItemViewChatEmotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21866);
        // parent is passed only so LayoutInflater can build layout params for the root; attaching
        // is left to the branch below, so root is the inflated view.
        View root = inflater.inflate(R.layout.live_item_view_chat_emotion, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewChatEmotionBinding binding = bind(root);
        MethodTracer.o(21866);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot goes through getRootLayout, so both return the same ConstraintLayout.
        MethodTracer.i(21868);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(21868);
        return layout;
    }
}
