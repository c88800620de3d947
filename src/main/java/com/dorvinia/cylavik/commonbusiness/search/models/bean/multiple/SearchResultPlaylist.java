/*
 * Converts a searchResultPlaylist message. It builds a PlayList from the nested playlist only when
 * the message has one, and copies report data and tag only when set. Anything absent, including
 * the whole message, leaves the matching field null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchResultPlaylist {

	public PlayList playlist;
	public String reportData;
	public String tag;

	public SearchResultPlaylist() {
	}

	public SearchResultPlaylist(LZModelsPtlbuf.searchResultPlaylist searchResultPlaylist) {
		if (searchResultPlaylist != null) {
			if (searchResultPlaylist.hasPlaylist()) {
				playlist = new PlayList(searchResultPlaylist.getPlaylist());
			}
			if (searchResultPlaylist.hasReportData()) {
				reportData = searchResultPlaylist.getReportData();
			}
			if (searchResultPlaylist.hasTag()) {
				tag = searchResultPlaylist.getTag();
			}
		}
	}
}
