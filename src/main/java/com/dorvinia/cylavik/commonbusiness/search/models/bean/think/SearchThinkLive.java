/*
 * Copies a searchThinkLive message: report data and waveband when set, and a SimpleLiveCard made
 * by SimpleLiveCard.from when the nested card is present. There is no no-argument constructor, so
 * every instance starts from a message, though a null message leaves all fields null.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.think;

import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

public class SearchThinkLive implements Item {

	public SimpleLiveCard simpleLiveCard;
	public String waveband;
	public String reportData;

	public SearchThinkLive(LZModelsPtlbuf.searchThinkLive searchThinkLive) {
		if (searchThinkLive != null) {
			if (searchThinkLive.hasReportData()) {
				this.reportData = searchThinkLive.getReportData();
			}
			if (searchThinkLive.hasSimpleLiveCard()) {
				simpleLiveCard = SimpleLiveCard.from(searchThinkLive.getSimpleLiveCard());
			}
			if (searchThinkLive.hasWaveband()) {
				this.waveband = searchThinkLive.getWaveband();
			}
		}
	}
}
