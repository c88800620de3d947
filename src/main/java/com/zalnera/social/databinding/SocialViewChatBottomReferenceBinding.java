/*
 * Binds a layout inflated straight into a caller-supplied parent, exposing a clear button, an
 * image and two text views. inflate adds the layout's views to parent and then calls bind on
 * parent, so the parent itself becomes the root and the lookups search its descendants. bind
 * checks the four views in a fixed nested order. It throws a NullPointerException naming the first
 * view it cannot find, closing the MethodTracer pair before the throw.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.social.R;

public final class SocialViewChatBottomReferenceBinding implements ViewBinding {
    /**
     * When built through inflate, this is not a view from the layout but the parent passed in, and
     * getRoot returns it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final PPIconFontTextView btnClear;
    @NonNull
    public final AppCompatImageView ivReferenceImg;
    @NonNull
    public final AppCompatTextView tvReferenceText;
    @NonNull
    public final AppCompatTextView tvReferenceUsername;

    private SocialViewChatBottomReferenceBinding(@NonNull View rootView, @NonNull PPIconFontTextView btnClear, @NonNull AppCompatImageView ivReferenceImg, @NonNull AppCompatTextView tvReferenceText, @NonNull AppCompatTextView tvReferenceUsername) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.ivReferenceImg = ivReferenceImg;
        this.tvReferenceText = tvReferenceText;
        this.tvReferenceUsername = tvReferenceUsername;
    }

    @NonNull
    public static SocialViewChatBottomReferenceBinding bind(@NonNull View rootView) {
        MethodTracer.i(27588);
        // Lookup order decides which missing view is reported: btnClear is checked first and
        // tvReferenceUsername last.
        int id = R.id.btnClear;
        PPIconFontTextView btnClear = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnClear != null) {
            id = R.id.ivReferenceImg;
            AppCompatImageView ivReferenceImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReferenceImg != null) {
                id = R.id.tvReferenceText;
                AppCompatTextView tvReferenceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvReferenceText != null) {
                    id = R.id.tvReferenceUsername;
                    AppCompatTextView tvReferenceUsername = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvReferenceUsername != null) {
                        SocialViewChatBottomReferenceBinding binding = new SocialViewChatBottomReferenceBinding(rootView, btnClear, ivReferenceImg, tvReferenceText, tvReferenceUsername);
                        MethodTracer.o(27588);
                        return binding;
                    }
                }
            }
        }
        // Example: with btnClear present and ivReferenceImg absent, id is R.id.ivReferenceImg at
        // this point, so that resource name ends the message.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(27588);
        throw npe;
    }

    @NonNull
    public static SocialViewChatBottomReferenceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(27587);
        // A null parent skips inflation and fails with a NullPointerException whose message is
        // parent.
        if (parent != null) {
            // This overload attaches the inflated views to parent, which is why parent, and not
            // the return value of inflate, is bound next.
            inflater.inflate(R.layout.social_view_chat_bottom_reference, parent);
            SocialViewChatBottomReferenceBinding binding = bind(parent);
            MethodTracer.o(27587);
            return binding;
        }
        NullPointerException npe = new NullPointerException("parent");
        MethodTracer.o(27587);
        throw npe;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
