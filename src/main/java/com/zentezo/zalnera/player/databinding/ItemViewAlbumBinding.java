/*
 * Binds the item_view_album layout, whose root is an ImageView, and exposes that root and an
 * albumImage field. bind needs a view with R.id.iv_album and throws a NullPointerException naming
 * ivAlbum when it is absent.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ItemViewAlbumBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * An ImageView has no children, so findViewById on the root can only return the root itself.
     * When bind succeeds, albumImage and rootView are therefore the same object.
     */
    @NonNull
    public final ImageView albumImage;

    /**
     * Private, so instances are made only by bind.
     */
    private ItemViewAlbumBinding(@NonNull ImageView rootView, @NonNull ImageView albumImage) {
        this.rootView = rootView;
        this.albumImage = albumImage;
    }

    /**
     * Returns the same root as getRootView, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(72204);
        ImageView root = getRootView();
        MethodTracer.o(72204);
        return root;
    }

    @NonNull
    public ImageView getRootView() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the root's layout attributes do not become params.
     */
    @NonNull
    public static ItemViewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(72201);
        ItemViewAlbumBinding binding = inflate(inflater, null, false);
        MethodTracer.o(72201);
        return binding;
    }

    /**
     * Uses parent only for layout params; when attachToParent is true the root is added by hand,
     * which needs a non-null parent.
     */
    @NonNull
    public static ItemViewAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(72202);
        View root = inflater.inflate(R.layout.item_view_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemViewAlbumBinding binding = bind(root);
        MethodTracer.o(72202);
        return binding;
    }

    /**
     * Succeeds only if the root itself has the id iv_album. Otherwise the lookup returns null and
     * the method throws.
     */
    @NonNull
    public static ItemViewAlbumBinding bind(@NonNull View rootView) {
        MethodTracer.i(72203);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        missingId:
        {
            missingId = "ivAlbum";
            ImageView albumImage = rootView.findViewById(R.id.iv_album);
            if (albumImage == null) {
                break missingId;
            }

            // The cast requires the root to be an ImageView.
            ItemViewAlbumBinding binding = new ItemViewAlbumBinding((ImageView) rootView, albumImage);
            MethodTracer.o(72203);
            return binding;
        }
        // The tracer exit is called before the throw, matching the success path.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(72203);
        throw e;
    }
}
