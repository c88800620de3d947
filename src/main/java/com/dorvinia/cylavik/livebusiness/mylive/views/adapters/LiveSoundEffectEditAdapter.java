/*
 * Backs the rows of the sound effect order editor with the list SoundEffectManager returns when
 * the adapter is built. A row can be moved with removeItem at its old position followed by
 * insertItem at its new one, and each of these calls refreshes the rows at once. The manager
 * receives the edited order only when saveChanges is called.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.livebusiness.databinding.ItemLiveSoundEffectEditBinding;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundEffectManager;

import java.util.List;

/**
 * The rows of the sound effect order editor: a copy of the host's effects, reordered by the
 * editor's drops and handed back to {@link SoundEffectManager} by {@link #saveChanges()}.
 */
public class LiveSoundEffectEditAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SongInfo> effects;

    public LiveSoundEffectEditAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        effects = SoundEffectManager.getInstance().getEffectList();
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int position) {
        return effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever an item above it is removed or
        // inserted.
        return position;
    }

    public void removeItem(int position) {
        effects.remove(position);
        notifyDataSetChanged();
    }

    /**
     * position may equal the current size, which appends at the end. List.add throws for any
     * position outside 0..size.
     */
    public void insertItem(SongInfo effect, int position) {
        effects.add(position, effect);
        notifyDataSetChanged();
    }

    public void saveChanges() {
        SoundEffectManager.getInstance().saveEffectList(effects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemLiveSoundEffectEditBinding binding = convertView == null
                ? ItemLiveSoundEffectEditBinding.inflate(inflater, parent, false)
                : ItemLiveSoundEffectEditBinding.bind(convertView);
        // Every ".mp3" in the name is removed, so "clap.mp3" shows as "clap". Other extensions are
        // left as they are.
        binding.soundEffectName.setText(effects.get(position).getName().replace(".mp3", ""));
        return binding.getRoot();
    }
}
