/*
 * Holds typed references to the views of one album item layout, so callers skip repeated lookups.
 * Every path ends in bind: the one-argument inflate delegates to the three-argument inflate, which
 * inflates the layout, optionally adds it to the parent, then hands the view to bind. bind checks
 * five child views in a fixed order and either builds the immutable holder or throws on the first
 * one missing. Each method brackets its work with MethodTracer.i and MethodTracer.o using one
 * number per method, and o runs on every exit, the throw included.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class GiftrewardAlbumItemLayoutBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the View given to bind and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout albumItemLayout;

    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final IconFontTextView addButton;

    @NonNull
    public final View clickArea;

    @NonNull
    public final IconFontTextView deleteButton;

    private GiftrewardAlbumItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout albumItemLayout, @NonNull ImageView albumImage, @NonNull IconFontTextView addButton, @NonNull View clickArea, @NonNull IconFontTextView deleteButton) {
        this.rootView = rootView;
        this.albumItemLayout = albumItemLayout;
        this.albumImage = albumImage;
        this.addButton = addButton;
        this.clickArea = clickArea;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(8196);
        RelativeLayout relativeLayout = this.rootView;
        MethodTracer.o(8196);
        return relativeLayout;
    }

    @NonNull
    public static GiftrewardAlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(8191);
        // Passing null and false gives a detached root whose own layout_ attributes are not turned
        // into LayoutParams, since there is no parent to build them.
        GiftrewardAlbumItemLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(8191);
        return inflate;
    }

    @NonNull
    public static GiftrewardAlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(8192);
        // Always inflates unattached so the parent still supplies LayoutParams; attaching is done
        // by hand below, so attachToParent true with a null parent throws NullPointerException at
        // addView.
        View view = inflater.inflate(R.layout.giftreward_album_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        GiftrewardAlbumItemLayoutBinding bind = bind(view);
        MethodTracer.o(8192);
        return bind;
    }

    @NonNull
    public static GiftrewardAlbumItemLayoutBinding bind(@NonNull View rootView) {
        // Set in the failing branch to the name of the first missing view, so the message names
        // exactly one view.
        String id;
        MethodTracer.i(8193);
        // Lookups nest outer to inner: if the image is found but the add button is not, clickArea
        // and deleteButton are never looked up and the message ends with grItemAblumImageAdd.
        RelativeLayout albumItemLayout = (RelativeLayout) rootView.findViewById(R.id.gr_album_item_layout);
        if (albumItemLayout != null) {
            ImageView albumImage = (ImageView) rootView.findViewById(R.id.gr_item_ablum_image);
            if (albumImage != null) {
                IconFontTextView addButton = (IconFontTextView) rootView.findViewById(R.id.gr_item_ablum_image_add);
                if (addButton != null) {
                    View clickArea = rootView.findViewById(R.id.gr_item_ablum_image_click);
                    if (clickArea != null) {
                        IconFontTextView deleteButton = (IconFontTextView) rootView.findViewById(R.id.gr_item_ablum_image_del);
                        if (deleteButton != null) {
                            // rootView is cast to RelativeLayout, so a root of another type throws
                            // ClassCastException even when all five children exist.
                            GiftrewardAlbumItemLayoutBinding giftrewardAlbumItemLayoutBinding = new GiftrewardAlbumItemLayoutBinding((RelativeLayout) rootView, albumItemLayout, albumImage, addButton, clickArea, deleteButton);
                            MethodTracer.o(8193);
                            return giftrewardAlbumItemLayoutBinding;
                        }
                        id = "grItemAblumImageDel";
                    } else {
                        id = "grItemAblumImageClick";
                    }
                } else {
                    id = "grItemAblumImageAdd";
                }
            } else {
                id = "grItemAblumImage";
            }
        } else {
            id = "grAlbumItemLayout";
        }
        // o is called before the throw so the i call made on entry is matched on this path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(8193);
        throw nullPointerException;
    }
}
