/*
 * Converts a searchThinkPlaylist message into a PlayList, a UserPlusExProperty built by copyFrom,
 * and report data, each only when the message has that part. Absent parts, or a null message,
 * leave the field null; the no-argument constructor leaves all three null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.think;

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.models.bean.UserPlusExProperty;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

public class SearchThinkPlaylist implements Item {

	public PlayList playlist;
	public UserPlusExProperty userProperty;
	public String reportData;

	public SearchThinkPlaylist() {
	}

	public SearchThinkPlaylist(LZModelsPtlbuf.searchThinkPlaylist searchThinkPlaylist) {
		if (searchThinkPlaylist != null) {
			if (searchThinkPlaylist.hasPlaylist()) {
				this.playlist = new PlayList(searchThinkPlaylist.getPlaylist());
			}
			if (searchThinkPlaylist.hasUserProperty()) {
				this.userProperty = UserPlusExProperty.copyFrom(searchThinkPlaylist.getUserProperty());
			}
			if (searchThinkPlaylist.hasReportData()) {
				this.reportData = searchThinkPlaylist.getReportData();
			}
		}
	}
}
