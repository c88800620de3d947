/*
 * Copies the given games into its own list and draws each one as a fixed square icon loaded by
 * Glide. A tap starts the game through CFGameSDK in a half or full window, using the dialog's
 * activity, and then dismisses the dialog.
 */
package com.misalia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFDensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The game list dialog's grid: one game icon a cell; a tap starts the game in a half or full
 * window (the game's screen_half) and closes the dialog.
 */
public final class GameListAdapter extends BaseAdapter {
    public final GameListDialog dialog;
    /**
     * Holds its own copy, so later changes to the caller's list do not reach the grid until
     * setGameList is called again.
     */
    private final List<CFGameList.GameInfo> gameList = new ArrayList<>();

    public GameListAdapter(GameListDialog dialog) {
        this.dialog = dialog;
    }

    public void setGameList(List<CFGameList.GameInfo> list) {
        gameList.clear();
        // A null list leaves the grid empty instead of failing.
        if (list != null) {
            gameList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gameList.size();
    }

    @Override
    public CFGameList.GameInfo getItem(int position) {
        return gameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return gameList.get(position).g_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon = (ImageView) convertView;
        // Only a new view gets the 64 dp square size and the crop; a recycled convertView already
        // has them.
        if (icon == null) {
            icon = new ImageView(parent.getContext());
            int size = CFDensityUtil.dp2px(parent.getContext(), 64f);
            icon.setLayoutParams(new AbsListView.LayoutParams(size, size));
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        CFGameList.GameInfo gameInfo = gameList.get(position);
        Glide.with(icon).load(gameInfo.g_icon).into(icon);
        // The listener is set again on every bind, because a recycled view would otherwise start
        // the game of its previous position.
        icon.setOnClickListener(v -> {
            if (gameInfo.screen_half == 1) {
                CFGameSDK.startHalfWindowGame(dialog.activity, gameInfo.g_id, gameInfo.g_zip_url);
            } else {
                CFGameSDK.startFullWindowGame(dialog.activity, gameInfo.g_id, gameInfo.g_zip_url);
            }
            dialog.dismiss();
        });
        return icon;
    }
}
