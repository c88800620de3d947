/*
 * Binds the window_chat_intro layout to a FrameLayout root, an inner FrameLayout and an intro
 * TextView. Both inflate methods create the tree and delegate to bind, which checks the two
 * children in order and either builds the binding or throws a NullPointerException naming the
 * first child missing.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class WindowChatIntroBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout flIntro;
    @NonNull
    public final TextView tvIntro;

    private WindowChatIntroBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout flIntro, @NonNull TextView tvIntro) {
        this.rootLayout = rootLayout;
        this.flIntro = flIntro;
        this.tvIntro = tvIntro;
    }

    @NonNull
    public static WindowChatIntroBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92622);
        // With a null parent and no attaching, the root gets no parent layout params, so the
        // caller sets placement when it adds the view.
        WindowChatIntroBinding windowChatIntroBinding = inflateWithParent(inflater, null, false);
        MethodTracer.o(92622);
        return windowChatIntroBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(92625);
        FrameLayout root = getRootLayout();
        MethodTracer.o(92625);
        return root;
    }

    @NonNull
    public static WindowChatIntroBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92623);
        // attachToRoot stays false and attaching is done manually, so passing attachToParent true
        // with a null parent is not allowed.
        View inflate = inflater.inflate(R.layout.window_chat_intro, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        WindowChatIntroBinding bind = bind(inflate);
        MethodTracer.o(92623);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static WindowChatIntroBinding bind(@NonNull View rootView) {
        MethodTracer.i(92624);
        // The lookup IDs are fl_intro and tv_intro, but the failure message uses the field names
        // flIntro and tvIntro, so search the layout for the snake-case form when one is reported.
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_intro);
        String str = "Missing required view with ID: ";
        if (frameLayout != null) {
            TextView textView = (TextView) rootView.findViewById(R.id.tv_intro);
            if (textView != null) {
                // The root is cast to FrameLayout, so this binding fits only a layout whose top
                // view has that type; flIntro is a separate FrameLayout found inside it by ID.
                WindowChatIntroBinding windowChatIntroBinding = new WindowChatIntroBinding((FrameLayout) rootView, frameLayout, textView);
                MethodTracer.o(92624);
                return windowChatIntroBinding;
            }
            str = str.concat("tvIntro");
        } else {
            str = str.concat("flIntro");
        }
        NullPointerException nullPointerException = new NullPointerException(str);
        MethodTracer.o(92624);
        throw nullPointerException;
    }
}
