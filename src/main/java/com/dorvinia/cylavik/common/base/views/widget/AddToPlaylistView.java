package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;

import butterknife.ButterKnife;

/**
 * The sheet that adds a voice to one of the user's playlists (written from its binding, the only file
 * that names it): the playlists' list with its loading footer, the button that creates a playlist and a
 * network error view on a card over a dimmed background. A tap on the background closes the sheet, a tap
 * on the card keeps it open, a tap on the network error hides it and shows the loading footer again.
 */
public class AddToPlaylistView extends FrameLayout {

    SwipeRecyclerView recyclerView;
    FrameLayout loadingView;
    RelativeLayout viewAddToPlaylistBgCard;
    RelativeLayout viewAddToPlaylistBg;
    CreateNewPlaylistItemView btnCreatePlaylist;
    LinearLayout netErrorView;

    public AddToPlaylistView(Context context) {
        this(context, null);
    }

    public AddToPlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_add_to_playlist, this);
        ButterKnife.bind(this);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.view_add_to_playlist_bg) {
            setVisibility(GONE);
        } else if (id == R.id.net_error) {
            netErrorView.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        }
    }
}
