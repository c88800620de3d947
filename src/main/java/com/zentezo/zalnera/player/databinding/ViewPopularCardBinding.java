/*
 * Binds layout view_popular_card, whose root is a ClipFrameLayout, exposing the card layout with
 * ID fl_popular_card and a PlayPopularCardItemView. Inflation either leaves the tree detached or
 * adds it to a parent, and then passes it to bind. bind resolves the two children in order and
 * either builds the binding or throws a NullPointerException with the first missing name.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PlayPopularCardItemView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;

public final class ViewPopularCardBinding implements ViewBinding {
    @NonNull
    private final ClipFrameLayout rootView;

    /**
     * Found by ID under the root. Because findViewById also checks the view it is called on, this
     * is the same object as rootView when the root carries fl_popular_card, and a nested view
     * otherwise.
     */
    @NonNull
    public final ClipFrameLayout cardLayout;

    @NonNull
    public final PlayPopularCardItemView itemView;

    private ViewPopularCardBinding(@NonNull ClipFrameLayout rootView,
                                   @NonNull ClipFrameLayout cardLayout,
                                   @NonNull PlayPopularCardItemView itemView) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.itemView = itemView;
    }

    @Override
    @NonNull
    public ClipFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopularCardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(26963);
        // Detached variant: no parent, so the caller must place getRoot() into a container.
        ViewPopularCardBinding viewPopularCardBinding = inflate(inflater, null, false);
        MethodTracer.o(26963);
        return viewPopularCardBinding;
    }

    @NonNull
    public static ViewPopularCardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(26964);
        // The root is added to parent by hand only when attachToParent is true, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.view_popular_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPopularCardBinding viewPopularCardBinding = bind(root);
        MethodTracer.o(26964);
        return viewPopularCardBinding;
    }

    @NonNull
    public static ViewPopularCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(26965);
        String missingId;
        // The card layout is checked first. If it is missing, the message reads "Missing required
        // view with ID: flPopularCard" and the item view is never looked up.
        ClipFrameLayout cardLayout = rootView.findViewById(R.id.fl_popular_card);
        if (cardLayout == null) {
            missingId = "flPopularCard";
        }
        else
        {
            PlayPopularCardItemView itemView = rootView.findViewById(R.id.playPopularCardItemView);
            if (itemView == null) {
                missingId = "playPopularCardItemView";
            }
            else
            {
                // Requires the inflated root to be a ClipFrameLayout; a different root type throws
                // ClassCastException after both lookups succeed.
                ViewPopularCardBinding viewPopularCardBinding = new ViewPopularCardBinding((ClipFrameLayout) rootView, cardLayout, itemView);
                MethodTracer.o(26965);
                return viewPopularCardBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(26965);
        throw nullPointerException;
    }
}
