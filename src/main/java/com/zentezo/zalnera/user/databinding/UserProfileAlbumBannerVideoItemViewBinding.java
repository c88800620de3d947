/*
 * Binds the album banner's video item layout, a FrameLayout root holding a video container and a
 * cover image. inflate creates the layout, optionally attaches it, and passes its root to bind,
 * which finds both children by id and builds the binding only when both exist; otherwise it throws
 * naming the missing id. The fields are final and set once in the private constructor. Each entry
 * point and getRoot brackets its work with MethodTracer.i and MethodTracer.o calls that carry the
 * same number.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileAlbumBannerVideoItemViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppCompatImageView ivVideoCover;

    /**
     * Filled from the view with id flVideoContainer, not an id matching the field name.
     */
    public final FrameLayout videoContainer;

    private UserProfileAlbumBannerVideoItemViewBinding(FrameLayout rootView,
                                                       FrameLayout videoContainer,
                                                       AppCompatImageView ivVideoCover) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.ivVideoCover = ivVideoCover;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34207);
        FrameLayout value = getRootView();
        MethodTracer.o(34207);
        return value;
    }

    public static UserProfileAlbumBannerVideoItemViewBinding inflate(LayoutInflater inflater,
                                                                     ViewGroup parent,
                                                                     boolean attachToParent) {
        MethodTracer.i(34205);
        // Inflating with attachToRoot false keeps the returned root as the layout's own
        // FrameLayout, which bind casts; when attachToParent is true the root is added by hand, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.user_profile_album_banner_video_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileAlbumBannerVideoItemViewBinding binding = bind(root);
        MethodTracer.o(34205);
        return binding;
    }

    public static UserProfileAlbumBannerVideoItemViewBinding bind(View rootView) {
        MethodTracer.i(34206);
        int id;
        missingId:
        {
            // id is set before each lookup so that after a break it names the view that was not
            // found; the container is checked first, so if both are missing the message names
            // flVideoContainer.
            id = R.id.flVideoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.ivVideoCover;
            AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }

            // The constructor takes the container before the cover, the reverse of the field
            // declaration order; keep arguments in parameter order. The cast fails with
            // ClassCastException if rootView is not a FrameLayout.
            UserProfileAlbumBannerVideoItemViewBinding binding = new UserProfileAlbumBannerVideoItemViewBinding((FrameLayout) rootView, videoContainer, ivVideoCover);
            MethodTracer.o(34206);
            return binding;
        }
        // getResourceName gives the id's package:type/entry name for the message, and the exit
        // call runs before the throw so entry and exit stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34206);
        throw e;
    }
}
