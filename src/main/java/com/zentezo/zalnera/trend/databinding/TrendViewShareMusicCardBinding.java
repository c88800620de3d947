/*
 * Binds the share music card. inflate builds trend_view_share_music_card without attaching it,
 * optionally adds it to parent, and passes the new root to bind. bind looks up the play-state
 * button, cover image, palette background image, marquee name text and username text, and requires
 * the root itself to be a ConstraintLayout. It throws a NullPointerException naming the first id
 * it cannot find. getRoot returns the root through getRootLayout, and every method exit calls
 * MethodTracer.o with the number given to MethodTracer.i.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;

public final class TrendViewShareMusicCardBinding implements ViewBinding {
    /**
     * Set only by the private constructor, which bind calls with rootView cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final PPIconFontTextView playStateButton;

    @NonNull
    public final ShapeableImageView musicCoverImage;

    @NonNull
    public final ShapeableImageView paletteBgImage;

    @NonNull
    public final MarqueeControlTextView musicNameText;

    @NonNull
    public final AppCompatTextView usernameText;

    private TrendViewShareMusicCardBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull PPIconFontTextView playStateButton, @NonNull ShapeableImageView musicCoverImage,
        @NonNull ShapeableImageView paletteBgImage, @NonNull MarqueeControlTextView musicNameText,
        @NonNull AppCompatTextView usernameText) {
        this.rootLayout = rootLayout;
        this.playStateButton = playStateButton;
        this.musicCoverImage = musicCoverImage;
        this.paletteBgImage = paletteBgImage;
        this.musicNameText = musicNameText;
        this.usernameText = usernameText;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39872);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39872);
        return constraintLayout;
    }

    @NonNull
    public static TrendViewShareMusicCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39870);
        View root = inflater.inflate(R.layout.trend_view_share_music_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TrendViewShareMusicCardBinding bind = bind(root);
        MethodTracer.o(39870);
        return bind;
    }

    @NonNull
    public static TrendViewShareMusicCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(39871);
        int id;
        missingId: {
            id = R.id.btnPlayState;
            PPIconFontTextView playStateButton = ViewBindings.findChildViewById(rootView, id);
            if (playStateButton == null) {
                break missingId;
            }

            id = R.id.ivMusicCover;
            ShapeableImageView musicCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (musicCoverImage == null) {
                break missingId;
            }

            id = R.id.ivPaletteBg;
            ShapeableImageView paletteBgImage = ViewBindings.findChildViewById(rootView, id);
            if (paletteBgImage == null) {
                break missingId;
            }

            id = R.id.tvMusicName;
            MarqueeControlTextView musicNameText = ViewBindings.findChildViewById(rootView, id);
            if (musicNameText == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            AppCompatTextView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            // The cast comes after all five lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException only once every child has been found.
            TrendViewShareMusicCardBinding bind = new TrendViewShareMusicCardBinding((ConstraintLayout) rootView,
                playStateButton, musicCoverImage, paletteBgImage, musicNameText, usernameText);
            MethodTracer.o(39871);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Built before throwing so that MethodTracer.o can run on the failure path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(39871);
        throw nullPointerException;
    }
}
