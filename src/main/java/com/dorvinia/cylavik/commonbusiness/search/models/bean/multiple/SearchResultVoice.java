/*
 * Converts a searchResultVoice message. It constructs a UserVoice from the nested user voice only
 * when present and copies report data and tag only when set; a null message or an absent field
 * leaves the matching field null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.UserVoice;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchResultVoice {

	public UserVoice userVoice;
	public String reportData;
	public String tag;

	public SearchResultVoice() {
	}

	public SearchResultVoice(LZModelsPtlbuf.searchResultVoice searchResultVoice) {
		if (searchResultVoice != null) {
			if (searchResultVoice.hasUserVoice()) {
				userVoice = new UserVoice(searchResultVoice.getUserVoice());
			}
			if (searchResultVoice.hasReportData()) {
				reportData = searchResultVoice.getReportData();
			}
			if (searchResultVoice.hasTag()) {
				tag = searchResultVoice.getTag();
			}
		}
	}
}
