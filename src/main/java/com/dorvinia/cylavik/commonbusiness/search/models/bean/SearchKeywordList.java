/*
 * Converts a keyword list message into a row number and a list of RecommendKeyword objects, kept
 * in message order.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

public class SearchKeywordList {

    public int row;
    public List<RecommendKeyword> keywords = new LinkedList<>();

    public SearchKeywordList() {
    }

    /**
     * The message must be non-null, since it is read without a check; an empty keyword list leaves
     * keywords empty but not null.
     */
    public SearchKeywordList(LZModelsPtlbuf.searchKeywordList searchKeywordList) {
        if (searchKeywordList.hasRow()) {
            this.row = searchKeywordList.getRow();
        }
        if (searchKeywordList.getKeywordsCount() > 0) {
            for (LZModelsPtlbuf.recommendKeyword keyword : searchKeywordList.getKeywordsList()) {
                this.keywords.add(new RecommendKeyword(keyword));
            }
        }
    }
}
