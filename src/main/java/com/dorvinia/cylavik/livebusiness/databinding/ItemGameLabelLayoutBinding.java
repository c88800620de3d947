/*
 * Inflates or binds the item_game_label_layout view tree and holds its single child, tvLabel, as a
 * ShapeTvTextView. Both inflate overloads end in bind, which looks the child up by resource ID,
 * casts the root and builds the holder through the private constructor. Each public method is
 * wrapped in a MethodTracer.i and MethodTracer.o pair that uses one number per method.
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
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemGameLabelLayoutBinding implements ViewBinding {
    @NonNull
    private final ShapeTvTextView rootView;

    @NonNull
    public final ShapeTvTextView tvLabel;

    /**
     * Private, so an instance can only come from bind, which has already checked that tvLabel
     * exists.
     */
    private ItemGameLabelLayoutBinding(@NonNull ShapeTvTextView rootView,
                                       @NonNull ShapeTvTextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ShapeTvTextView getRoot() {
        MethodTracer.i(97640);
        ShapeTvTextView root = rootView;
        MethodTracer.o(97640);
        return root;
    }

    @NonNull
    public static ItemGameLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(97637);
         // With a null parent and attachToParent false, the root comes back detached, and the
         // caller must add it to a hierarchy.
         ItemGameLabelLayoutBinding tmp = inflate(inflater, null, false);
        MethodTracer.o(97637);
         return tmp;
    }

    @NonNull
    public static ItemGameLabelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(97638);
        // Passing false here and calling addView below keeps inflation itself detached, while a
        // non-null parent still lets the inflater build the root's layout params. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_game_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemGameLabelLayoutBinding tmp = bind(root);
        MethodTracer.o(97638);
        return tmp;
    }

    @NonNull
    public static ItemGameLabelLayoutBinding bind(@NonNull View rootView) {
        // rootView must be this layout's ShapeTvTextView root, because it is cast to that type
        // when the holder is built, and any other type throws ClassCastException.
        MethodTracer.i(97639);
        // Every child view is required; the first missing one is reported by its ID name
        String missingId = "tvLabel";
        // View.findViewById checks the root's own ID first, so if the root itself has tv_label,
        // tvLabel and getRoot() return the same view.
        ShapeTvTextView tvLabel = (ShapeTvTextView) rootView.findViewById(R.id.tv_label);
        if (tvLabel == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(97639);
            throw nullPointerException;
        } else {
            // Each MethodTracer.i has a matching end on every exit path, including the throw
            // branches.
            ItemGameLabelLayoutBinding itemGameLabelLayoutBinding = new ItemGameLabelLayoutBinding((ShapeTvTextView) rootView, tvLabel);
            MethodTracer.o(97639);
            return itemGameLabelLayoutBinding;
        }
    }
}
