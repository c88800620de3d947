/*
 * Holds one keyword result copied from a searchResultKeyword message. Each field is read only when
 * present, so a missing isAppend stays false and missing strings stay null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

public class SearchResultKeyword implements Item {

	public boolean isAppend;
	public String keyword;
	public String reportData;

	/**
	 * This is the only constructor; a null message gives false and nulls.
	 */
	public SearchResultKeyword(LZModelsPtlbuf.searchResultKeyword searchResultKeyword) {
		if (searchResultKeyword != null) {
			if (searchResultKeyword.hasIsAppend()) {
				this.isAppend = searchResultKeyword.getIsAppend();
			}
			if (searchResultKeyword.hasKeyword()) {
				this.keyword = searchResultKeyword.getKeyword();
			}
			if (searchResultKeyword.hasReportData()) {
				this.reportData = searchResultKeyword.getReportData();
			}
		}
	}
}
