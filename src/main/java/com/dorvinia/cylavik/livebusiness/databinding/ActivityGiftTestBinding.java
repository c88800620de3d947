/*
 * Wraps the activity_gift_test layout, a ConstraintLayout containing a single gift button text
 * view, in a typed binding. inflate builds the tree and passes its root to bind, which finds the
 * button and either builds the binding or throws, naming the missing ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityGiftTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView giftButton;

    private ActivityGiftTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftButton) {
        this.rootView = rootView;
        this.giftButton = giftButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Paired MethodTracer calls bracket each method with one number, including every early
        // exit.
        MethodTracer.i(72170);
        ConstraintLayout root = rootView;
        MethodTracer.o(72170);
        return root;
    }

    /**
     * Delegates with a null parent and attachment off, leaving the root detached for the caller to
     * place.
     */
    @NonNull
    public static ActivityGiftTestBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(72166);
        ActivityGiftTestBinding result = inflate(inflater, null, false);
        MethodTracer.o(72166);
        return result;
    }

    @NonNull
    public static ActivityGiftTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(72167);
        // Attachment is off so the inflater hands back the layout root, which is what bind expects
        // to search and cast.
        View root = inflater.inflate(R.layout.activity_gift_test, parent, false);
        // A true flag requires a non-null parent, because addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityGiftTestBinding result = bind(root);
        MethodTracer.o(72167);
        return result;
    }

    @NonNull
    public static ActivityGiftTestBinding bind(@NonNull View rootView) {
        MethodTracer.i(72168);
        String missingId;
        // With only one lookup, a break here always reports "giftButton".
        missingId: {
            missingId = "giftButton";
            TextView giftButton = rootView.findViewById(R.id.gift_button);
            if (giftButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a different root type raises a
            // ClassCastException at this cast.
            ActivityGiftTestBinding binding = new ActivityGiftTestBinding((ConstraintLayout) rootView, giftButton);
            MethodTracer.o(72168);
            return binding;
        }
        MethodTracer.o(72168);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
