/*
 * Converts a hit playlist result message into a PlayList, its report data and a list of tag
 * strings.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

/**
 * 命中 播单 Result
 */
public class SearchHitResultPlaylist {

    public PlayList playlist;  //结果
    public String reportData; //上报数据

    /**
     * This class only appends to the list, so it is not null even when the message is null or has
     * no tags.
     */
    public List<String> tags = new LinkedList<>();

    public SearchHitResultPlaylist() {
    }

    public SearchHitResultPlaylist(LZModelsPtlbuf.searchHitResultPlaylist hitResultPlaylist) {
        if (hitResultPlaylist != null) {
            if (hitResultPlaylist.hasPlaylist()) {
                this.playlist = new PlayList(hitResultPlaylist.getPlaylist());
            }
            if (hitResultPlaylist.hasReportData()) {
                this.reportData = hitResultPlaylist.getReportData();
            }
            // Tags are copied in message order; a zero count skips the copy.
            if (hitResultPlaylist.getTagsCount() != 0) {
                this.tags.addAll(hitResultPlaylist.getTagsList());
            }
        }
    }
}
