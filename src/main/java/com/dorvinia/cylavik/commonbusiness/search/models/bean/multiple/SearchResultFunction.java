/*
 * Copies the icon URL, text, action and report data of a searchResultFunction message, each only
 * when its has-check passes. Any absent field, or every field when the message is null, stays
 * null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchResultFunction {

	public String iconUrl;
	public String text;
	public String action;
	public String reportData;

	/**
	 * Leaves every field null.
	 */
	public SearchResultFunction() {
	}

	public SearchResultFunction(LZModelsPtlbuf.searchResultFunction searchResultFunction) {
		if (searchResultFunction != null) {
			if (searchResultFunction.hasIconUrl()) {
				this.iconUrl = searchResultFunction.getIconUrl();
			}
			if (searchResultFunction.hasText()) {
				this.text = searchResultFunction.getText();
			}
			if (searchResultFunction.hasAction()) {
				this.action = searchResultFunction.getAction();
			}
			if (searchResultFunction.hasReportData()) {
				this.reportData = searchResultFunction.getReportData();
			}
		}
	}
}
