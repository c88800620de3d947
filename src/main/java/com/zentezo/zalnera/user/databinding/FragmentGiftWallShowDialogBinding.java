/*
 * Binds the fragment_gift_wall_show_dialog layout to an object holding its ConstraintLayout root,
 * a ConstraintLayout used as the close button area and a FrameLayout container. inflate creates
 * the view and passes it to bind, which returns an instance only when both children are found and
 * otherwise throws naming the first missing one.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

public final class FragmentGiftWallShowDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clCloseButton;
    @NonNull
    public final FrameLayout flContainer;

    private FragmentGiftWallShowDialogBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout clCloseButton2, @NonNull FrameLayout flContainer2) {
        this.rootView = rootView2;
        this.clCloseButton = clCloseButton2;
        this.flContainer = flContainer2;
    }

    @NonNull
    public static FragmentGiftWallShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(88953);
        // No parent is given, so the root view gets no LayoutParams until a container adds it.
        FragmentGiftWallShowDialogBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(88953);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(88956);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(88956);
        return root;
    }

    @NonNull
    public static FragmentGiftWallShowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(88954);
        // Inflating without attaching makes the call return this layout's root rather than parent,
        // while parent still shapes its LayoutParams.
        View inflate = inflater.inflate(R.layout.fragment_gift_wall_show_dialog, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        FragmentGiftWallShowDialogBinding bind = bind(inflate);
        MethodTracer.o(88954);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static FragmentGiftWallShowDialogBinding bind(@NonNull View rootView2) {
        MethodTracer.i(88955);
        // clCloseButton is checked before flContainer. If both are absent, the message names only
        // clCloseButton.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView2.findViewById(R.id.clCloseButton);
        String missingId;
        if (constraintLayout != null) {
            FrameLayout frameLayout = (FrameLayout) rootView2.findViewById(R.id.flContainer);
            if (frameLayout != null) {
                // The root and clCloseButton share the ConstraintLayout type, so the root is taken
                // from the bind argument and the child from the lookup; they are distinct views
                // even though the types match.
                FragmentGiftWallShowDialogBinding fragmentGiftWallShowDialogBinding = new FragmentGiftWallShowDialogBinding((ConstraintLayout) rootView2, constraintLayout, frameLayout);
                MethodTracer.o(88955);
                return fragmentGiftWallShowDialogBinding;
            }
            missingId = "flContainer";
        } else {
            missingId = "clCloseButton";
        }
        // The message ends with the field name of the first missing view, for example "Missing
        // required view with ID: flContainer".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(88955);
        throw nullPointerException;
    }
}
