/*
 * Binds the view_live_media_list_item layout, which holds a user icon, a name label, a playing tag
 * image, a cover image inside a cover layout, and name, status and tag texts, to typed fields. The
 * inflate overloads build the tree and give its root to bind, which finds all eight children by
 * id, casts the root to RelativeLayout and builds one instance whose fields do not change. If any
 * child is missing, bind throws a NullPointerException naming the first absent field. Every method
 * pairs MethodTracer.i and MethodTracer.o with the same number, and the o call also runs on the
 * failure path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveMediaListItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind was called with, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the project's UserIconHollowImageView, so the view found under this id must be of
     * that class or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final UserIconHollowImageView liveHeaderIcoImg;

    @NonNull
    public final TextView liveHeaderNameTv;

    @NonNull
    public final VectorDrawableImageView livePlayingTag;

    @NonNull
    public final ImageView liveRadioCover;

    @NonNull
    public final RelativeLayout liveRadioCoverLayout;

    @NonNull
    public final TextView liveRadioName;

    @NonNull
    public final TextView liveStatus;

    @NonNull
    public final TextView liveTag;

    /**
     * Private; bind is the single caller and supplies only views whose lookups returned non-null.
     */
    private ViewLiveMediaListItemBinding(@NonNull RelativeLayout rootView,
                                         @NonNull UserIconHollowImageView liveHeaderIcoImg,
                                         @NonNull TextView liveHeaderNameTv, @NonNull VectorDrawableImageView livePlayingTag,
                                         @NonNull ImageView liveRadioCover, @NonNull RelativeLayout liveRadioCoverLayout,
                                         @NonNull TextView liveRadioName, @NonNull TextView liveStatus,
                                         @NonNull TextView liveTag) {
        this.rootView = rootView;
        this.liveHeaderIcoImg = liveHeaderIcoImg;
        this.liveHeaderNameTv = liveHeaderNameTv;
        this.livePlayingTag = livePlayingTag;
        this.liveRadioCover = liveRadioCover;
        this.liveRadioCoverLayout = liveRadioCoverLayout;
        this.liveRadioName = liveRadioName;
        this.liveStatus = liveStatus;
        this.liveTag = liveTag;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        MethodTracer.i(103352);
        RelativeLayout root = this.rootView;
        MethodTracer.o(103352);
        return root;
    }

    @NonNull
    public static ViewLiveMediaListItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(103349);
        // The one-argument form uses no parent and does not attach, so the caller must place the
        // returned root in a hierarchy.
        ViewLiveMediaListItemBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(103349);
        return inflate;
    }

    @NonNull
    public static ViewLiveMediaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        MethodTracer.i(103350);
        // Attachment is always turned off in the inflater call so the inflated root, not the
        // parent, is returned; the parent only lends layout params. When attachToParent is true
        // the root is added explicitly, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_live_media_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveMediaListItemBinding bind = bind(root);
        MethodTracer.o(103350);
        return bind;
    }

    @NonNull
    public static ViewLiveMediaListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(103351);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingName;
        // The eight lookups run in field order, and each sets missingName before searching, so a
        // null result breaks out of the block with the right name already stored. For example, if
        // live_radio_cover_layout is the only absent id, the first four lookups pass, the fifth
        // sets "liveRadioCoverLayout" and breaks, and the last three are never attempted.
        missingId: {
            missingName = "liveHeaderIcoImg";
            UserIconHollowImageView liveHeaderIcoImg = rootView.findViewById(R.id.live_header_ico_img);
            if (liveHeaderIcoImg == null) {
                break missingId;
            }

            missingName = "liveHeaderNameTv";
            TextView liveHeaderNameTv = rootView.findViewById(R.id.live_header_name_tv);
            if (liveHeaderNameTv == null) {
                break missingId;
            }

            missingName = "livePlayingTag";
            // The generic findViewById result is assigned to this custom type, so a view of
            // another class under live_playing_tag fails with ClassCastException rather than the
            // missing-view error below.
            VectorDrawableImageView livePlayingTag = rootView.findViewById(R.id.live_playing_tag);
            if (livePlayingTag == null) {
                break missingId;
            }

            missingName = "liveRadioCover";
            ImageView liveRadioCover = rootView.findViewById(R.id.live_radio_cover);
            if (liveRadioCover == null) {
                break missingId;
            }

            missingName = "liveRadioCoverLayout";
            RelativeLayout liveRadioCoverLayout = rootView.findViewById(R.id.live_radio_cover_layout);
            if (liveRadioCoverLayout == null) {
                break missingId;
            }

            missingName = "liveRadioName";
            TextView liveRadioName = rootView.findViewById(R.id.live_radio_name);
            if (liveRadioName == null) {
                break missingId;
            }

            missingName = "liveStatus";
            TextView liveStatus = rootView.findViewById(R.id.live_status);
            if (liveStatus == null) {
                break missingId;
            }

            missingName = "liveTag";
            TextView liveTag = rootView.findViewById(R.id.live_tag);
            if (liveTag == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the cast rejects a root that is not a
            // RelativeLayout with ClassCastException.
            ViewLiveMediaListItemBinding viewLiveMediaListItemBinding = new ViewLiveMediaListItemBinding(
                    (RelativeLayout) rootView, liveHeaderIcoImg, liveHeaderNameTv, livePlayingTag, liveRadioCover,
                    liveRadioCoverLayout, liveRadioName, liveStatus, liveTag);
            MethodTracer.o(103351);
            return viewLiveMediaListItemBinding;
        }
        // Reports the field name, e.g. "Missing required view with ID: liveRadioCoverLayout".
        NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat(missingName));
        MethodTracer.o(103351);
        throw e;
    }
}
