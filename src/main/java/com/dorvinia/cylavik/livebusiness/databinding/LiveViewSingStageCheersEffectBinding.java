/*
 * Binds the live_view_sing_stage_cheers_effect layout, rooted at a WalrusAnimView, exposing that
 * root and the WalrusAnimView with ID sing_cheers_gift_effect. The one-argument inflate delegates
 * to the three-argument one, which inflates, optionally attaches, and hands the tree to bind; bind
 * checks the child and builds the only kind of instance this class allows. A layout without that
 * ID fails in bind with a NullPointerException naming singCheersGiftEffect.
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
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewSingStageCheersEffectBinding implements ViewBinding {
    /**
     * Holding the root as WalrusAnimView lets getRoot narrow the ViewBinding return type.
     */
    @NonNull
    private final WalrusAnimView rootView;

    @NonNull
    public final WalrusAnimView singCheersGiftEffect;

    /**
     * Private, so bind is the single path to an instance and both fields are known to be non-null.
     */
    private LiveViewSingStageCheersEffectBinding(@NonNull WalrusAnimView rootView,
                                                 @NonNull WalrusAnimView singCheersGiftEffect) {
        this.rootView = rootView;
        this.singCheersGiftEffect = singCheersGiftEffect;
    }

    @Override
    @NonNull
    public WalrusAnimView getRoot() {
        MethodTracer.i(103060);
        WalrusAnimView root = rootView;
        MethodTracer.o(103060);
        return root;
    }

    @NonNull
    public static LiveViewSingStageCheersEffectBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(103057);
        // A null parent is only valid here because attachToParent is false; the three-argument
        // form would call parent.addView otherwise.
        LiveViewSingStageCheersEffectBinding binding = inflate(inflater, null, false);
        MethodTracer.o(103057);
        return binding;
    }

    @NonNull
    public static LiveViewSingStageCheersEffectBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(103058);
        // attachToRoot stays false so the returned View is the layout root, which bind then casts;
        // attaching happens separately through addView.
        View root = inflater.inflate(R.layout.live_view_sing_stage_cheers_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveViewSingStageCheersEffectBinding binding = bind(root);
        MethodTracer.o(103058);
        return binding;
    }

    @NonNull
    public static LiveViewSingStageCheersEffectBinding bind(@NonNull View rootView) {
        MethodTracer.i(103059);
        // The lookup searches rootView and its descendants; the cast to WalrusAnimView throws
        // ClassCastException if the view with this ID is of another class.
        WalrusAnimView singCheersGiftEffect = (WalrusAnimView) rootView.findViewById(R.id.sing_cheers_gift_effect);
        if (singCheersGiftEffect == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("singCheersGiftEffect"));
            // Closing the trace before throwing keeps the MethodTracer calls balanced on the
            // failure path as well.
            MethodTracer.o(103059);
            throw e;
        }

        // Casting rootView requires the caller to pass the layout's WalrusAnimView root, not a
        // parent container that holds it.
        LiveViewSingStageCheersEffectBinding binding =
                new LiveViewSingStageCheersEffectBinding((WalrusAnimView) rootView, singCheersGiftEffect);
        MethodTracer.o(103059);
        return binding;
    }
}
