/*
 * Binds the view_live_home_card_item layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout's views to
 * the parent and then binds against that parent, so getRoot returns the parent itself. bind finds
 * the card container, a fixed-ratio image and four text views by id in a fixed order. It builds
 * the holder only when all six are found, and otherwise throws a NullPointerException naming the
 * first one absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.FixedRatioSquarenessImageView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * The root is typed only as View because it is whatever container the layout was inflated into,
 * not a view declared by this layout.
 */
public final class ViewLiveHomeCardItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout itemCardView;

    @NonNull
    public final FixedRatioSquarenessImageView ivLiveRoomPicBg;

    @NonNull
    public final TextView tvLiveHot;

    @NonNull
    public final TextView tvLiveListenterNum;

    @NonNull
    public final TextView tvLiveRoomBadge;

    @NonNull
    public final TextView tvLiveRoomName;

    /**
     * Private; instances are created only by bind, after all six children have been found.
     */
    private ViewLiveHomeCardItemBinding(@NonNull View rootView, @NonNull RelativeLayout itemCardView,
                                        @NonNull FixedRatioSquarenessImageView ivLiveRoomPicBg,
                                        @NonNull TextView tvLiveHot, @NonNull TextView tvLiveListenterNum,
                                        @NonNull TextView tvLiveRoomBadge, @NonNull TextView tvLiveRoomName) {
        this.rootView = rootView;
        this.itemCardView = itemCardView;
        this.ivLiveRoomPicBg = ivLiveRoomPicBg;
        this.tvLiveHot = tvLiveHot;
        this.tvLiveListenterNum = tvLiveListenterNum;
        this.tvLiveRoomBadge = tvLiveRoomBadge;
        this.tvLiveRoomName = tvLiveRoomName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, because this layout's views must be placed inside an
     * existing container.
     */
    @NonNull
    public static ViewLiveHomeCardItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(89572);
        // Checked at runtime despite the @NonNull annotation, since the annotation alone does not
        // stop a Java caller from passing null. The exception message is just "parent".
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(89572);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the inflated views to parent, so no addView is needed
        // afterwards.
        inflater.inflate(R.layout.view_live_home_card_item, parent);
        // The parent is bound rather than the result of inflate, and the six children are then
        // found by searching below it.
        ViewLiveHomeCardItemBinding binding = bind(parent);
        MethodTracer.o(89572);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeCardItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(89573);
        // Name of the first required view that was not found
        String missingId;
        // Lookups run in declaration order. For example, if itemCardView and ivLiveRoomPicBg are
        // found but tv_live_hot is not, missingId stays "tvLiveHot" and the remaining three
        // lookups are skipped.
        missingId:
        {
            missingId = "itemCardView";
            RelativeLayout itemCardView = (RelativeLayout) rootView.findViewById(R.id.itemCardView);
            if (itemCardView == null) {
                break missingId;
            }

            missingId = "ivLiveRoomPicBg";
            // If the view with this id is not a FixedRatioSquarenessImageView, the cast throws
            // ClassCastException rather than reaching the missing-view exception.
            FixedRatioSquarenessImageView ivLiveRoomPicBg = (FixedRatioSquarenessImageView) rootView.findViewById(R.id.iv_live_room_pic_bg);
            if (ivLiveRoomPicBg == null) {
                break missingId;
            }

            missingId = "tvLiveHot";
            TextView tvLiveHot = (TextView) rootView.findViewById(R.id.tv_live_hot);
            if (tvLiveHot == null) {
                break missingId;
            }

            missingId = "tvLiveListenterNum";
            TextView tvLiveListenterNum = (TextView) rootView.findViewById(R.id.tv_live_listenter_num);
            if (tvLiveListenterNum == null) {
                break missingId;
            }

            missingId = "tvLiveRoomBadge";
            TextView tvLiveRoomBadge = (TextView) rootView.findViewById(R.id.tv_live_room_badge);
            if (tvLiveRoomBadge == null) {
                break missingId;
            }

            missingId = "tvLiveRoomName";
            TextView tvLiveRoomName = (TextView) rootView.findViewById(R.id.tv_live_room_name);
            if (tvLiveRoomName == null) {
                break missingId;
            }

            // There is no cast of the root here, unlike the bindings with typed roots, so any View
            // containing the six ids can be bound.
            ViewLiveHomeCardItemBinding viewLiveHomeCardItemBinding = new ViewLiveHomeCardItemBinding(rootView, itemCardView, ivLiveRoomPicBg, tvLiveHot, tvLiveListenterNum, tvLiveRoomBadge, tvLiveRoomName);
            MethodTracer.o(89573);
            return viewLiveHomeCardItemBinding;
        }
        // MethodTracer.o precedes the throw to keep the i/o pair balanced on the failure path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(89573);
        throw nullPointerException;
    }
}
