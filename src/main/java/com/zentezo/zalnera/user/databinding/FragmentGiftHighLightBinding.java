/*
 * Binds the fragment_gift_high_light layout to an object holding its ConstraintLayout root and six
 * child views: a close button, two image views, an SVGA animation view and two IconFontTextViews
 * for a gift's name and value. inflate creates the view and passes it to bind. bind looks up each
 * child in a fixed order and either returns an instance with every field set or throws a
 * NullPointerException naming the first missing one. Callers reach the views through the public
 * final fields; the root is available typed through getRootLayout or as a plain View through
 * getRoot.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class FragmentGiftHighLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeTextView btnClose;
    @NonNull
    public final AppCompatImageView ivGiftIcon;
    @NonNull
    public final AppCompatImageView ivGoldCoin;
    @NonNull
    public final SVGAImageView svgaHighLight;
    @NonNull
    public final IconFontTextView tvGiftName;
    @NonNull
    public final IconFontTextView tvGiftValue;

    /**
     * The two AppCompatImageView parameters and the two IconFontTextView parameters are positional
     * pairs of the same type; a swap in this signature or in the call from bind would compile and
     * mislabel the views.
     */
    private FragmentGiftHighLightBinding(@NonNull ConstraintLayout rootView2, @NonNull ShapeTextView btnClose2, @NonNull AppCompatImageView ivGiftIcon2, @NonNull AppCompatImageView ivGoldCoin2, @NonNull SVGAImageView svgaHighLight2, @NonNull IconFontTextView tvGiftName2, @NonNull IconFontTextView tvGiftValue2) {
        this.rootView = rootView2;
        this.btnClose = btnClose2;
        this.ivGiftIcon = ivGiftIcon2;
        this.ivGoldCoin = ivGoldCoin2;
        this.svgaHighLight = svgaHighLight2;
        this.tvGiftName = tvGiftName2;
        this.tvGiftValue = tvGiftValue2;
    }

    @NonNull
    public static FragmentGiftHighLightBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(87708);
        // A null parent leaves the root without LayoutParams until it is placed in a container.
        FragmentGiftHighLightBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(87708);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(87711);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(87711);
        return root;
    }

    @NonNull
    public static FragmentGiftHighLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(87709);
        // attachToRoot is false so the call returns the ConstraintLayout root instead of parent;
        // parent, if given, still supplies LayoutParams.
        View inflate = inflater.inflate(R.layout.fragment_gift_high_light, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        FragmentGiftHighLightBinding bind = bind(inflate);
        MethodTracer.o(87709);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static FragmentGiftHighLightBinding bind(@NonNull View rootView2) {
        MethodTracer.i(87710);
        // The lookup order is btnClose, ivGiftIcon, ivGoldCoin, svgaHighLight, tvGiftName,
        // tvGiftValue. A layout missing both ivGoldCoin and tvGiftName reports only "ivGoldCoin",
        // because the chain stops at the first failure.
        ShapeTextView shapeTextView = (ShapeTextView) rootView2.findViewById(R.id.btnClose);
        String missingId;
        if (shapeTextView != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) rootView2.findViewById(R.id.ivGiftIcon);
            if (appCompatImageView != null) {
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) rootView2.findViewById(R.id.ivGoldCoin);
                if (appCompatImageView2 != null) {
                    SVGAImageView sVGAImageView = (SVGAImageView) rootView2.findViewById(R.id.svgaHighLight);
                    if (sVGAImageView != null) {
                        IconFontTextView iconFontTextView = (IconFontTextView) rootView2.findViewById(R.id.tvGiftName);
                        if (iconFontTextView != null) {
                            IconFontTextView iconFontTextView2 = (IconFontTextView) rootView2.findViewById(R.id.tvGiftValue);
                            if (iconFontTextView2 != null) {
                                // The root cast runs only after all six children are found, so a
                                // wrong root type surfaces as ClassCastException, not as the
                                // missing-view message.
                                FragmentGiftHighLightBinding fragmentGiftHighLightBinding = new FragmentGiftHighLightBinding((ConstraintLayout) rootView2, shapeTextView, appCompatImageView, appCompatImageView2, sVGAImageView, iconFontTextView, iconFontTextView2);
                                MethodTracer.o(87710);
                                return fragmentGiftHighLightBinding;
                            }
                            missingId = "tvGiftValue";
                        } else {
                            missingId = "tvGiftName";
                        }
                    } else {
                        missingId = "svgaHighLight";
                    }
                } else {
                    missingId = "ivGoldCoin";
                }
            } else {
                missingId = "ivGiftIcon";
            }
        } else {
            missingId = "btnClose";
        }
        // This throw path makes the same closing MethodTracer call as the success path, keeping
        // both exits paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(87710);
        throw nullPointerException;
    }
}
