/*
 * Converts a searchThinkUser message: the nested user goes through UserPlus.copyFrom when present,
 * and voiceId and report data are copied only when set. A missing voiceId stays 0 and missing
 * objects stay null, which also holds for a null message.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.think;

import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

public class SearchThinkUser implements Item {

	public UserPlus user;
	public long voiceId;
	public String reportData;

	public SearchThinkUser() {
	}

	public SearchThinkUser(LZModelsPtlbuf.searchThinkUser searchThinkUser) {
		if (searchThinkUser != null) {
			if (searchThinkUser.hasUser()) {
				this.user = UserPlus.copyFrom(searchThinkUser.getUser());
			}
			if (searchThinkUser.hasVoiceId()) {
				this.voiceId = searchThinkUser.getVoiceId();
			}
			if (searchThinkUser.hasReportData()) {
				this.reportData = searchThinkUser.getReportData();
			}
		}
	}
}
