/*
 * Gives callers a fragment's RecyclerView and a way to start playing its first voice item.
 */
package com.dorvinia.cylavik.common.base.listeners.voice;

import androidx.recyclerview.widget.RecyclerView;

public interface IRecyclerViewFragment {
    RecyclerView getRecyclerView();

    void startPlayFirstVoiceItem();
}
