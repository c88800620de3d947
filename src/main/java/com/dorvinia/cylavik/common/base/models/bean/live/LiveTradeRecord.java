/*
 * Wraps a protobuf trade record and copies its fields into public members only on demand. The
 * constructor just stores the message, so callers must run checkParse or parseTradeRecord before
 * reading mContent, mCover, mTime and the rest; until then those keep their defaults. A null
 * message leaves every field at its default.
 */
package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserLevel;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public class LiveTradeRecord {

    LZModelsPtlbuf.tradeRecord mTradeRecord;
    public String mContent;
    public String mDetail;
    public String mCover;
    public long mTime;
    public int mAmount;
    public SimpleUser mSimpleUser;
    public List<UserLevel> mUserNoZeroLevelList;

    public LiveTradeRecord(LZModelsPtlbuf.tradeRecord tradeRecord) {
        mTradeRecord = tradeRecord;
    }

    /**
     * Parses only while content, detail and cover are all still null, so repeated calls after a
     * successful parse do nothing. A message that has none of those three fields is parsed again
     * on every call.
     */
    public void checkParse() {
        if (mContent == null && mDetail == null && mCover == null) {
            parseTradeRecord();
        }
    }

    public void parseTradeRecord() {
        if (mTradeRecord != null) {
            if (mTradeRecord.hasCover()) {
                mCover = mTradeRecord.getCover();
            }

            if (mTradeRecord.hasContent()) {
                mContent = mTradeRecord.getContent();
            }

            // Calling toString on a String returns the same string, so this step only trims
            // surrounding whitespace, and only when content was present.
            if (mContent != null) {
                mContent = mContent.toString().trim();
            }

            if (mTradeRecord.hasTime()) {
                mTime = mTradeRecord.getTime();
            }

            if (mTradeRecord.hasDetail()) {
                mDetail = mTradeRecord.getDetail();
            }

            if (mTradeRecord.hasAmount()) {
                mAmount = mTradeRecord.getAmount();
            }

            // The sender is wrapped in a new SimpleUser only when the message reports one.
            // Otherwise mSimpleUser keeps its earlier value.
            if (mTradeRecord.hasFromUser()) {
                LZModelsPtlbuf.simpleUser fromSimpleUser = mTradeRecord.getFromUser();
                if (fromSimpleUser != null) {
                    mSimpleUser = new SimpleUser(fromSimpleUser);
                }
            }
            if (mTradeRecord.hasUserLevels()) {
                mUserNoZeroLevelList = UserLevel.createUserLevelList(mTradeRecord.getUserLevels(), 1);
            }
        }
    }
}
