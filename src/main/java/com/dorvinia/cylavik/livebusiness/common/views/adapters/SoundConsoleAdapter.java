/*
 * Shows the sound console presets from the list passed in, which is kept as given, so select's
 * isSelected changes are seen by anyone else holding that list. onBindViewHolder draws each preset
 * from its image, name, isAdjustable and isSelected fields. A tap reports the holder's current
 * position to the AdapterView-style listener, and getSelectedItem finds the first preset whose
 * flag is set.
 */
package com.dorvinia.cylavik.livebusiness.common.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.models.bean.SoundConsoleInfo;
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveSoundConsoleItemBinding;

import java.util.List;

/**
 * The recording sound console's presets in a grid: each with its image and name, the selected one
 * (as each preset says, until {@link #select} moves it) marked; a tap goes to the click listener
 * with the position, and the caller selects it.
 */
public class SoundConsoleAdapter extends RecyclerView.Adapter<SoundConsoleAdapter.Holder> {

    private final List<SoundConsoleInfo> items;
    private AdapterView.OnItemClickListener onItemClickListener;

    public SoundConsoleAdapter(List<SoundConsoleInfo> items) {
        this.items = items;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Clears every other preset's flag, so at most one stays selected; a position outside
     * 0..size-1 clears them all. notifyDataSetChanged redraws the whole grid, because two rows
     * change at once.
     */
    public void select(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == position;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first flagged preset, or null when none is, for example after select(-1) or when
     * no preset arrived flagged.
     */
    public SoundConsoleInfo getSelectedItem() {
        for (SoundConsoleInfo item : items) {
            if (item.isSelected) {
                return item;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(FragmentLiveSoundConsoleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        SoundConsoleInfo item = items.get(position);
        holder.binding.itemImage.setImageResource(item.imgResId);
        holder.binding.itemName.setText(item.name);
        holder.binding.itemIsAdjustable.setVisibility(item.isAdjustable ? View.VISIBLE : View.GONE);
        holder.binding.itemSignIftv.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(item.isSelected);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, not the bound one, because rows can move after
            // binding. NO_POSITION means the holder is leaving the list, and the tap is dropped.
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                // There is no AdapterView here, so the parent is null and the position also serves
                // as the id.
                onItemClickListener.onItemClick(null, v, at, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final FragmentLiveSoundConsoleItemBinding binding;

        Holder(FragmentLiveSoundConsoleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
