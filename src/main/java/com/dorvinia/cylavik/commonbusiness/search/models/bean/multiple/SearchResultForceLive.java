/*
 * Copies a protobuf searchResultForceLive message into plain mutable fields. Each child message in
 * its live set becomes a SearchResultForceLiveChild, in message order; the report strings are
 * appended; the title is taken only when the message has one. Each child copies an optional field
 * only when its has-check passes, so absent fields keep Java defaults (null or 0). A null message
 * at either level leaves the object empty instead of throwing.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.Item;

public class SearchResultForceLive {

	/**
	 * Neither constructor sets these, so both stay 0 until assigned from outside.
	 */
	public int lastPosition;
	public int lastOffset;

	/**
	 * Both lists are final and never null; a null or empty message leaves them empty, and only
	 * their contents can change.
	 */
	public final List<SearchResultForceLiveChild> liveSet = new LinkedList<>();
	public final List<String> reportDataSet = new LinkedList<>();
	public String title;

	public SearchResultForceLive() {
	}

	public SearchResultForceLive(LZModelsPtlbuf.searchResultForceLive searchResultForceLive) {
		if (searchResultForceLive != null) {
			for (LZModelsPtlbuf.searchResultForceLiveChild searchResultForceLiveChild : searchResultForceLive.getLiveSetList()) {
				liveSet.add(new SearchResultForceLiveChild(searchResultForceLiveChild));
			}
			reportDataSet.addAll(searchResultForceLive.getReportDataSetList());
			if (searchResultForceLive.hasTitle()) {
				this.title = searchResultForceLive.getTitle();
			}
		}
	}

	/**
	 * Implements the multitype Item marker so instances can sit in a multitype list.
	 */
	public static class SearchResultForceLiveChild implements Item{

		public String coverUrl;
		public String text;
		public String tag;
		public long liveId;
		public long listeners;

		/**
		 * Builds a child straight from values; tag and listeners stay at their defaults, null and
		 * 0.
		 */
		public SearchResultForceLiveChild(String coverUrl, String text, long liveId) {
			this.coverUrl = coverUrl;
			this.text = text;
			this.liveId = liveId;
		}

		public SearchResultForceLiveChild(LZModelsPtlbuf.searchResultForceLiveChild searchResultForceLiveChild) {
			if (searchResultForceLiveChild != null) {
				if (searchResultForceLiveChild.hasCoverUrl()) {
					this.coverUrl = searchResultForceLiveChild.getCoverUrl();
				}
				if (searchResultForceLiveChild.hasText()) {
					this.text = searchResultForceLiveChild.getText();
				}
				if (searchResultForceLiveChild.hasLiveId()) {
					this.liveId = searchResultForceLiveChild.getLiveId();
				}
				if (searchResultForceLiveChild.hasListeners()) {
					this.listeners = searchResultForceLiveChild.getListeners();
				}
				if (searchResultForceLiveChild.hasTag()) {
					this.tag = searchResultForceLiveChild.getTag();
				}
			}
		}
	}
}
