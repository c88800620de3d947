/*
 * Holds typed references to the view_user_gallery_grid_item layout: a CardView root with two
 * ImageViews, a LinearLayout and a TextView. The inflate overloads create the tree and pass it to
 * bind. bind looks up the four children in order, throws a NullPointerException naming the first
 * id it cannot find, and then casts the root to CardView. Nothing here decides which child is
 * shown; each field only exposes the view to the caller.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ViewUserGalleryGridItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView galleryImage;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final TextView tips;

    private ViewUserGalleryGridItemBinding(@NonNull CardView rootView, @NonNull ImageView galleryImage,
            @NonNull ImageView videoImage, @NonNull LinearLayout addLayout, @NonNull TextView tips) {
        this.rootView = rootView;
        this.galleryImage = galleryImage;
        this.videoImage = videoImage;
        this.addLayout = addLayout;
        this.tips = tips;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserGalleryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91460);
        // With no parent, the root is inflated standalone, so its parent-dependent layout
        // attributes are not turned into layout params.
        ViewUserGalleryGridItemBinding result = inflate(inflater, null, false);
        MethodTracer.o(91460);
        return result;
    }

    @NonNull
    public static ViewUserGalleryGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91461);
        // Attaching is never left to the inflater; addView below does it, so passing
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.view_user_gallery_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewUserGalleryGridItemBinding bind = bind(root);
        MethodTracer.o(91461);
        return bind;
    }

    @NonNull
    public static ViewUserGalleryGridItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(91462);
        // findViewById searches rootView and its whole subtree, so these views need not be direct
        // children of the card.
        ImageView galleryImage = rootView.findViewById(R.id.iv_gallery_image);
        if (galleryImage == null) {
            // The message uses the camel-cased id ivGalleryImage, not the field name galleryImage.
            // The same holds for ivVideo and llGalleryAddLayout below.
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("ivGalleryImage"));
            MethodTracer.o(91462);
            throw npe;
        }

        ImageView videoImage = rootView.findViewById(R.id.iv_video);
        if (videoImage == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("ivVideo"));
            MethodTracer.o(91462);
            throw npe;
        }

        LinearLayout addLayout = rootView.findViewById(R.id.ll_gallery_add_layout);
        if (addLayout == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("llGalleryAddLayout"));
            MethodTracer.o(91462);
            throw npe;
        }

        TextView tips = rootView.findViewById(R.id.tv_tips);
        if (tips == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("tvTips"));
            // MethodTracer.o is called before each throw, so a failing path ends with the same
            // argument the method opened with.
            MethodTracer.o(91462);
            throw npe;
        }

        // The cast happens only after all four lookups pass; a layout whose root is not a CardView
        // throws ClassCastException here.
        ViewUserGalleryGridItemBinding binding =  new ViewUserGalleryGridItemBinding((CardView) rootView, galleryImage,
                videoImage, addLayout, tips);
        MethodTracer.o(91462);
        return binding;
    }
}
