/*
 * Inflates or wraps a layout whose root is a HotLittleRocketLayout and exposes it as littleRocket.
 * bind makes one lookup and throws a NullPointerException at once if it fails. MethodTracer calls
 * with a shared number open and close each static method on both the return and throw paths.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.HotLittleRocketLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveLittlerocketBinding implements ViewBinding {
    @NonNull
    private final HotLittleRocketLayout root;

    @NonNull
    public final HotLittleRocketLayout littleRocket;

    /**
     * Private; bind provides both arguments after its lookup and cast.
     */
    private ViewLiveLittlerocketBinding(@NonNull HotLittleRocketLayout rootView,
            @NonNull HotLittleRocketLayout littleRocket) {
        this.root = rootView;
        this.littleRocket = littleRocket;
    }

    @Override
    @NonNull
    public HotLittleRocketLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewLiveLittlerocketBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(93697);
        ViewLiveLittlerocketBinding result = inflate(inflater, null, false);
        MethodTracer.o(93697);
        return result;
    }

    @NonNull
    public static ViewLiveLittlerocketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(93698);
        // attachToRoot stays false so bind receives the inflated layout, and the addView below
        // attaches it only on request.
        View root = inflater.inflate(R.layout.view_live_littlerocket, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveLittlerocketBinding result = bind(root);
        MethodTracer.o(93698);
        return result;
    }

    @NonNull
    public static ViewLiveLittlerocketBinding bind(@NonNull View rootView) {
        MethodTracer.i(93699);
        // The message uses the id name "littlerocket", not the field name littleRocket.
        // findViewById also matches rootView itself, so root and littleRocket may be the same
        // object.
        HotLittleRocketLayout littlerocket = (HotLittleRocketLayout) rootView.findViewById(R.id.littlerocket);
        if (littlerocket == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("littlerocket"));
            MethodTracer.o(93699);
            throw e;
        }
        // Throws ClassCastException if rootView is not a HotLittleRocketLayout.
        ViewLiveLittlerocketBinding result = new ViewLiveLittlerocketBinding((HotLittleRocketLayout) rootView,

                littlerocket);
        MethodTracer.o(93699);
        return result;
    }
}
