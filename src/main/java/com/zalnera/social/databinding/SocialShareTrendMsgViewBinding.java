/*
 * Binds a layout whose root is a ClipConstraintLayout holding an image, an icon-font title and a
 * mask view. inflate creates the tree from the layout resource and hands its root to bind. bind
 * casts the root and looks up the three children by id in a fixed order, failing on the first
 * missing one with a NullPointerException named after its resource. The root is stored twice, as
 * the private rootView and as the public rootLayout.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.ClipConstraintLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.social.R;

public final class SocialShareTrendMsgViewBinding implements ViewBinding {
    @NonNull
    private final ClipConstraintLayout rootView;
    @NonNull
    public final ClipConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivTrendImg;
    @NonNull
    public final PPIconFontTextView title;
    @NonNull
    public final View vMask;

    private SocialShareTrendMsgViewBinding(@NonNull ClipConstraintLayout rootView, @NonNull ClipConstraintLayout rootLayout, @NonNull AppCompatImageView ivTrendImg, @NonNull PPIconFontTextView title, @NonNull View vMask) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.ivTrendImg = ivTrendImg;
        this.title = title;
        this.vMask = vMask;
    }

    @NonNull
    public static SocialShareTrendMsgViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(27585);
        // The root is cast directly rather than looked up, because findChildViewById only searches
        // descendants. A root of any other class fails here with a ClassCastException before any
        // lookup runs.
        ClipConstraintLayout rootLayout = (ClipConstraintLayout) rootView;
        int id = R.id.ivTrendImg;
        AppCompatImageView ivTrendImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivTrendImg != null) {
            id = R.id.title;
            PPIconFontTextView title = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.vMask;
                // vMask is kept as a plain View, so no cast can fail for it; only its presence is
                // checked.
                View vMask = ViewBindings.findChildViewById(rootView, id);
                if (vMask != null) {
                    // rootLayout is passed both as the root and as the rootLayout field, so
                    // getRoot, getRootView and rootLayout all give the same object.
                    SocialShareTrendMsgViewBinding binding = new SocialShareTrendMsgViewBinding(rootLayout, rootLayout, ivTrendImg, title, vMask);
                    MethodTracer.o(27585);
                    return binding;
                }
            }
        }
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(27585);
        throw npe;
    }

    @NonNull
    public static SocialShareTrendMsgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27584);
        // Inflating with attachToRoot false keeps the returned View as the layout root. If
        // attachToParent is true and parent is null, the call throws at addView.
        View root = inflater.inflate(R.layout.social_share_trend_msg_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialShareTrendMsgViewBinding binding = bind(root);
        MethodTracer.o(27584);
        return binding;
    }

    @NonNull
    public ClipConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(27586);
        ClipConstraintLayout root = getRootView();
        MethodTracer.o(27586);
        return root;
    }
}
