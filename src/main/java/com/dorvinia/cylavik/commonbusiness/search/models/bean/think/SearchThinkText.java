/*
 * Holds a text suggestion copied from a searchThinkText message. Shown text, operation text,
 * action and report data are copied only when set, and the highlight pattern, when present, is
 * wrapped in a RegularExpression. Any absent field, or all of them for a null message, stays null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.think;

import com.dorvinia.cylavik.commonbusiness.search.models.bean.RegularExpression;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

public class SearchThinkText implements Item {

	public String shownText;
	public String operationText;
	public String action;
	public String reportData;
	/**
	 * This stays null when the message carries no highlight regex, so readers must check it before
	 * use.
	 */
	public RegularExpression textHighlightRegex;

	public SearchThinkText() {
	}

	public SearchThinkText(LZModelsPtlbuf.searchThinkText searchThinkText) {
		if (searchThinkText != null) {
			if (searchThinkText.hasShownText()) {
				this.shownText = searchThinkText.getShownText();
			}
			if (searchThinkText.hasOperationText()) {
				this.operationText = searchThinkText.getOperationText();
			}
			if (searchThinkText.hasAction()) {
				this.action = searchThinkText.getAction();
			}
			if (searchThinkText.hasReportData()) {
				this.reportData = searchThinkText.getReportData();
			}
			if (searchThinkText.hasTextHighlightRegex()) {
				this.textHighlightRegex = new RegularExpression(searchThinkText.getTextHighlightRegex());
			}
		}
	}
}
