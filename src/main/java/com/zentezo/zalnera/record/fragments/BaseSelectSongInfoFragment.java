/*
 * Base fragment for song pickers that holds the list view, adapter and an optional selection
 * listener for subclasses. notifySongSelected passes a selection change to the listener set
 * through setOnSongSelectedListener.
 */
package com.zentezo.zalnera.record.fragments;

import com.zentezo.zalnera.record.adapter.SelectSongListAdapter;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.util.HashMap;

public class BaseSelectSongInfoFragment extends BaseFragment {
	public interface OnSongSelectedListener {
	    public void onSongSelected(boolean isSelected, SongInfo songInfo);
	}

	private HashMap<Integer, SongInfo> selectedSongs = new HashMap<Integer, SongInfo>();

	protected SelectSongListAdapter songAdapter;

	protected SwipeLoadListView listView;
	protected OnSongSelectedListener songSelectedListener;
	
	public BaseSelectSongInfoFragment() {
	}

	public void setOnSongSelectedListener(OnSongSelectedListener songSelectedListener) {
	    this.songSelectedListener = songSelectedListener;
	}
	
	protected void checkListView() {
	    if (listView == null) {
	    }
	}

	protected void notifySongSelected(boolean isSelected, final SongInfo info) {
	    // A null song is dropped without reaching the listener, and with no listener set the call
	    // does nothing.
	    if (info == null)
	        return;

	    if (songSelectedListener != null) {
	        songSelectedListener.onSongSelected(isSelected, info);
	    }
	}

}
