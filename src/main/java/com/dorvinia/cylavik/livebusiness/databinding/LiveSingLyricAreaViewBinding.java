/*
 * Binds a ConstraintLayout-rooted lyric area that holds a song-name container, two bracket
 * TextViews, a LyricListView and a song-name TextView. bind looks up the five children in a fixed
 * order, stops at the first one it cannot find, and constructs the binding only after all five are
 * found. A failed lookup throws a NullPointerException that names the missing resource ID. Several
 * fields take different names from the IDs they are read from, so error messages show resource
 * names rather than field names. getRoot and bind are each wrapped in tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.ktv.lyric.widget.LyricListView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveSingLyricAreaViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundConstraintLayout songNameContainer;

    @NonNull
    public final TextView leftBracket;

    @NonNull
    public final LyricListView lyricArea;

    @NonNull
    public final TextView rightBracket;

    @NonNull
    public final TextView songName;

    /**
     * Private, so instances come only from bind, with every child already found.
     */
    private LiveSingLyricAreaViewBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RoundConstraintLayout songNameContainer,
                                         @NonNull TextView leftBracket, @NonNull LyricListView lyricArea,
                                         @NonNull TextView rightBracket, @NonNull TextView songName) {
        this.rootView = rootView;
        this.songNameContainer = songNameContainer;
        this.leftBracket = leftBracket;
        this.lyricArea = lyricArea;
        this.rightBracket = rightBracket;
        this.songName = songName;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22122);
        ConstraintLayout layout=getRootView();
        MethodTracer.o(22122);
        return layout;
    }

    @NonNull
    public static LiveSingLyricAreaViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(22121);
        // id tracks the ID being searched, so after a break the failure path knows which child was
        // missing.
        int id;
        // Lookups run top to bottom, and the first miss breaks out. For example, if the container
        // and the left bracket are found but the lyric area is not, id is
        // R.id.live_ktv_lyric_area_layout, and the right bracket and song name are never searched.
        missingId: {
            // songNameContainer is read from ktvSongNameContainer, and the other fields are read
            // from live_ktv_ IDs. Renaming an ID in the layout means updating it here as well.
            id = R.id.ktvSongNameContainer;
            RoundConstraintLayout songNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (songNameContainer == null) {
                break missingId;
            }

            id = R.id.live_ktv_left_bracket;
            TextView leftBracket = ViewBindings.findChildViewById(rootView, id);
            if (leftBracket == null) {
                break missingId;
            }

            id = R.id.live_ktv_lyric_area_layout;
            LyricListView lyricArea = ViewBindings.findChildViewById(rootView, id);
            if (lyricArea == null) {
                break missingId;
            }

            id = R.id.live_ktv_right_bracket;
            TextView rightBracket = ViewBindings.findChildViewById(rootView, id);
            if (rightBracket == null) {
                break missingId;
            }

            id = R.id.live_ktv_song_name;
            TextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. A RoundConstraintLayout root
            // would also pass if it extends ConstraintLayout, while any other type throws
            // ClassCastException.
            LiveSingLyricAreaViewBinding binding = new LiveSingLyricAreaViewBinding((ConstraintLayout) rootView,
                    songNameContainer, leftBracket, lyricArea, rightBracket, songName);
            MethodTracer.o(22121);
            return binding;
        }
        // The numeric ID is turned into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Ending the trace before the throw keeps each entry call matched by an exit call on the
        // failure path.
        MethodTracer.o(22121);
        throw e;
    }
}
