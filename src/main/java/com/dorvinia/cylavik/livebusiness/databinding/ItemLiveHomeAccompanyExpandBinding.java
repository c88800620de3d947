/*
 * Inflates or binds the item_live_home_accompany_expand layout, whose root is a CircleImageView,
 * and holds one required child reference, avatar. The inflate overloads lead into bind, which
 * finds the child by ID and hands it, together with the cast root, to the private constructor.
 * Each public method is wrapped in a MethodTracer.i and MethodTracer.o pair that uses one number
 * per method.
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
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLiveHomeAccompanyExpandBinding implements ViewBinding {
    @NonNull
    private final CircleImageView rootView;

    @NonNull
    public final CircleImageView avatar;

    /**
     * Private, so every instance comes from bind after avatar has been found.
     */
    private ItemLiveHomeAccompanyExpandBinding(@NonNull CircleImageView rootView,
                                               @NonNull CircleImageView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public CircleImageView getRoot() {
        MethodTracer.i(102203);
        CircleImageView root = rootView;
        MethodTracer.o(102203);
        return root;
    }

    @NonNull
    public static ItemLiveHomeAccompanyExpandBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(102200);
         // No parent is given, so the returned root is detached and has no parent layout params.
         ItemLiveHomeAccompanyExpandBinding tmp = inflate(inflater, null, false);
        MethodTracer.o(102200);
         return tmp;
    }

    @NonNull
    public static ItemLiveHomeAccompanyExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(102201);
        // Inflation stays detached, and attaching is done explicitly below. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_live_home_accompany_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemLiveHomeAccompanyExpandBinding tmp = bind(root);
        MethodTracer.o(102201);
        return tmp;
    }

    @NonNull
    public static ItemLiveHomeAccompanyExpandBinding bind(@NonNull View rootView) {
        // rootView has to be the CircleImageView root of this layout, because it is cast to that
        // class when the holder is built.
        MethodTracer.i(102202);
        // Every child view is required; the first missing one is reported by its ID name
        String missingId = "avatar";
        // View.findViewById matches the root's own ID too, so if the root carries R.id.avatar,
        // avatar and getRoot() refer to the same view.
        CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.avatar);
        if (avatar == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(102202);
            throw nullPointerException;
        } else {
            ItemLiveHomeAccompanyExpandBinding itemLiveHomeAccompanyExpandBinding = new ItemLiveHomeAccompanyExpandBinding((CircleImageView) rootView, avatar);
            MethodTracer.o(102202);
            return itemLiveHomeAccompanyExpandBinding;
        }
    }
}
