/*
 * Maps the live_item_view_sing_play_way layout onto typed fields for a button, two images and a
 * text view under a ConstraintLayout root. inflate creates the tree from the layout and hands its
 * root to bind. bind resolves the four children in a fixed order and either builds the binding or
 * throws with the name of the first id missing. getRoot forwards to getRootLayout between matching
 * tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewSingPlayWayBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Set only by the private constructor, which bind calls after all four lookups succeed, so it
     * is never null afterwards.
     */
    public final PPButton btnRequestPlay;

    public final ShapeableImageView ivBackground;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvDescribe;

    private LiveItemViewSingPlayWayBinding(ConstraintLayout rootView,
                                           PPButton btnRequestPlay,
                                           ShapeableImageView ivBackground,
                                           AppCompatImageView ivIcon,
                                           AppCompatTextView tvDescribe) {
        this.rootView = rootView;
        this.btnRequestPlay = btnRequestPlay;
        this.ivBackground = ivBackground;
        this.ivIcon = ivIcon;
        this.tvDescribe = tvDescribe;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // Entry and exit calls carry the same number; keep them paired around any new code.
        MethodTracer.i(21902);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21902);
        return constraintLayout;
    }

    public static LiveItemViewSingPlayWayBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21900);
        // Attach is false here so the parent only supplies layout params; the view is added by the
        // branch below only when attachToParent is true, and a null parent there throws.
        View root = inflater.inflate(R.layout.live_item_view_sing_play_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewSingPlayWayBinding liveItemViewSingPlayWayBinding = bind(root);
        MethodTracer.o(21900);
        return liveItemViewSingPlayWayBinding;
    }

    public static LiveItemViewSingPlayWayBinding bind(View rootView) {
        MethodTracer.i(21901);
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // The lookups run in the order btnRequestPlay, ivBackground, ivIcon, tvDescribe, and a
        // break stops at the first miss. For example, if the first two are found but ivIcon is
        // absent, id stays R.id.ivIcon and tvDescribe is never looked up, so reordering the steps
        // changes which id is reported.
        missingId:
        {
            id = R.id.btnRequestPlay;
            PPButton btnRequestPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestPlay == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDescribe;
            AppCompatTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root passed to bind is not a
            // ConstraintLayout.
            LiveItemViewSingPlayWayBinding liveItemViewSingPlayWayBinding = new LiveItemViewSingPlayWayBinding((ConstraintLayout) rootView,
                    btnRequestPlay, ivBackground, ivIcon, tvDescribe);
            MethodTracer.o(21901);
            return liveItemViewSingPlayWayBinding;
        }
        // The name comes from the id left by the failed lookup, in package:type/entry form, e.g.
        // ending id/ivIcon in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closing the trace before the throw keeps enter and exit balanced on the failure path.
        MethodTracer.o(21901);
        throw nullPointerException;
    }
}
