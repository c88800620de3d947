/*
 * Maps the live_itemview_graffiti layout onto typed fields for a name text, two image views, a
 * ShapeTvTextView tag and a price text under a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind. bind resolves the five children by snake_case id in a fixed order and
 * either builds the binding or throws naming the first id not found. getRoot returns the root from
 * getRootLayout between paired tracer calls.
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

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemviewGraffitiBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.gift_item_name, whose name does not follow the iv_ and tv_ prefixes of the
     * other ids.
     */
    public final AppCompatTextView giftItemName;

    public final AppCompatImageView ivGiftIcon;

    /**
     * ivGiftTag and tvGiftTag come from two different ids, iv_gift_tag and tv_gift_tag, and each
     * must exist in the layout.
     */
    public final AppCompatImageView ivGiftTag;

    public final ShapeTvTextView tvGiftTag;

    public final AppCompatTextView tvPrice;

    private LiveItemviewGraffitiBinding(ConstraintLayout rootView,
                                        AppCompatTextView giftItemName,
                                        AppCompatImageView ivGiftIcon,
                                        AppCompatImageView ivGiftTag,
                                        ShapeTvTextView tvGiftTag,
                                        AppCompatTextView tvPrice) {
        this.rootView = rootView;
        this.giftItemName = giftItemName;
        this.ivGiftIcon = ivGiftIcon;
        this.ivGiftTag = ivGiftTag;
        this.tvGiftTag = tvGiftTag;
        this.tvPrice = tvPrice;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // Enter and exit carry the same number and must remain paired.
        MethodTracer.i(21918);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21918);
        return constraintLayout;
    }

    public static LiveItemviewGraffitiBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21916);
        // Attach is false so parent only lends layout params; the branch below adds the view when
        // requested, and a null parent there throws.
        View root = inflater.inflate(R.layout.live_itemview_graffiti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemviewGraffitiBinding liveItemviewGraffitiBinding = bind(root);
        MethodTracer.o(21916);
        return liveItemviewGraffitiBinding;
    }

    public static LiveItemviewGraffitiBinding bind(View rootView) {
        MethodTracer.i(21917);
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Lookups go gift_item_name, iv_gift_icon, iv_gift_tag, tv_gift_tag, tv_price, and the
        // first miss breaks out with id still set. For example, if the first three succeed but
        // tv_gift_tag is absent, id is R.id.tv_gift_tag and tv_price is not looked up.
        missingId:
        {
            id = R.id.gift_item_name;
            AppCompatTextView giftItemName = ViewBindings.findChildViewById(rootView, id);
            if (giftItemName == null) {
                break missingId;
            }

            id = R.id.iv_gift_icon;
            AppCompatImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIcon == null) {
                break missingId;
            }

            id = R.id.iv_gift_tag;
            AppCompatImageView ivGiftTag = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftTag == null) {
                break missingId;
            }

            id = R.id.tv_gift_tag;
            ShapeTvTextView tvGiftTag = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTag == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ConstraintLayout.
            LiveItemviewGraffitiBinding liveItemviewGraffitiBinding = new LiveItemviewGraffitiBinding((ConstraintLayout) rootView,
                    giftItemName, ivGiftIcon, ivGiftTag, tvGiftTag, tvPrice);
            MethodTracer.o(21917);
            return liveItemviewGraffitiBinding;
        }
        // Names the id left by the failed step in package:type/entry form, e.g. ending
        // id/tv_gift_tag in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace closes before the throw so the failure path ends the same way as the return
        // path.
        MethodTracer.o(21917);
        throw nullPointerException;
    }
}
