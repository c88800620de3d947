/*
 * Binds the video item used in the album preview: a container for the video, a cover image, a play
 * button and a progress row with a seek bar and current and total time texts. inflate requires a
 * parent, inflates the layout straight into it and binds that parent, so the binding root is the
 * caller's container. bind finds all seven children by id in a fixed order and builds the binding
 * only if every one exists; otherwise it throws naming the first missing id. getRoot returns the
 * stored view directly, while inflate and bind are bracketed by paired MethodTracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileAlbumPreviewVideoItemViewBinding implements ViewBinding {
    /**
     * A plain View, since bind accepts any view; after inflate it is the parent the layout was
     * added to.
     */
    private final View rootView;

    public final AppCompatImageView ivCover;

    public final AppCompatImageView ivPlayButton;

    public final LinearLayout llProgress;

    public final SeekBar seekBar;

    public final TextView tvCurrentTime;

    public final TextView tvTotalTime;

    public final FrameLayout videoContainer;

    private UserProfileAlbumPreviewVideoItemViewBinding(View rootView,
                                                        FrameLayout videoContainer,
                                                        AppCompatImageView ivCover, AppCompatImageView ivPlayButton,
                                                        LinearLayout llProgress, SeekBar seekBar,
                                                        TextView tvCurrentTime, TextView tvTotalTime) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.ivCover = ivCover;
        this.ivPlayButton = ivPlayButton;
        this.llProgress = llProgress;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UserProfileAlbumPreviewVideoItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(34218);
        // A null parent is rejected before anything is inflated, since the layout needs a
        // container to join and that container becomes the root; the exit call runs before the
        // throw.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(34218);
            throw e;
        } else {
            // The two-argument LayoutInflater.inflate attaches to a non-null root, so the item's
            // views become children of parent.
            inflater.inflate(R.layout.user_profile_album_preview_video_item_view, parent);
            // Binding parent rather than the inflated result searches the container where the item
            // views now live.
            UserProfileAlbumPreviewVideoItemViewBinding binding = bind(parent);
            MethodTracer.o(34218);
            return binding;
        }
    }

    public static UserProfileAlbumPreviewVideoItemViewBinding bind(View rootView) {
        MethodTracer.i(34219);
        int id;
        missingId:
        {
            // id is stored before each lookup so a break leaves it naming the view not found; the
            // container is checked first and tvTotalTime last, which decides the reported id when
            // several are missing. The flVideoContainer view is held as videoContainer.
            id = R.id.flVideoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.ivCover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.ivPlayButton;
            AppCompatImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayButton == null) {
                break missingId;
            }
            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }
            id = R.id.tvTotalTime;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }
            // The arguments follow the constructor's parameter order; ivCover and ivPlayButton
            // share a type, as do tvCurrentTime and tvTotalTime, so swapping either pair would
            // compile but wire the wrong views. No cast is needed because the root is kept as a
            // plain View.
            UserProfileAlbumPreviewVideoItemViewBinding binding = new UserProfileAlbumPreviewVideoItemViewBinding(rootView, videoContainer, ivCover, ivPlayButton, llProgress, seekBar, tvCurrentTime, tvTotalTime);
            MethodTracer.o(34219);
            return binding;
        }
        // getResourceName turns the saved id into its package:type/entry name for the message, and
        // the exit call runs before the throw so entry and exit stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34219);
        throw e;
    }
}
