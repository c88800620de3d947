/*
 * Converts a searchResultForcePlaylist message by wrapping each playlist message in a PlayList, in
 * message order, appending its report strings, and copying the title only when present. A null
 * message yields empty lists and a null title.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

public class SearchResultForcePlaylist {

	/**
	 * These are not filled from the message; both stay 0 until assigned elsewhere.
	 */
	public int lastPosition;
	public int lastOffset;

	public final List<PlayList> playlists = new LinkedList<>();
	public final List<String> reportDataSet = new LinkedList<>();
	public String title;

	public SearchResultForcePlaylist() {
	}

	public SearchResultForcePlaylist(LZModelsPtlbuf.searchResultForcePlaylist searchResultForcePlaylist) {
		if (searchResultForcePlaylist != null) {
			for (LZModelsPtlbuf.playlist playlist : searchResultForcePlaylist.getPlaylistList()) {
				playlists.add(new PlayList(playlist));
			}
			reportDataSet.addAll(searchResultForcePlaylist.getReportDataSetList());
			if (searchResultForcePlaylist.hasTitle()) {
				this.title = searchResultForcePlaylist.getTitle();
			}
		}
	}
}
