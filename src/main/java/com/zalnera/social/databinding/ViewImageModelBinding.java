/*
 * Binds the image model layout after its views have been inflated directly into a caller-supplied
 * parent group. inflate attaches the layout to that parent and binds the parent itself. bind finds
 * a close image and a rounded image under the given view and stores them. Either lookup failing
 * raises a NullPointerException.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;

public final class ViewImageModelBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RoundedImageView imageView;

    private ViewImageModelBinding(@NonNull View rootView, @NonNull ImageView closeImage, @NonNull RoundedImageView imageView) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.imageView = imageView;
    }

    @NonNull
    public static ViewImageModelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(113081);
        // parent is required because the layout's views are added straight into it and the parent
        // then serves as the root.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(113081);
            throw nullPointerException;
        }
        // The two-argument inflate attaches to parent, so bind searches parent's whole subtree,
        // including any views it held before.
        inflater.inflate(R.layout.view_image_model, parent);
        ViewImageModelBinding bind = bind(parent);
        MethodTracer.o(113081);
        return bind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImageModelBinding bind(@NonNull View rootView) {
        MethodTracer.i(113082);
        ImageView closeImage = rootView.findViewById(R.id.close_view);
        String missingId;
        if (closeImage != null) {
            RoundedImageView imageView = rootView.findViewById(R.id.image_view);
            if (imageView != null) {
                // Unlike root-typed bindings, rootView is kept as a plain View without a cast, so
                // any view type can serve as the root.
                ViewImageModelBinding viewImageModelBinding = new ViewImageModelBinding(rootView, closeImage, imageView);
                MethodTracer.o(113082);
                return viewImageModelBinding;
            }
            missingId = "imageView";
        } else {
            missingId = "closeView";
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(113082);
        throw nullPointerException;
    }
}
