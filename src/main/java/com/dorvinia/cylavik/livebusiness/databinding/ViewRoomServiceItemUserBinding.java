/*
 * Binds a user item laid out in a LinearLayout: a circular avatar, a holder frame, a selection
 * image, an avatar container and two shape text views. The one-argument inflate calls the
 * three-argument form with no parent. That form inflates detached, attaches only on request, and
 * then calls bind. bind resolves the six views in a fixed order inside a labeled block and breaks
 * out at the first missing one, so a single throw reports its ID name.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewRoomServiceItemUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each field comes from an ID with a different name, such as cv_avatar_image_view and
     * fl_user_holder_view. Error messages use the ID-based names.
     */
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final FrameLayout holderLayout;
    @NonNull
    public final ImageView seatSelectedImage;
    @NonNull
    public final LinearLayout avatarLayout;
    /**
     * seatText and strokeText share a type, so their order in the constructor call in bind decides
     * which view each field receives.
     */
    @NonNull
    public final ShapeTvTextView seatText;
    @NonNull
    public final ShapeTvTextView strokeText;

    private ViewRoomServiceItemUserBinding(@NonNull LinearLayout rootView,
                                           @NonNull CircleImageView avatarImage,
                                           @NonNull FrameLayout holderLayout,
                                           @NonNull ImageView seatSelectedImage,
                                           @NonNull LinearLayout avatarLayout,
                                           @NonNull ShapeTvTextView seatText,
                                           @NonNull ShapeTvTextView strokeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.holderLayout = holderLayout;
        this.seatSelectedImage = seatSelectedImage;
        this.avatarLayout = avatarLayout;
        this.seatText = seatText;
        this.strokeText = strokeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomServiceItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(105206);
        // A null parent with attachToParent false yields a detached root with no container layout
        // params.
        ViewRoomServiceItemUserBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(105206);
        return inflate;
    }

    @NonNull
    public static ViewRoomServiceItemUserBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(105207);
        // Inflating with attachToRoot false keeps the item's own root as the return value. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_room_service_item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRoomServiceItemUserBinding bind = bind(root);
        MethodTracer.o(105207);
        return bind;
    }

    @NonNull
    public static ViewRoomServiceItemUserBinding bind(@NonNull View rootView) {
        MethodTracer.i(105208);
        // Breaks out with the name of the first required view that is missing.
        int id;
        // Example: if the avatar, holder and selection image are found but iv_user_avatar_layout
        // is not, the break leaves missingName as ivUserAvatarLayout, and the two shape text views
        // are never searched.
        String missingName;
        missingId: {
            id = R.id.cv_avatar_image_view;
            missingName = "cvAvatarImageView";

            CircleImageView cvAvatarImageView = (CircleImageView) rootView.findViewById(id);
            if (cvAvatarImageView == null) {
                break missingId;
            }

            id = R.id.fl_user_holder_view;
            missingName = "flUserHolderView";

            FrameLayout flUserHolderView = (FrameLayout) rootView.findViewById(id);
            if (flUserHolderView == null) {
                break missingId;
            }

            id = R.id.iv_seat_selected_view;
            missingName = "ivSeatSelectedView";

            ImageView ivSeatSelectedView = (ImageView) rootView.findViewById(id);
            if (ivSeatSelectedView == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar_layout;
            missingName = "ivUserAvatarLayout";

            LinearLayout ivUserAvatarLayout = (LinearLayout) rootView.findViewById(id);
            if (ivUserAvatarLayout == null) {
                break missingId;
            }

            id = R.id.shape_tv_seat_view;
            missingName = "shapeTvSeatView";

            ShapeTvTextView shapeTvSeatView = (ShapeTvTextView) rootView.findViewById(id);
            if (shapeTvSeatView == null) {
                break missingId;
            }

            id = R.id.shape_tv_stroke_view;
            missingName = "shapeTvStrokeView";

            ShapeTvTextView shapeTvStrokeView = (ShapeTvTextView) rootView.findViewById(id);
            if (shapeTvStrokeView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a LinearLayout. The
            // arguments follow the constructor's parameter order.
            ViewRoomServiceItemUserBinding viewRoomServiceItemUserBinding = new ViewRoomServiceItemUserBinding((LinearLayout) rootView, cvAvatarImageView, flUserHolderView, ivSeatSelectedView, ivUserAvatarLayout, shapeTvSeatView, shapeTvStrokeView);
            MethodTracer.o(105208);
            return viewRoomServiceItemUserBinding;
        }
        // Only a break reaches this point, and the trace is closed before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
        MethodTracer.o(105208);
        throw nullPointerException;
    }

}
