/*
 * Binds view_live_home_glory_pannel_item, a RelativeLayout with an icon-font text view, three
 * image views and two text views. Inflation goes through the three-argument inflate, which
 * inflates detached, attaches the root only when asked, and passes it to bind. bind looks up the
 * six children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that carries its field name. Otherwise it casts the root to RelativeLayout
 * and builds the holder. The fields are final and set once, so each inflated item view gets its
 * own binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHomeGloryPannelItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconFontTextView iconTvPeople;

    @NonNull
    public final ImageView ivLiveRoomGloryImg;

    @NonNull
    public final ImageView ivRoomBg;

    @NonNull
    public final ImageView ivRoomBgShape;

    @NonNull
    public final TextView tvPeopleNum;

    @NonNull
    public final TextView tvRoomTitle;

    /**
     * Private constructor; bind is its only caller, and only after each of the six lookups has
     * succeeded.
     */
    private ViewLiveHomeGloryPannelItemBinding(@NonNull RelativeLayout rootView,
                                               @NonNull IconFontTextView iconTvPeople,
                                               @NonNull ImageView ivLiveRoomGloryImg, @NonNull ImageView ivRoomBg,
                                               @NonNull ImageView ivRoomBgShape, @NonNull TextView tvPeopleNum,
                                               @NonNull TextView tvRoomTitle) {
        this.rootView = rootView;
        this.iconTvPeople = iconTvPeople;
        this.ivLiveRoomGloryImg = ivLiveRoomGloryImg;
        this.ivRoomBg = ivRoomBg;
        this.ivRoomBgShape = ivRoomBgShape;
        this.tvPeopleNum = tvPeopleNum;
        this.tvRoomTitle = tvRoomTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveHomeGloryPannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(99740);
        // With a null parent and no attach, the result is a free-standing item root with no
        // container-derived LayoutParams.
        ViewLiveHomeGloryPannelItemBinding binding = inflate(inflater, null, false);
        MethodTracer.o(99740);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeGloryPannelItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        MethodTracer.i(99741);
        // attachToRoot is false so that inflate returns the item root rather than the parent. The
        // parent still shapes the LayoutParams, and the attach step is done separately below.
        View root = inflater.inflate(R.layout.view_live_home_glory_pannel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveHomeGloryPannelItemBinding binding = bind(root);
        MethodTracer.o(99741);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeGloryPannelItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(99742);
        // Name of the first required view that was not found
        String missingId;
        // Example: if icon_tv_people, iv_live_room_glory_img and iv_room_bg are found but
        // iv_room_bg_shape is not, the break leaves missingId as "ivRoomBgShape", and
        // tv_people_num and tv_room_title are never searched.
        missingId:
        {
            missingId = "iconTvPeople";
            // If the view with this id is not an IconFontTextView, this cast throws
            // ClassCastException instead of the missing-view exception.
            IconFontTextView iconTvPeople = (IconFontTextView) rootView.findViewById(R.id.icon_tv_people);
            if (iconTvPeople == null) {
                break missingId;
            }

            missingId = "ivLiveRoomGloryImg";
            ImageView ivLiveRoomGloryImg = (ImageView) rootView.findViewById(R.id.iv_live_room_glory_img);
            if (ivLiveRoomGloryImg == null) {
                break missingId;
            }

            missingId = "ivRoomBg";
            ImageView ivRoomBg = (ImageView) rootView.findViewById(R.id.iv_room_bg);
            if (ivRoomBg == null) {
                break missingId;
            }

            missingId = "ivRoomBgShape";
            ImageView ivRoomBgShape = (ImageView) rootView.findViewById(R.id.iv_room_bg_shape);
            if (ivRoomBgShape == null) {
                break missingId;
            }

            missingId = "tvPeopleNum";
            TextView tvPeopleNum = (TextView) rootView.findViewById(R.id.tv_people_num);
            if (tvPeopleNum == null) {
                break missingId;
            }

            missingId = "tvRoomTitle";
            TextView tvRoomTitle = (TextView) rootView.findViewById(R.id.tv_room_title);
            if (tvRoomTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            ViewLiveHomeGloryPannelItemBinding viewLiveHomeGloryPannelItemBinding = new ViewLiveHomeGloryPannelItemBinding((RelativeLayout) rootView, iconTvPeople, ivLiveRoomGloryImg, ivRoomBg, ivRoomBgShape, tvPeopleNum, tvRoomTitle);
            MethodTracer.o(99742);
            return viewLiveHomeGloryPannelItemBinding;
        }
        // The message uses the Java field name held in missingId, not the XML id. MethodTracer.o
        // is called before throwing to keep the tracer calls paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(99742);
        throw nullPointerException;
    }
}
