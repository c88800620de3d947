/*
 * Builds a live search result from its message: rank and keywordList, inherited from
 * AbstractSearchResult, plus live cards and report entries, each converted one by one in message
 * order.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.ReportRawData;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

public class SearchLiveResult extends AbstractSearchResult {
    /**
     * Both lists start empty, so callers can iterate them even when the message carried no items.
     */
    public List<LiveCard> lives = new LinkedList<>();
    public List<ReportRawData> reportDatas = new LinkedList<>();

    /**
     * The message must be non-null, as it is dereferenced directly.
     */
    public SearchLiveResult(LZModelsPtlbuf.searchLiveResult searchLiveResult) {
        if (searchLiveResult.hasRank()) {
            this.rank = searchLiveResult.getRank();
        }

        if (searchLiveResult.getLivesCount() > 0) {
            for (LZModelsPtlbuf.searchLiveCard liveCard : searchLiveResult.getLivesList()) {
                LiveCard card = new LiveCard(liveCard);
                this.lives.add(card);
            }
        }

        if (searchLiveResult.getReportDatasCount() > 0) {
            for (LZModelsPtlbuf.reportRawData rawData : searchLiveResult.getReportDatasList()) {
                ReportRawData report = new ReportRawData(rawData);
                this.reportDatas.add(report);
            }
        }

        // When the message has no keyword list, keywordList is left untouched.
        if (searchLiveResult.hasKeywordList()) {
            this.keywordList = new SearchKeywordList(searchLiveResult.getKeywordList());
        }
    }
}
