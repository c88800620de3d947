package com.dorvinia.cylavik.common.base.listeners.voice;

import android.support.v7.widget.RecyclerView;

/**
 * Implemented by fragments that expose their list and can start playing its first item.
 */
public interface IRecyclerViewFragment {
    RecyclerView getRecyclerView();

    void startPlayFirstVoiceItem();
}
