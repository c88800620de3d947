/*
 * Converts a searchResultForceUser message: each simpleUser becomes a SimpleUser in message order,
 * report strings are appended, and the title is copied only when the message has one. A null
 * message leaves both final lists empty and the title null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

public class SearchResultForceUser {

	/**
	 * Neither constructor sets these; they start at 0.
	 */
	public int lastPosition;
	public int lastOffset;

	public final List<SimpleUser> users = new LinkedList<>();
	public final List<String> reportDataSet = new LinkedList<>();
	public String title;

	public SearchResultForceUser() {
	}

	public SearchResultForceUser(LZModelsPtlbuf.searchResultForceUser searchResultForceUser) {
		if (searchResultForceUser != null) {
			for (LZModelsPtlbuf.simpleUser simpleUser : searchResultForceUser.getUsersList()) {
				users.add(new SimpleUser(simpleUser));
			}
			reportDataSet.addAll(searchResultForceUser.getReportDataSetList());
			if (searchResultForceUser.hasTitle()) {
				this.title = searchResultForceUser.getTitle();
			}
		}
	}
}
