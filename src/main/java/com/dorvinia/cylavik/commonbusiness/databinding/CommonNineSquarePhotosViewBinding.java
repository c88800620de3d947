/*
 * Binds the common_nine_square_photos_view layout: a FrameLayout holding a single photo image, and
 * a grid-style recycler view for a photo list. inflate puts the layout's views directly into the
 * caller's parent and binds against that parent, so the parent is what getRoot returns. bind finds
 * the three required children in a fixed order and throws on the first one missing. The private
 * constructor then stores them as final fields.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.nineSquare.view.CommonNineSquareRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonNineSquarePhotosViewBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent. After a direct bind it is whatever view was
     * passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flPhoto;

    @NonNull
    public final ShapeableImageView ivPhoto;

    @NonNull
    public final CommonNineSquareRecyclerView rvPhotosList;

    private CommonNineSquarePhotosViewBinding(@NonNull View rootView, @NonNull FrameLayout flPhoto, @NonNull ShapeableImageView ivPhoto, @NonNull CommonNineSquareRecyclerView rvPhotosList) {
        this.rootView = rootView;
        this.flPhoto = flPhoto;
        this.ivPhoto = ivPhoto;
        this.rvPhotosList = rvPhotosList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonNineSquarePhotosViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(51794);
        // A null parent never reaches the inflater. It produces a NullPointerException with the
        // message "parent", after the tracer o call.
        if (parent != null) {
            // A non-null root makes this inflate add the new views to parent rather than returning
            // them detached.
            inflater.inflate(R.layout.common_nine_square_photos_view, parent);
            // The children now live under parent, so bind searches from parent and records it as
            // the root.
            CommonNineSquarePhotosViewBinding commonNineSquarePhotosViewBinding = bind(parent);
            MethodTracer.o(51794);
            return commonNineSquarePhotosViewBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(51794);
        throw nullPointerException;
    }

    @NonNull
    public static CommonNineSquarePhotosViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(51795);
        // Lookup order is flPhoto, ivPhoto, then rvPhotosList. With several absent, only the first
        // is named.
        int id = R.id.flPhoto;
        FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
        if (flPhoto == null) {
            int missingId =id;
            // The missing id is turned back into its resource name for the message. o is called
            // before throwing to close the tracer pair.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51795);
            throw nullPointerException;
        }
        id = R.id.ivPhoto;
        ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
            int missingId =id;
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51795);
            throw nullPointerException2;
        }
        id = R.id.rvPhotosList;
        CommonNineSquareRecyclerView rvPhotosList = ViewBindings.findChildViewById(rootView, id);
        if (rvPhotosList == null) {
            int missingId =id;
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51795);
            throw nullPointerException3;
        }
        // Built only once all three children are non-null. The root keeps its plain View type,
        // with no cast.
        CommonNineSquarePhotosViewBinding commonNineSquarePhotosViewBinding = new CommonNineSquarePhotosViewBinding(rootView, flPhoto, ivPhoto, rvPhotosList);
        MethodTracer.o(51795);
        return commonNineSquarePhotosViewBinding;
    }
}
