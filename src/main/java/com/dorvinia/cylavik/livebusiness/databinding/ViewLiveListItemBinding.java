/*
 * Binds the live list item layout into a caller-supplied parent and exposes eleven child views as
 * fields. inflate requires a parent, adds the layout's contents to it, and binds the parent
 * itself, so getRoot returns that parent. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first missing one. The names in that message come from the ids,
 * not from the field names. MethodTracer calls with a shared number bracket each static method on
 * every exit.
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

public final class ViewLiveListItemBinding implements ViewBinding {
    /**
     * Typed as View with no cast in bind, so any container holding the eleven children works as
     * root.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final IconFontTextView listenersIcofont;

    @NonNull
    public final TextView listenersNum;

    @NonNull
    public final VectorDrawableImageView playingImg;

    @NonNull
    public final TextView playingText;

    @NonNull
    public final LinearLayout stateLayout;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final UserIconHollowImageView userCover;

    @NonNull
    public final TextView userDescribe;

    @NonNull
    public final TextView userNameText;

    /**
     * Several parameters share a type (six TextViews, two LinearLayouts), so a swapped argument in
     * bind would still compile. The order here must match the call at the end of bind.
     */
    private ViewLiveListItemBinding(@NonNull View rootView, @NonNull ImageView cover,
            @NonNull LinearLayout infoLayout, @NonNull IconFontTextView listenersIcofont,
            @NonNull TextView listenersNum, @NonNull VectorDrawableImageView playingImg,
            @NonNull TextView playingText, @NonNull LinearLayout stateLayout,
            @NonNull TextView stateText, @NonNull UserIconHollowImageView userCover,
            @NonNull TextView userDescribe, @NonNull TextView userNameText) {
        this.root = rootView;
        this.cover = cover;
        this.infoLayout = infoLayout;
        this.listenersIcofont = listenersIcofont;
        this.listenersNum = listenersNum;
        this.playingImg = playingImg;
        this.playingText = playingText;
        this.stateLayout = stateLayout;
        this.stateText = stateText;
        this.userCover = userCover;
        this.userDescribe = userDescribe;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(85440);
        // @NonNull is only an annotation, so this check is what turns a null parent into a
        // NullPointerException with the message "parent" before inflating.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(85440);
            throw e;
        }
        // With a non-null parent the two-argument inflate attaches the inflated views to it, so
        // the return value is discarded.
        inflater.inflate(R.layout.view_live_list_item, parent);
        // Binds parent rather than an inflated root, so lookups cover every view under parent.
        ViewLiveListItemBinding result = bind(parent);
        MethodTracer.o(85440);
        return result;
    }

    @NonNull
    public static ViewLiveListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(85441);
        // Holds the name of the first required view that is missing.
        String id;
        missingId: {
            // Errors are named after the id, not the field; a missing subs_live_img_cover reports
            // "subsLiveImgCover" although the field is cover. Because of the order, when both this
            // id and subs_live_user_name are absent, only subsLiveImgCover is reported.
            ImageView subsLiveImgCover = (ImageView) rootView.findViewById(R.id.subs_live_img_cover);
            if (subsLiveImgCover == null) {
                id = "subsLiveImgCover";
                break missingId;
            }

            LinearLayout subsLiveInfoLayout = (LinearLayout) rootView.findViewById(R.id.subs_live_info_layout);
            if (subsLiveInfoLayout == null) {
                id = "subsLiveInfoLayout";
                break missingId;
            }

            // A view with this id that is not an IconFontTextView makes the cast throw
            // ClassCastException instead of the missing-view error.
            IconFontTextView subsLiveListenersIcofont = (IconFontTextView) rootView.findViewById(R.id.subs_live_listeners_icofont);
            if (subsLiveListenersIcofont == null) {
                id = "subsLiveListenersIcofont";
                break missingId;
            }

            TextView subsLiveListenersNum = (TextView) rootView.findViewById(R.id.subs_live_listeners_num);
            if (subsLiveListenersNum == null) {
                id = "subsLiveListenersNum";
                break missingId;
            }

            // Likewise, this id must be on a VectorDrawableImageView.
            VectorDrawableImageView subsLivePlayingImg = (VectorDrawableImageView) rootView.findViewById(R.id.subs_live_playing_img);
            if (subsLivePlayingImg == null) {
                id = "subsLivePlayingImg";
                break missingId;
            }

            TextView subsLivePlayingTv = (TextView) rootView.findViewById(R.id.subs_live_playing_tv);
            if (subsLivePlayingTv == null) {
                id = "subsLivePlayingTv";
                break missingId;
            }

            LinearLayout subsLiveStateLayout = (LinearLayout) rootView.findViewById(R.id.subs_live_state_layout);
            if (subsLiveStateLayout == null) {
                id = "subsLiveStateLayout";
                break missingId;
            }

            TextView subsLiveStateTv = (TextView) rootView.findViewById(R.id.subs_live_state_tv);
            if (subsLiveStateTv == null) {
                id = "subsLiveStateTv";
                break missingId;
            }

            UserIconHollowImageView subsLiveUserCover = (UserIconHollowImageView) rootView.findViewById(R.id.subs_live_user_cover);
            if (subsLiveUserCover == null) {
                id = "subsLiveUserCover";
                break missingId;
            }

            TextView subsLiveUserDescribe = (TextView) rootView.findViewById(R.id.subs_live_user_describe);
            if (subsLiveUserDescribe == null) {
                id = "subsLiveUserDescribe";
                break missingId;
            }

            TextView subsLiveUserName = (TextView) rootView.findViewById(R.id.subs_live_user_name);
            if (subsLiveUserName == null) {
                id = "subsLiveUserName";
                break missingId;
            }

            // Arguments map by position: subsLivePlayingTv becomes playingText, subsLiveStateTv
            // becomes stateText, and subsLiveUserName becomes userNameText.
            ViewLiveListItemBinding result = new ViewLiveListItemBinding(rootView,
                    subsLiveImgCover,

                    subsLiveInfoLayout,

                    subsLiveListenersIcofont,

                    subsLiveListenersNum,

                    subsLivePlayingImg,

                    subsLivePlayingTv,

                    subsLiveStateLayout,

                    subsLiveStateTv,

                    subsLiveUserCover,

                    subsLiveUserDescribe,

                    subsLiveUserName);
            MethodTracer.o(85441);
            return result;
        }
        // Reached only through a break, so id always names the first missing view.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(85441);
        throw e;
    }
}
