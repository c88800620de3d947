/*
 * Binds the search_view_search_trend_live_card layout, whose root is a RoundConstraintLayout, to
 * six typed fields. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves the effect view, the cover image, the join-room container and the announcement, join
 * and title texts by id, in that order. The first lookup that returns null ends binding with a
 * NullPointerException naming that id, so a built instance has every field set. getRootLayout
 * returns the root with its own type, and getRoot returns the same object as a View.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class SearchViewSearchTrendLiveCardBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final CommonEffectWalrusView joinWalrusView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final RoundConstraintLayout joinRoomLayout;

    @NonNull
    public final AppCompatTextView announcementView;

    @NonNull
    public final AppCompatTextView joinView;

    @NonNull
    public final AppCompatTextView titleView;

    private SearchViewSearchTrendLiveCardBinding(@NonNull RoundConstraintLayout rootView,
                                                 @NonNull CommonEffectWalrusView joinWalrusView,
                                                 @NonNull ShapeableImageView coverImage,
                                                 @NonNull RoundConstraintLayout joinRoomLayout,
                                                 @NonNull AppCompatTextView announcementView,
                                                 @NonNull AppCompatTextView joinView,
                                                 @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.joinWalrusView = joinWalrusView;
        this.coverImage = coverImage;
        this.joinRoomLayout = joinRoomLayout;
        this.announcementView = announcementView;
        this.joinView = joinView;
        this.titleView = titleView;
    }

    @NonNull
    public static SearchViewSearchTrendLiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(35883);
        // parent is used only to derive layout params for the root. Attaching happens through
        // addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.search_view_search_trend_live_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SearchViewSearchTrendLiveCardBinding bind = bind(root);
        MethodTracer.o(35883);
        return bind;
    }

    @NonNull
    public static SearchViewSearchTrendLiveCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(35884);
        // Each lookup records its id so a missing view can be reported after the block.
        int id;
        // Example: with cewJoin, ivCover and rclJoinRoom present but tvAnnouncement absent, id
        // holds tvAnnouncement at the break. tvJoin and tvTitle are then skipped, and the message
        // ends with tvAnnouncement's resource name.
        missingId:
        {
            id = R.id.cewJoin;
            CommonEffectWalrusView joinWalrusView = ViewBindings.findChildViewById(rootView, id);
            if (joinWalrusView == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // joinRoomLayout is found below the root, so it is always a different object from
            // rootView even though both are RoundConstraintLayouts.
            id = R.id.rclJoinRoom;
            RoundConstraintLayout joinRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (joinRoomLayout == null) {
                break missingId;
            }

            id = R.id.tvAnnouncement;
            AppCompatTextView announcementView = ViewBindings.findChildViewById(rootView, id);
            if (announcementView == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            AppCompatTextView joinView = ViewBindings.findChildViewById(rootView, id);
            if (joinView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root must itself be a RoundConstraintLayout; any other root type fails this cast
            // with ClassCastException.
            SearchViewSearchTrendLiveCardBinding bind = new SearchViewSearchTrendLiveCardBinding((RoundConstraintLayout) rootView, joinWalrusView,
                    coverImage, joinRoomLayout, announcementView, joinView, titleView);
            MethodTracer.o(35884);
            return bind;
        }
        // getResourceName turns the saved numeric id into a package-qualified name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Exit tracing comes before the throw, so the entry and exit markers stay paired.
        MethodTracer.o(35884);
        throw npe;
    }

    @NonNull
    public RoundConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(35885);
        // getRoot delegates to getRootLayout between its own trace markers.
        RoundConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(35885);
        return rootLayout;
    }
}
