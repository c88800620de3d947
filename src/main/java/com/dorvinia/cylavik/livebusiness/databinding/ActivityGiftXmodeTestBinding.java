/*
 * Exposes the two image views of the activity_gift_xmode_test layout, whose root is a
 * ConstraintLayout. The inflate methods create the layout and call bind, and bind finds both
 * images in order, constructing the binding only if both exist and otherwise throwing with the
 * name of the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityGiftXmodeTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView svga;

    @NonNull
    public final ImageView testBg;

    private ActivityGiftXmodeTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView svga,
            @NonNull ImageView testBg) {
        this.rootView = rootView;
        this.svga = svga;
        this.testBg = testBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Entry and exit MethodTracer calls carry the same number per method and must both run on
        // every path.
        MethodTracer.i(98853);
        ConstraintLayout root = rootView;
        MethodTracer.o(98853);
        return root;
    }

    @NonNull
    public static ActivityGiftXmodeTestBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(98847);
        ActivityGiftXmodeTestBinding result = inflate(inflater, null, false);
        MethodTracer.o(98847);
        return result;
    }

    @NonNull
    public static ActivityGiftXmodeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(98850);
        // The inflater returns the layout root here because attachment is off; the parent, when
        // given, supplies only layout params.
        View root = inflater.inflate(R.layout.activity_gift_xmode_test, parent, false);
        // Attaching by hand requires a non-null parent; passing true with null fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityGiftXmodeTestBinding result = bind(root);
        MethodTracer.o(98850);
        return result;
    }

    @NonNull
    public static ActivityGiftXmodeTestBinding bind(@NonNull View rootView) {
        MethodTracer.i(98852);
        String missingId;
        // A break jumps to the throw with missingId naming the view just looked up.
        missingId: {
            // The reported name is "ivSvga", the resource ID, while the field is svga, so an error
            // message will not match the field name.
            missingId = "ivSvga";
            ImageView svga = rootView.findViewById(R.id.ivSvga);
            if (svga == null) {
                break missingId;
            }

            missingId = "testBg";
            ImageView testBg = rootView.findViewById(R.id.testBg);
            if (testBg == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; another type fails with a ClassCastException after
            // both images were found.
            ActivityGiftXmodeTestBinding binding = new ActivityGiftXmodeTestBinding((ConstraintLayout) rootView, svga,
                    testBg);
            MethodTracer.o(98852);
            return binding;
        }
        MethodTracer.o(98852);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
