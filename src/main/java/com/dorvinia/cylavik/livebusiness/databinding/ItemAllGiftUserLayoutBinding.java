/*
 * Binds item_all_gift_user_layout, whose FrameLayout root holds one required AllGiftUserView found
 * by ID. inflate builds the tree, optionally attaches it to parent, and passes the root to bind.
 * bind looks up that single view and either wraps both in a new binding or throws.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.AllGiftUserView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemAllGiftUserLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child view the binding exposes; the constructor stores it as given.
     */
    @NonNull
    public final AllGiftUserView allGiftUserView;

    private ItemAllGiftUserLayoutBinding(@NonNull FrameLayout rootView, @NonNull AllGiftUserView allGiftUserView) {
        this.rootView = rootView;
        this.allGiftUserView = allGiftUserView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        MethodTracer.i(97972);
        FrameLayout frameLayout = this.rootView;
        MethodTracer.o(97972);
        return frameLayout;
    }

    /**
     * Delegates with a null parent and no attaching, so no container layout params are applied.
     */
    @NonNull
    public static ItemAllGiftUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(97969);
        ItemAllGiftUserLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(97969);
        return inflate;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ItemAllGiftUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        MethodTracer.i(97970);
        // attachToRoot false keeps the returned view as the layout root, so the FrameLayout cast
        // in bind applies to it.
        View root = inflater.inflate(R.layout.item_all_gift_user_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAllGiftUserLayoutBinding bind = bind(root);
        MethodTracer.o(97970);
        return bind;
    }

    /**
     * A single lookup decides the outcome. If all_gift_userview is missing, the exception message
     * is "Missing required view with ID: allGiftUserview".
     */
    @NonNull
    public static ItemAllGiftUserLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(97971);
        AllGiftUserView allGiftUserview = rootView.findViewById(R.id.all_gift_userview);
        if (allGiftUserview == null) {
            missingId = "allGiftUserview";
        } else {
            // The cast assumes the layout root is a FrameLayout; any other class throws
            // ClassCastException.
            ItemAllGiftUserLayoutBinding itemAllGiftUserLayoutBinding = new ItemAllGiftUserLayoutBinding((FrameLayout) rootView,
                    allGiftUserview);
            MethodTracer.o(97971);
            return itemAllGiftUserLayoutBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(97971);
        throw nullPointerException;
    }
}
