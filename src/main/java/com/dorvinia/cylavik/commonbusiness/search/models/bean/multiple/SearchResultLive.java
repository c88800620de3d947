/*
 * Wraps a searchResultLive message: the nested live message, if present, becomes a LiveCard, and
 * report data and tag are copied only when set. Absent parts, or a null message, leave the fields
 * null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchResultLive {

	public LiveCard live;
	public String reportData;
	public String tag;

	public SearchResultLive() {
	}

	public SearchResultLive(LZModelsPtlbuf.searchResultLive searchResultLive) {
		if (searchResultLive != null) {
			if (searchResultLive.hasLive()) {
				live = new LiveCard(searchResultLive.getLive());
			}
			if (searchResultLive.hasReportData()) {
				reportData = searchResultLive.getReportData();
			}
			if (searchResultLive.hasTag()) {
				tag = searchResultLive.getTag();
			}
		}
	}
}
