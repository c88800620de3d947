/*
 * Converts a hit live result message into a SimpleLiveCard plus report data, waveband and custom
 * text.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 命中 主播Result
 */
public class SearchHitResultLive {

    public SimpleLiveCard simpleLiveCard;  //直播 结果
    public String reportData; //上报数据
    public String waveband;
    public String customText;

    public SearchHitResultLive() {
    }

    /**
     * A null message, or any absent field, leaves the matching field null.
     */
    public SearchHitResultLive(LZModelsPtlbuf.searchHitResultLive live) {
        if(live != null ){
            if (live.hasSimpleLiveCard()){
                // The card is built through the static factory SimpleLiveCard.from rather than a
                // constructor.
                this.simpleLiveCard = SimpleLiveCard.from(live.getSimpleLiveCard());
            }
            if (live.hasReportData()) {
                this.reportData = live.getReportData();
            }
            if (live.hasWaveband()) {
                this.waveband = live.getWaveband();
            }
            if (live.hasCustomText()) {
                this.customText = live.getCustomText();
            }
        }
    }
}
