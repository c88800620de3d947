/*
 * A popup that shows a folder adapter in a vertical RecyclerView, as wide as its anchor's window
 * and as tall as its content. Folder taps pass through to the adapter's listener.
 */
package com.dorvinia.cylavik.plugin.imagepicker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.plugin.imagepicker.adapter.ALbumFolderAdapter;

/**
 * Drop-down list of the picture folders under the picker's tool bar; a tap on a folder goes to
 * the listener set with {@link #setOnItemClickListener}.
 */
public class AlbumPopupWindow extends PopupWindow {

    private final ALbumFolderAdapter folderAdapter;

    public AlbumPopupWindow(Context context, ALbumFolderAdapter folderAdapter) {
        super(context);
        this.folderAdapter = folderAdapter;
        // The list is built in code and becomes the popup's whole content.
        RecyclerView folderList = new RecyclerView(context);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setAdapter(folderAdapter);
        setContentView(folderList);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside-touchable with a background, so a tap outside the popup closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(ALbumFolderAdapter.OnItemClickListener listener) {
        folderAdapter.setOnItemClickListener(listener);
    }
}
