/*
 * Turns the chat-intro window layout R.layout.user_profile_window_chat_intro into a binding that
 * holds its FrameLayout root, the flIntro container and the tvIntro text view. Both inflate
 * overloads end in bind. bind looks up the two children by id and throws NullPointerException
 * naming the first missing field; otherwise it wraps them in a binding whose fields are final.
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

/**
 * Use this class to access {@link FrameLayout} of R.layout.user_profile_window_chat_intro
 * <p>
 * The binding is based on an XML file.
 */
public final class UserProfileWindowChatIntroBinding implements ViewBinding {

    /**
     * Root of this binding.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * View of id {@code fl_intro} in {@link #rootLayout}.
     */
    @NonNull
    public final FrameLayout flIntro;

    /**
     * View of id {@code tv_intro} in {@link #rootLayout}.
     */
    @NonNull
    public final TextView tvIntro;

    /**
     * Called only from bind after both lookups succeed, so neither child field is ever null.
     */
    private UserProfileWindowChatIntroBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull FrameLayout flIntro,
        @NonNull TextView tvIntro
    ) {
        this.rootLayout = rootLayout;
        this.flIntro = flIntro;
        this.tvIntro = tvIntro;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(84136);
        FrameLayout root = this.getRootLayout();
        MethodTracer.o(84136);
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static UserProfileWindowChatIntroBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        MethodTracer.i(84133);
        UserProfileWindowChatIntroBinding binding = inflate(inflater, null, false);
        MethodTracer.o(84133);
        return binding;
    }

    /**
     * If attachToParent is true, parent must be non-null, since parent.addView is called on it
     * directly; the one-argument overload avoids this by passing null and false.
     */
    @NonNull
    public static UserProfileWindowChatIntroBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        MethodTracer.i(84134);
        int viewId = R.layout.user_profile_window_chat_intro;
        // Passing the parent while keeping attachToRoot false lets the inflater create layout
        // params for that parent without attaching the root.
        View root = inflater.inflate(viewId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileWindowChatIntroBinding binding = bind(root);
        MethodTracer.o(84134);
        return binding;
    }

    @NonNull
    public static UserProfileWindowChatIntroBinding bind(@NonNull View root) {
        MethodTracer.i(84135);
        int id;
        String missingId;
        // Each failed lookup stores the field name and breaks out to the throw after the block.
        // flIntro is checked first, so if both views are missing the message ends with flIntro.
        missingId:
        {
            id = R.id.fl_intro;
            FrameLayout flIntro = root.findViewById(id);
            if (flIntro == null) {
                missingId = "flIntro";
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = root.findViewById(id);
            if (tvIntro == null) {
                missingId = "tvIntro";
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException after both
            // lookups have already passed.
            UserProfileWindowChatIntroBinding binding = new UserProfileWindowChatIntroBinding(
                ((FrameLayout) root),
                flIntro,
                tvIntro
            );
            MethodTracer.o(84135);
            return binding;
        }
        // Reached only through a break, so missingId is always set. MethodTracer.o runs before the
        // throw, just as it does before the return.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(84135);
        throw e;
    }
}
