/*
 * Group activity data copied from the SNS protocol message into plain fields. copyFrom builds a
 * fresh instance and appends to the keyword list that the constructor has already allocated.
 */
package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * 群活动
 */
public class QunActivity {
    public long qunActivityId;     // 活动id
    public long qunId;             // 群id
    public String activityIntroEntranceUrl;  // 活动入口展示以及点击跳转的地址
    public String activityintroUrl;          // 活动介绍页面地址
    public List<String> keywords;            // 关键字
    public int rRawType;                     // 唯一id type
    public byte[] rRaw;     // 唯一id


    /**
     * The keyword list starts empty, so copyFrom can append to it without a null check.
     */
    public QunActivity() {
        keywords = new ArrayList<>();
    }

    public static QunActivity copyFrom(LZSNSModelsPtlbuf.qunActivity qunActivity) {
        QunActivity qunActivity2 = new QunActivity();
        // The activity id is read without a presence check, so an absent id arrives as the
        // protobuf default.
        qunActivity2.qunActivityId = qunActivity.getQunActivityId();
        if (qunActivity.hasQunId()) {
            qunActivity2.qunId = qunActivity.getQunId();
        }
        if (qunActivity.hasActivityIntroEntranceUrl()) {
            qunActivity2.activityIntroEntranceUrl = qunActivity.getActivityIntroEntranceUrl();
        }
        if (qunActivity.hasActivityIntroUrl()) {
            qunActivity2.activityintroUrl = qunActivity.getActivityIntroUrl();
        }
        if (qunActivity.getKeywordsCount() > 0) {
            // Keywords are appended in the message's order.
            qunActivity2.keywords.addAll(qunActivity.getKeywordsList());
        }
        if (qunActivity.hasRRawType()) {
            qunActivity2.rRawType = qunActivity.getRRawType();
        }
        if (qunActivity.hasRRaw()) {
            // ByteString.toByteArray returns a separate array, so changing rRaw leaves the message
            // untouched.
            qunActivity2.rRaw = qunActivity.getRRaw().toByteArray();
        }

        return qunActivity2;
    }

}
