/*
 * Lists sound effects for a grid, one row per SongInfo showing its name, and marks a row selected
 * when BgMusicManager reports its path as playing. setSongs swaps in the list and redraws. The
 * playing state is read only in getView, so it refreshes only when the grid redraws.
 */
package com.dorvinia.cylavik.livebusiness.common.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.managers.BgMusicManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound effects of the live sound page's grid: each effect's name, the one playing
 * ({@link BgMusicManager#isEffectPlaying}) selected.
 */
public class SoundEffectAdapter extends BaseAdapter {

    private List<SongInfo> songs = new ArrayList<>();

    public void setSongs(List<SongInfo> songs) {
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.songs = songs != null ? songs : new ArrayList<SongInfo>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range yields null instead of throwing.
        return position >= 0 && position < songs.size() ? songs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row view the grid hands back and inflates a new one only when none is given.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_sound_effect, parent, false);
        SongInfo song = songs.get(position);
        TextView name = view.findViewById(R.id.tv_sound_effect_name);
        name.setText(song.getName());
        view.setSelected(BgMusicManager.getInstance().isEffectPlaying(song.getPath()));
        return view;
    }
}
