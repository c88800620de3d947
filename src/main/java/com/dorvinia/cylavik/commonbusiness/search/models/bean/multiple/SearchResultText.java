/*
 * Copies icon URL, text, action and report data from a searchResultText message, with one
 * has-check per field, so absent fields stay null. Its fields and the way it reads them match
 * SearchResultFunction, though the two take different message types.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchResultText{

	public String iconUrl;
	public String text;
	public String action;
	public String reportData;

	public SearchResultText(){}

	public SearchResultText(LZModelsPtlbuf.searchResultText searchResultText) {
		if (searchResultText != null) {
			if (searchResultText.hasIconUrl()) {
				this.iconUrl = searchResultText.getIconUrl();
			}
			if (searchResultText.hasText()) {
				this.text = searchResultText.getText();
			}
			if (searchResultText.hasAction()) {
				this.action = searchResultText.getAction();
			}
			if (searchResultText.hasReportData()) {
				this.reportData = searchResultText.getReportData();
			}
		}
	}


}
