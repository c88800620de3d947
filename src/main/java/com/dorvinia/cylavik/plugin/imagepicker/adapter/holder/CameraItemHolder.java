package com.dorvinia.cylavik.plugin.imagepicker.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The picture grid's first cell, which opens the camera (layout item_camera); the list adapter sets
 * its click. Written from the adapter's use.
 */
public class CameraItemHolder extends RecyclerView.ViewHolder {

    public CameraItemHolder(View itemView) {
        super(itemView);
    }
}
