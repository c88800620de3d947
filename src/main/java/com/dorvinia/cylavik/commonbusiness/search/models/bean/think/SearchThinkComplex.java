/*
 * Holds one suggestion entry whose type code selects which of four nested models applies. The
 * constructor copies the type and builds every nested model whose message is present, so more than
 * one may be set. isAvailable checks that the model matching the type exists, so an entry whose
 * type and payload disagree reports false.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.think;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchThinkComplex{

	/**
	 * These are type codes read from the message; a missing type leaves 0, which matches none of
	 * them.
	 */
	public static final int TYPE_VOICE = 1;
	public static final int TYPE_PLAYLIST = 2;
	public static final int TYPE_TEXT = 3;
	public static final int TYPE_LIVE = 4;

	public int type;
	public SearchThinkUser searchThinkUser;
	public SearchThinkPlaylist searchThinkPlaylist;
	public SearchThinkText searchThinkText;
	public SearchThinkLive searchThinkLive;

	public SearchThinkComplex() {
	}

	public SearchThinkComplex(LZModelsPtlbuf.searchThinkComplex searchThinkComplex) {
		if (searchThinkComplex != null) {
			if (searchThinkComplex.hasType()) {
				this.type = searchThinkComplex.getType();
			}
			if (searchThinkComplex.hasSearchThinkUser()) {
				this.searchThinkUser = new SearchThinkUser(searchThinkComplex.getSearchThinkUser());
			}
			if (searchThinkComplex.hasSearchThinkPlaylist()) {
				this.searchThinkPlaylist = new SearchThinkPlaylist(searchThinkComplex.getSearchThinkPlaylist());
			}
			if (searchThinkComplex.hasSearchThinkText()) {
				this.searchThinkText = new SearchThinkText(searchThinkComplex.getSearchThinkText());
			}
			if (searchThinkComplex.hasSearchThinkLive()) {
				this.searchThinkLive = new SearchThinkLive(searchThinkComplex.getSearchThinkLive());
			}
		}
	}

	/**
	 * Example: type 2 with only searchThinkUser set returns false, since TYPE_PLAYLIST needs
	 * searchThinkPlaylist; an unknown type such as 0 or 5 also returns false.
	 */
	public boolean isAvailable() {
		return (type == TYPE_VOICE && searchThinkUser != null) ||
				(type == TYPE_PLAYLIST && searchThinkPlaylist != null) ||
				(type == TYPE_TEXT && searchThinkText != null) ||
				(type == TYPE_LIVE && searchThinkLive != null);
	}
}
