/*
 * Holds typed references to the ten child views of a card layout whose root is a RelativeLayout:
 * two images, an SVGA animation view, two containers and five text views. The one-argument inflate
 * delegates with no parent. The three-argument form inflates without attaching, adds the root to
 * the parent only on request, and hands it to bind. bind looks the ten views up one by one in a
 * fixed order and stops at the first missing one, throwing a NullPointerException that names it.
 * Only when all are present does it cast the root and build the binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewRoomServiceItemCardBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout so getRoot returns the concrete type. bind casts the supplied view
     * to it.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Field names differ from the resource IDs; for example, angleImage comes from
     * iv_room_service_angle and picLayout from ll_room_service_pic. Missing-view messages use the
     * ID-based names.
     */
    @NonNull
    public final ImageView angleImage;
    @NonNull
    public final ImageView image;
    @NonNull
    public final SVGAImageView svgaImage;
    @NonNull
    public final LinearLayout discountValueLayout;
    @NonNull
    public final FrameLayout picLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView discountCountText;
    @NonNull
    public final TextView discountValueText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;

    /**
     * Private, so instances come only from bind, which passes a found view for every argument.
     */
    private ViewRoomServiceItemCardBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView angleImage,
                                           @NonNull ImageView image,
                                           @NonNull SVGAImageView svgaImage,
                                           @NonNull LinearLayout discountValueLayout,
                                           @NonNull FrameLayout picLayout,
                                           @NonNull TextView descText,
                                           @NonNull TextView discountCountText,
                                           @NonNull TextView discountValueText,
                                           @NonNull TextView nameText,
                                           @NonNull TextView valueText) {
        this.rootView = rootView;
        this.angleImage = angleImage;
        this.image = image;
        this.svgaImage = svgaImage;
        this.discountValueLayout = discountValueLayout;
        this.picLayout = picLayout;
        this.descText = descText;
        this.discountCountText = discountCountText;
        this.discountValueText = discountValueText;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomServiceItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Each MethodTracer.i call is paired with a MethodTracer.o carrying the same number before
        // the method returns.
        MethodTracer.i(104561);
        // With no parent there are no container layout params and nothing to attach to, hence
        // false.
        ViewRoomServiceItemCardBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(104561);
        return inflate;
    }

    @NonNull
    public static ViewRoomServiceItemCardBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(104562);
        // With attachToRoot false, inflate returns the card's own root, which bind needs.
        // Attaching is done manually afterwards, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_room_service_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRoomServiceItemCardBinding bind = bind(root);
        MethodTracer.o(104562);
        return bind;
    }

    @NonNull
    public static ViewRoomServiceItemCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(104563);
        // Breaks out with the name of the first required view that is missing.
        int id;
        // Example: if the first three views are found but ll_room_service_discount_value_layout is
        // not, id and missingName were last set for that view, and the thrown message ends with
        // llRoomServiceDiscountValueLayout. No later lookups run.
        String missingName;
        missingId: {
            id = R.id.iv_room_service_angle;
            missingName = "ivRoomServiceAngle";

            ImageView ivRoomServiceAngle = (ImageView) rootView.findViewById(id);
            if (ivRoomServiceAngle == null) {
                break missingId;
            }

            id = R.id.iv_room_service_image;
            missingName = "ivRoomServiceImage";

            ImageView ivRoomServiceImage = (ImageView) rootView.findViewById(id);
            if (ivRoomServiceImage == null) {
                break missingId;
            }

            id = R.id.iv_room_service_svga;
            missingName = "ivRoomServiceSvga";

            SVGAImageView ivRoomServiceSvga = (SVGAImageView) rootView.findViewById(id);
            if (ivRoomServiceSvga == null) {
                break missingId;
            }

            id = R.id.ll_room_service_discount_value_layout;
            missingName = "llRoomServiceDiscountValueLayout";

            LinearLayout llRoomServiceDiscountValueLayout = (LinearLayout) rootView.findViewById(id);
            if (llRoomServiceDiscountValueLayout == null) {
                break missingId;
            }

            id = R.id.ll_room_service_pic;
            missingName = "llRoomServicePic";

            FrameLayout llRoomServicePic = (FrameLayout) rootView.findViewById(id);
            if (llRoomServicePic == null) {
                break missingId;
            }

            id = R.id.tv_room_service_desc;
            missingName = "tvRoomServiceDesc";

            TextView tvRoomServiceDesc = (TextView) rootView.findViewById(id);
            if (tvRoomServiceDesc == null) {
                break missingId;
            }

            id = R.id.tv_room_service_discount_count;
            missingName = "tvRoomServiceDiscountCount";

            TextView tvRoomServiceDiscountCount = (TextView) rootView.findViewById(id);
            if (tvRoomServiceDiscountCount == null) {
                break missingId;
            }

            id = R.id.tv_room_service_discount_value;
            missingName = "tvRoomServiceDiscountValue";

            TextView tvRoomServiceDiscountValue = (TextView) rootView.findViewById(id);
            if (tvRoomServiceDiscountValue == null) {
                break missingId;
            }

            id = R.id.tv_room_service_name;
            missingName = "tvRoomServiceName";

            TextView tvRoomServiceName = (TextView) rootView.findViewById(id);
            if (tvRoomServiceName == null) {
                break missingId;
            }

            id = R.id.tv_room_service_value;
            missingName = "tvRoomServiceValue";

            TextView tvRoomServiceValue = (TextView) rootView.findViewById(id);
            if (tvRoomServiceValue == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a RelativeLayout. The
            // argument order must match the constructor, because five arguments are TextViews and
            // two are ImageViews, so a swap would compile without error and wire the wrong views.
            ViewRoomServiceItemCardBinding viewRoomServiceItemCardBinding = new ViewRoomServiceItemCardBinding((RelativeLayout) rootView, ivRoomServiceAngle, ivRoomServiceImage, ivRoomServiceSvga, llRoomServiceDiscountValueLayout, llRoomServicePic, tvRoomServiceDesc, tvRoomServiceDiscountCount, tvRoomServiceDiscountValue, tvRoomServiceName, tvRoomServiceValue);
            MethodTracer.o(104563);
            return viewRoomServiceItemCardBinding;
        }
        // Only a break reaches this point, because a successful run returns inside the block. The
        // trace is closed before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
        MethodTracer.o(104563);
        throw nullPointerException;
    }

}
