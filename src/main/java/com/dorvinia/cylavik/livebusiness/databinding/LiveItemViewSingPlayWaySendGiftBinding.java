/*
 * Maps the live_item_view_sing_play_way_send_gift layout onto typed fields for an avatar, two text
 * views and a ShapeTvTextView under a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind resolves each child by id in a fixed order and either builds the binding
 * or throws naming the first absent id. getRoot hands back the root from getRootLayout between
 * paired tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewSingPlayWaySendGiftBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView ivAvatar;

    public final AppCompatTextView tvName;

    public final AppCompatTextView tvRecentOrder;

    /**
     * Bound from R.id.tvSeatNum. Its ShapeTvTextView type must match the layout, or the typed
     * lookup in bind fails at assignment.
     */
    public final ShapeTvTextView tvSeatNum;

    private LiveItemViewSingPlayWaySendGiftBinding(ConstraintLayout rootView,
                                                   ShapeableImageView ivAvatar,
                                                   AppCompatTextView tvName,
                                                   AppCompatTextView tvRecentOrder,
                                                   ShapeTvTextView tvSeatNum) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvRecentOrder = tvRecentOrder;
        this.tvSeatNum = tvSeatNum;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // Enter and exit use the same number and must remain paired.
        MethodTracer.i(21906);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21906);
        return constraintLayout;
    }

    public static LiveItemViewSingPlayWaySendGiftBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21904);
        // With attach false, parent only lends layout params; the branch below adds the view on
        // request, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.live_item_view_sing_play_way_send_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewSingPlayWaySendGiftBinding liveItemViewSingPlayWaySendGiftBinding = bind(root);
        MethodTracer.o(21904);
        return liveItemViewSingPlayWaySendGiftBinding;
    }

    public static LiveItemViewSingPlayWaySendGiftBinding bind(View rootView) {
        MethodTracer.i(21905);
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Order of checks is ivAvatar, tvName, tvRecentOrder, tvSeatNum, and a break ends the
        // block at the first miss. For example, if ivAvatar and tvName exist but tvRecentOrder
        // does not, id remains R.id.tvRecentOrder and the tvSeatNum check never runs.
        missingId:
        {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRecentOrder;
            AppCompatTextView tvRecentOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentOrder == null) {
                break missingId;
            }

            id = R.id.tvSeatNum;
            ShapeTvTextView tvSeatNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatNum == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            LiveItemViewSingPlayWaySendGiftBinding liveItemViewSingPlayWaySendGiftBinding = new LiveItemViewSingPlayWaySendGiftBinding((ConstraintLayout) rootView,
                    ivAvatar, tvName, tvRecentOrder, tvSeatNum);
            MethodTracer.o(21905);
            return liveItemViewSingPlayWaySendGiftBinding;
        }
        // Resolves the id kept from the failed step into its package:type/entry name, e.g. ending
        // id/tvRecentOrder in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace is closed before throwing so failure exits match the entry.
        MethodTracer.o(21905);
        throw nullPointerException;
    }
}
