/*
 * Converts a searchResultUser message: the nested user goes through UserPlus.copyFrom when
 * present, and report data and tag are copied only when set. Missing parts, and every field of a
 * null message, stay null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchResultUser {

	public UserPlus user;
	public String reportData;
	public String tag;

	public SearchResultUser() {
	}

	public SearchResultUser(LZModelsPtlbuf.searchResultUser searchResultUser) {
		if (searchResultUser != null) {
			if (searchResultUser.hasUser()) {
				user = UserPlus.copyFrom(searchResultUser.getUser());
			}
			if (searchResultUser.hasReportData()) {
				reportData = searchResultUser.getReportData();
			}
			if (searchResultUser.hasTag()) {
				tag = searchResultUser.getTag();
			}
		}
	}
}
