/*
 * Binds the item_view_user_card_dynamic_album layout, rooted at a CardView, to its album image and
 * player icon. Both inflate methods end in bind, which checks iv_album and then iv_player_icon. If
 * either is absent, bind throws a NullPointerException naming the first missing one, and the
 * binding is built only when both are found.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ItemViewUserCardDynamicAlbumBinding implements ViewBinding {
    /**
     * The given root, cast to CardView in bind; any other root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView albumImage;

    /**
     * Looked up by R.id.iv_player_icon and reported as ivPlayerIcon when missing.
     */
    @NonNull
    public final ImageView playerIcon;

    /**
     * Private, so bind is the only source of instances, and both image views have already been
     * checked as non-null.
     */
    private ItemViewUserCardDynamicAlbumBinding(@NonNull CardView rootView, @NonNull ImageView albumImage,
                                                @NonNull ImageView playerIcon) {
        this.rootView = rootView;
        this.albumImage = albumImage;
        this.playerIcon = playerIcon;
    }

    /**
     * Returns the same object as getRootView, widened to View for ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(53442);
        CardView root = getRootView();
        MethodTracer.o(53442);
        return root;
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the root's layout attributes do not become params.
     */
    @NonNull
    public static ItemViewUserCardDynamicAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(53439);
        ItemViewUserCardDynamicAlbumBinding binding = inflate(inflater, null, false);
        MethodTracer.o(53439);
        return binding;
    }

    /**
     * Uses parent only for layout params, with attachToRoot false; when attachToParent is true the
     * root is added by hand, which needs a non-null parent.
     */
    @NonNull
    public static ItemViewUserCardDynamicAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(53440);
        View root = inflater.inflate(R.layout.item_view_user_card_dynamic_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemViewUserCardDynamicAlbumBinding binding = bind(root);
        MethodTracer.o(53440);
        return binding;
    }

    /**
     * Looks up the two views in order, with missingId set before each. If both are absent, only
     * the first lookup runs and the message ends in ivAlbum.
     */
    @NonNull
    public static ItemViewUserCardDynamicAlbumBinding bind(@NonNull View rootView) {
        MethodTracer.i(53441);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        missingId:
        {
            missingId = "ivAlbum";
            ImageView albumImage = rootView.findViewById(R.id.iv_album);
            if (albumImage == null) {
                break missingId;
            }

            missingId = "ivPlayerIcon";
            ImageView playerIcon = rootView.findViewById(R.id.iv_player_icon);
            if (playerIcon == null) {
                break missingId;
            }

            // Reached only with both views found.
            ItemViewUserCardDynamicAlbumBinding binding = new ItemViewUserCardDynamicAlbumBinding((CardView) rootView,
                    albumImage, playerIcon);
            MethodTracer.o(53441);
            return binding;
        }
        // missingId names the lookup that returned null; the tracer exit runs before the throw.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(53441);
        throw e;
    }
}
