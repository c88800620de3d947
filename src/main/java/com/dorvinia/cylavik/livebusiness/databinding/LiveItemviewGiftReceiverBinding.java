/*
 * Maps the live_itemview_gift_receiver layout onto typed fields for two image views and a
 * ShapeTvTextView under a ConstraintLayout root. inflate builds the tree and hands its root to
 * bind. bind resolves the three children by snake_case id in a fixed order and either returns a
 * binding or throws naming the first missing id. getRoot forwards to getRootLayout inside paired
 * tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemviewGiftReceiverBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView ivItemBg;

    public final AppCompatImageView ivUserPortrait;

    /**
     * Bound from R.id.tv_mic_number; the layout view must be a ShapeTvTextView for the typed
     * lookup to assign.
     */
    public final ShapeTvTextView tvMicNumber;

    private LiveItemviewGiftReceiverBinding(ConstraintLayout rootView,
                                            AppCompatImageView ivItemBg,
                                            AppCompatImageView ivUserPortrait,
                                            ShapeTvTextView tvMicNumber) {
        this.rootView = rootView;
        this.ivItemBg = ivItemBg;
        this.ivUserPortrait = ivUserPortrait;
        this.tvMicNumber = tvMicNumber;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // The paired i and o calls share one number and must stay matched.
        MethodTracer.i(21914);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21914);
        return constraintLayout;
    }

    public static LiveItemviewGiftReceiverBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21912);
        // Attach is false so parent only supplies layout params; attachment happens in the branch
        // below, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.live_itemview_gift_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemviewGiftReceiverBinding liveItemviewGiftReceiverBinding = bind(root);
        MethodTracer.o(21912);
        return liveItemviewGiftReceiverBinding;
    }

    public static LiveItemviewGiftReceiverBinding bind(View rootView) {
        MethodTracer.i(21913);
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Checks run iv_item_bg, iv_user_portrait, tv_mic_number, and a break skips the rest at
        // the first miss. For example, if iv_item_bg exists but iv_user_portrait does not, id
        // stays R.id.iv_user_portrait and tv_mic_number is not checked.
        missingId:
        {
            id = R.id.iv_item_bg;
            AppCompatImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
            if (ivItemBg == null) {
                break missingId;
            }

            id = R.id.iv_user_portrait;
            AppCompatImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivUserPortrait == null) {
                break missingId;
            }

            id = R.id.tv_mic_number;
            ShapeTvTextView tvMicNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMicNumber == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless it is a ConstraintLayout.
            LiveItemviewGiftReceiverBinding liveItemviewGiftReceiverBinding = new LiveItemviewGiftReceiverBinding((ConstraintLayout) rootView,
                    ivItemBg, ivUserPortrait, tvMicNumber);
            MethodTracer.o(21913);
            return liveItemviewGiftReceiverBinding;
        }
        // Converts the remaining id to its package:type/entry name, e.g. ending
        // id/iv_user_portrait in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Ending the trace before throwing keeps the failure exit paired with the entry.
        MethodTracer.o(21913);
        throw nullPointerException;
    }
}
