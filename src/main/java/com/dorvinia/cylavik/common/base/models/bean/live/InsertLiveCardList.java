/*
 * Builds the list of live cards to insert into a scene, together with its exposure report records,
 * from a protobuf message. The factory converts each card with SimpleLiveCard.from and each report
 * with the ReportRawData constructor. As a side effect, it clears the cache of the
 * InsertLiveCardManager singleton whenever the message carries report data.
 */
package com.dorvinia.cylavik.common.base.models.bean.live;

import androidx.annotation.Nullable;

import com.dorvinia.cylavik.activebusiness.common.insertlivecard.managers.InsertLiveCardManager;
import com.dorvinia.cylavik.common.base.models.bean.ReportRawData;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

/**
 * 小卡列表，各个场景的小卡列表
 */
public class InsertLiveCardList implements Item {

    /**
     * 插卡位置
     */
    public int index;
    /**
     * 列表
     */
    public List<SimpleLiveCard> liveCards;
    /**
     * 插卡曝光上报
     */
    public List<ReportRawData> reportDatas;

    /**
     * The shown body always returns a new object. A null message yields index 0 with both lists
     * null, and the index stays 0 whenever it is unset.
     */
    @Nullable
    public static InsertLiveCardList from(LZModelsPtlbuf.insertLiveCardList simpleLiveCards) {
        InsertLiveCardList insertLiveCardList = new InsertLiveCardList();
        if (simpleLiveCards != null) {
            if (simpleLiveCards.hasIndex()) {
                insertLiveCardList.index = simpleLiveCards.getIndex();
            }
            // liveCards stays null rather than empty when there are no cards, so readers must
            // null-check it. Cards keep message order, and every result of SimpleLiveCard.from is
            // added without filtering.
            if (simpleLiveCards.getLiveCardsCount() > 0) {
                insertLiveCardList.liveCards = new ArrayList();
                for (LZModelsPtlbuf.simpleLiveCard simpleCard : simpleLiveCards.getLiveCardsList()) {
                    SimpleLiveCard simpleLiveCard = SimpleLiveCard.from(simpleCard);
                    insertLiveCardList.liveCards.add(simpleLiveCard);
                }
            }
            if (simpleLiveCards.getReportDatasCount() > 0) {
                insertLiveCardList.reportDatas = new ArrayList<>();
                // The manager cache is cleared only when report data arrives, and before the new
                // reports are copied. A message with no reports leaves the cache as it was.
                InsertLiveCardManager.getInstance().clearCache();
                for (LZModelsPtlbuf.reportRawData reportRawData : simpleLiveCards.getReportDatasList()) {
                    ReportRawData data = new ReportRawData(reportRawData);
                    insertLiveCardList.reportDatas.add(data);
                }
            }

        }


        return insertLiveCardList;
    }
}
