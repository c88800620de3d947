package com.dorvinia.cylavik.livebusiness.litchi.cache;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveTradeRecord;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade rank pages' last lists, kept while the app runs, so a page opened again shows them
 * before the server answers. Each list is copied in and out.
 */
public final class TradeRankCache {

    private static final List<LiveTradeRecord> incomeRecords = new ArrayList<>();
    private static final List<LZModelsPtlbuf.userPropRank> contributeRanks = new ArrayList<>();

    private TradeRankCache() {
    }

    public static synchronized List<LiveTradeRecord> getIncomeRecords() {
        return new ArrayList<>(incomeRecords);
    }

    public static synchronized void saveIncomeRecords(List<LiveTradeRecord> records) {
        incomeRecords.clear();
        if (records != null) {
            incomeRecords.addAll(records);
        }
    }

    public static synchronized void clearIncomeRecords() {
        incomeRecords.clear();
    }

    public static synchronized List<LZModelsPtlbuf.userPropRank> getContributeRanks() {
        return new ArrayList<>(contributeRanks);
    }

    public static synchronized void saveContributeRanks(List<LZModelsPtlbuf.userPropRank> ranks) {
        contributeRanks.clear();
        if (ranks != null) {
            contributeRanks.addAll(ranks);
        }
    }

    public static synchronized void clearContributeRanks() {
        contributeRanks.clear();
    }
}
