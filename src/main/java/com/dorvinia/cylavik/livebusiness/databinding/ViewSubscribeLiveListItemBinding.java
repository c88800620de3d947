/*
 * Binds a list item for a live entry, inflated straight into a required parent that then acts as
 * the root. inflate merges the layout's children into the parent and passes the parent to bind, so
 * the eleven views are looked up anywhere under that parent. bind searches for them in a fixed
 * order inside a labeled block. The first null result breaks out to a single NullPointerException
 * naming the missing ID, and only a full set reaches the private constructor.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewSubscribeLiveListItemBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate, so getRoot returns that container rather than a view
     * created by this layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * listenersIcon is resolved from subs_live_listeners_icofont and playingText from
     * subs_live_playing_tv. Missing-view messages use these ID-based names, not the field names.
     */
    @NonNull
    public final IconFontTextView listenersIcon;
    @NonNull
    public final TextView listenersNumText;
    @NonNull
    public final VectorDrawableImageView playingImage;
    @NonNull
    public final TextView playingText;
    @NonNull
    public final LinearLayout stateLayout;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final UserIconHollowImageView userCoverView;
    @NonNull
    public final TextView userDescribeText;
    @NonNull
    public final TextView userNameText;

    /**
     * Private, so every instance comes from bind, which has found each argument before calling.
     */
    private ViewSubscribeLiveListItemBinding(@NonNull View rootView, @NonNull ImageView coverImage,
                                             @NonNull LinearLayout infoLayout,
                                             @NonNull IconFontTextView listenersIcon,
                                             @NonNull TextView listenersNumText,
                                             @NonNull VectorDrawableImageView playingImage,
                                             @NonNull TextView playingText,
                                             @NonNull LinearLayout stateLayout,
                                             @NonNull TextView stateText,
                                             @NonNull UserIconHollowImageView userCoverView,
                                             @NonNull TextView userDescribeText,
                                             @NonNull TextView userNameText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.listenersIcon = listenersIcon;
        this.listenersNumText = listenersNumText;
        this.playingImage = playingImage;
        this.playingText = playingText;
        this.stateLayout = stateLayout;
        this.stateText = stateText;
        this.userCoverView = userCoverView;
        this.userDescribeText = userDescribeText;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSubscribeLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        // Each MethodTracer.i is matched by a MethodTracer.o with the same number on the return
        // path and on the throw path.
        MethodTracer.i(87807);
        // The explicit check fails with message "parent" before anything is inflated, and it
        // closes the trace first.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(87807);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the children to parent. Inflating twice into the same
        // parent adds them twice, and bind would then get the first match findViewById finds for
        // each ID.
        inflater.inflate(R.layout.view_subscribe_live_list_item, parent);
        ViewSubscribeLiveListItemBinding bind = bind(parent);
        MethodTracer.o(87807);
        return bind;
    }

    @NonNull
    public static ViewSubscribeLiveListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(87808);
        // Breaks out with the name of the first required view that is missing.
        int id;
        // Example: if the cover image, info layout and listeners icon are found but
        // subs_live_listeners_num is not, the break leaves missingName as subsLiveListenersNum.
        // The message then reads "Missing required view with ID: subsLiveListenersNum", and the
        // remaining seven lookups are skipped.
        String missingName;
        missingId: {
            id = R.id.subs_live_img_cover;
            missingName = "subsLiveImgCover";

            ImageView subsLiveImgCover = (ImageView) rootView.findViewById(id);
            if (subsLiveImgCover == null) {
                break missingId;
            }

            id = R.id.subs_live_info_layout;
            missingName = "subsLiveInfoLayout";

            LinearLayout subsLiveInfoLayout = (LinearLayout) rootView.findViewById(id);
            if (subsLiveInfoLayout == null) {
                break missingId;
            }

            id = R.id.subs_live_listeners_icofont;
            missingName = "subsLiveListenersIcofont";

            IconFontTextView subsLiveListenersIcofont = (IconFontTextView) rootView.findViewById(id);
            if (subsLiveListenersIcofont == null) {
                break missingId;
            }

            id = R.id.subs_live_listeners_num;
            missingName = "subsLiveListenersNum";

            TextView subsLiveListenersNum = (TextView) rootView.findViewById(id);
            if (subsLiveListenersNum == null) {
                break missingId;
            }

            id = R.id.subs_live_playing_img;
            missingName = "subsLivePlayingImg";

            VectorDrawableImageView subsLivePlayingImg = (VectorDrawableImageView) rootView.findViewById(id);
            if (subsLivePlayingImg == null) {
                break missingId;
            }

            id = R.id.subs_live_playing_tv;
            missingName = "subsLivePlayingTv";

            TextView subsLivePlayingTv = (TextView) rootView.findViewById(id);
            if (subsLivePlayingTv == null) {
                break missingId;
            }

            id = R.id.subs_live_state_layout;
            missingName = "subsLiveStateLayout";

            LinearLayout subsLiveStateLayout = (LinearLayout) rootView.findViewById(id);
            if (subsLiveStateLayout == null) {
                break missingId;
            }

            id = R.id.subs_live_state_tv;
            missingName = "subsLiveStateTv";

            TextView subsLiveStateTv = (TextView) rootView.findViewById(id);
            if (subsLiveStateTv == null) {
                break missingId;
            }

            id = R.id.subs_live_user_cover;
            missingName = "subsLiveUserCover";

            UserIconHollowImageView subsLiveUserCover = (UserIconHollowImageView) rootView.findViewById(id);
            if (subsLiveUserCover == null) {
                break missingId;
            }

            id = R.id.subs_live_user_describe;
            missingName = "subsLiveUserDescribe";

            TextView subsLiveUserDescribe = (TextView) rootView.findViewById(id);
            if (subsLiveUserDescribe == null) {
                break missingId;
            }

            id = R.id.subs_live_user_name;
            missingName = "subsLiveUserName";

            TextView subsLiveUserName = (TextView) rootView.findViewById(id);
            if (subsLiveUserName == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. Five arguments are TextViews
            // and two are LinearLayouts, so swapping same-typed arguments would compile and
            // silently wire the wrong views. No cast is needed because the root is kept as a plain
            // View.
            ViewSubscribeLiveListItemBinding viewSubscribeLiveListItemBinding = new ViewSubscribeLiveListItemBinding(rootView, subsLiveImgCover, subsLiveInfoLayout, subsLiveListenersIcofont, subsLiveListenersNum, subsLivePlayingImg, subsLivePlayingTv, subsLiveStateLayout, subsLiveStateTv, subsLiveUserCover, subsLiveUserDescribe, subsLiveUserName);
            MethodTracer.o(87808);
            return viewSubscribeLiveListItemBinding;
        }
        // Only a break reaches this point, because success returns inside the block.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
        MethodTracer.o(87808);
        throw nullPointerException;
    }

}
