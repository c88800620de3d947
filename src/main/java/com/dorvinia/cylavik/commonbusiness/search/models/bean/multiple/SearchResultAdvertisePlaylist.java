/*
 * Converts a promoted playlist message into a PlayList, report data, tags and two optional
 * highlight patterns, one for the title and one for the user name.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.RegularExpression;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

/**
 * 推广播单的召回结果
 */
public class SearchResultAdvertisePlaylist {
    public PlayList playlist;  //播单
    public String reportData;  //　上报信息

    //标签
    public final List<String> tags = new LinkedList<>();


    //////////////以上为原始数据//////////////
    public RegularExpression titleHighlightRegex; //标题匹配

    /**
     * Both highlight patterns are null when the message omits them, so callers check them before
     * matching.
     */
    public RegularExpression userNameHighlightRegex; //名称匹配

    /**
     * A null message leaves every field at its default, while the final tags list is still created
     * empty.
     */
    public SearchResultAdvertisePlaylist(LZModelsPtlbuf.searchResultAdvertisePlaylist advertisePlaylist) {
        if (advertisePlaylist != null) {
            if (advertisePlaylist.hasPlaylist()) {
                this.playlist = new PlayList(advertisePlaylist.getPlaylist());
            }
            // Tags are appended in message order without a count check; an empty list simply adds
            // nothing.
            this.tags.addAll(advertisePlaylist.getTagsList());
            if (advertisePlaylist.hasReportData()) {
                this.reportData = advertisePlaylist.getReportData();
            }
            if (advertisePlaylist.hasTitleHighlightRegex()) {
                this.titleHighlightRegex = new RegularExpression(advertisePlaylist.getTitleHighlightRegex());
            }
            if (advertisePlaylist.hasUserNameHighlightRegex()) {
                this.userNameHighlightRegex = new RegularExpression(advertisePlaylist.getUserNameHighlightRegex());
            }
        }
    }

    public SearchResultAdvertisePlaylist() {
    }
}
