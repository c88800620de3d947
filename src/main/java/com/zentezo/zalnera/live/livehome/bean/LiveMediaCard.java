/*
 * Turns one home-feed media card from any of three protocol shapes into a flat bean for the
 * multi-type list. The LZModelsPtlbuf message and the ZalneRaBusiness struct are read through
 * has-checks. structLiveMediaCard is read through nullable fields and also adds live details such
 * as seat counts, corner marks and room frames. type tells the card kind, styleType picks its
 * presentation and live.liveModeId gives the room mode, and the is-methods compare these against
 * fixed numbers. The LZModelsPtlbuf message fills ad, while the struct copy fills ppAd and
 * ppNewAd.
 */
package com.zentezo.zalnera.live.livehome.bean;

import androidx.annotation.Nullable;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.livehome.translate.LiveHomeDataTranslate;
import com.dordalio.protocol.home.model.structLiveMediaCard;
import com.zalnera.base.model.beans.adv.MediaAdv;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.ad.MediaAd;
import com.dorvinia.cylavik.common.base.models.bean.ad.PPMediaAdv;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveOfficialActivitiesCard;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveRecAnchorInfo;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveSmallGameInfo;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * 首页媒体卡片
 */
public class LiveMediaCard implements ItemBean {

    /**
     * Room modes that isEntertainmenMode, isRadioMode, isInteractionMode and isSingMode compare
     * with live.liveModeId.
     */
    private static final int ENTERTAINMEN_MODE = 1;//娱乐直播

    private static final int RADIO_MODE = 4;//电台直播

    private static final int INTERACTION_MODE = 5;//互动直播

    private static final int SING_MODE = 6;//K歌直播

    /**
     * Card kind read by the is-methods: 0 live, 1 ad, 2 glory, 3 new ad, 4 anchor recommend, 5
     * official activities, 6 preview. It stays 0 when the source has no type, so such a card
     * counts as live.
     */
    public int type;
    public LiveCard live;
    /**
     * Copied from the live's id whenever live is set, and 0 otherwise.
     */
    public long liveId;
    public PPMediaAdv ppAd;
    public String badgeText;
    public MediaAd ad;
    public MediaAdv ppNewAd;
    public ByteString reportData;
    public String anotherBadgeText;

    //默认为1
    public int styleType = 1;
    //主播推荐
    @Nullable
    public LiveRecAnchorInfo liveRecAnchorInfo;
    public boolean isPayLive=false;
    public LiveCardRuleStyle liveCardRuleStyle;

    public boolean isHoldPosition;
    public int posFlag = -1;
    public String userMark;
    //官方活动卡片
    @Nullable
    public List<LiveOfficialActivitiesCard> officialActivities;
    public boolean isNeedSync;

    /**
     * Reads the LZModelsPtlbuf message into ad rather than ppAd and leaves styleType at its
     * default of 1. Recommended anchors and extra live details are not read here.
     */
    public LiveMediaCard(LZModelsPtlbuf.liveMediaCard liveMediaCard) {
        if (liveMediaCard.hasType()) {
            type = liveMediaCard.getType();
        }
        if (liveMediaCard.hasLive()) {
            live = new LiveCard(liveMediaCard.getLive());
            liveId = liveMediaCard.getLive().getId();
        }
        if (liveMediaCard.hasAd()) {
            ad = new MediaAd(liveMediaCard.getAd());
        }
        if (liveMediaCard.hasBadgeText()) {
            badgeText = liveMediaCard.getBadgeText();
        }
        if (liveMediaCard.hasReportData()) {
            reportData = liveMediaCard.getReportData();
        }
        if (liveMediaCard.hasAnotherBadgeText()) {
            anotherBadgeText = liveMediaCard.getAnotherBadgeText();
        }
    }

    public LiveMediaCard(ZalneRaBusiness.structLZPPliveMediaCard liveMediaCard) {
        copy(liveMediaCard);
    }

    /**
     * styleType is set before copy. For this struct the order has no effect, because its copy does
     * not read styleType.
     */
    public LiveMediaCard(ZalneRaBusiness.structLZPPliveMediaCard liveMediaCard, int styleType) {
        this.styleType = styleType;
        copy(liveMediaCard);
    }

    /**
     * styleType must be set before copy, because copy checks isEntertaintStyle and isPartyStyle to
     * decide whether to compute live.seatNum. For example, with styleType 7 the seat count is
     * filled, but with the default of 1 it is left untouched.
     */
    public LiveMediaCard(structLiveMediaCard liveMediaCard, int styleType) {
        this.styleType = styleType;
        copy(liveMediaCard);
    }

    /**
     * Same reads as the struct copy, except that reportData and the new-style ad are left null.
     */
    public LiveMediaCard(ZalneRaBusiness.structLZPPliveMediaCard liveMediaCard, boolean isSwipeMode) {
        if (liveMediaCard.hasType()) {
            type = liveMediaCard.getType();
        }
        if (liveMediaCard.hasLive()) {
            live = new LiveCard(liveMediaCard.getLive());
            liveId = liveMediaCard.getLive().getId();
        }
        if (liveMediaCard.hasAd()) {
            ppAd = new PPMediaAdv(liveMediaCard.getAd());
        }
        if (liveMediaCard.hasBadgeText()) {
            badgeText = liveMediaCard.getBadgeText();
        }
    }

    /**
     * Same as the overload above, plus styleType, which is assigned last because nothing here
     * depends on it.
     */
    public LiveMediaCard(ZalneRaBusiness.structLZPPliveMediaCard liveMediaCard, int styleType, boolean isSwipeMode) {
        if (liveMediaCard.hasType()) {
            type = liveMediaCard.getType();
        }
        if (liveMediaCard.hasLive()) {
            live = new LiveCard(liveMediaCard.getLive());
            liveId = liveMediaCard.getLive().getId();
        }
        if (liveMediaCard.hasAd()) {
            ppAd = new PPMediaAdv(liveMediaCard.getAd());
        }
        if (liveMediaCard.hasBadgeText()) {
            badgeText = liveMediaCard.getBadgeText();
        }
        this.styleType = styleType;
    }

    /**
     * Lighter struct path that copies only type, live, badge text and recommended anchor. Seat
     * count, ads, report data, corner mark and official activities are not filled.
     */
    public LiveMediaCard(structLiveMediaCard liveMediaCard, int styleType, boolean isSwipeMode) {
        this.styleType = styleType;
        if (liveMediaCard.type != null) {
            type = liveMediaCard.type;
        }
        if (liveMediaCard.live != null) {
            live = new LiveCard(liveMediaCard.live);
            liveId = live.id;
        }
        // Assigned without a null check, so a missing badge text leaves the field null.
        badgeText = liveMediaCard.badgeText;
        if (liveMediaCard.recAnchor != null) {
            liveRecAnchorInfo = LiveRecAnchorInfo.copyFrom(liveMediaCard.recAnchor);
        }

    }

    /**
     * Leaves every field at its default, for callers that fill the public fields themselves.
     */
    public LiveMediaCard() {
    }


    /**
     * Fields the message lacks keep their defaults. For example, liveId stays 0 when there is no
     * live.
     */
    private void copy(ZalneRaBusiness.structLZPPliveMediaCard liveMediaCard) {
        MethodTracer.i(19436);
        if (liveMediaCard.hasType()) {
            type = liveMediaCard.getType();
        }
        if (liveMediaCard.hasLive()) {
            live = new LiveCard(liveMediaCard.getLive());
            liveId = liveMediaCard.getLive().getId();
        }
        if (liveMediaCard.hasAd()) {
            ppAd = new PPMediaAdv(liveMediaCard.getAd());
        }
        if (liveMediaCard.hasBadgeText()) {
            badgeText = liveMediaCard.getBadgeText();
        }
        if (liveMediaCard.hasReportData()) {
            reportData = liveMediaCard.getReportData();
        }
        // The presence check is on the new-ad field, which is the one read by getAdNew.
        if (liveMediaCard.hasAdNew()) {
            ppNewAd = MediaAdv.Companion.from(liveMediaCard.getAdNew());
        }
        MethodTracer.o(19436);
    }

    /**
     * Copies the nullable struct fields, then adds details to the converted LiveCard that its
     * constructor is not given here.
     */
    private void copy(structLiveMediaCard liveMediaCard) {
        MethodTracer.i(19435);
        if (liveMediaCard.type != null) {
            type = liveMediaCard.type;
        }
        if (liveMediaCard.live != null) {
            live = new LiveCard(liveMediaCard.live);
            liveId = live.id;
        }
        badgeText = liveMediaCard.badgeText;
        if (liveMediaCard.adNew != null) {
            ppNewAd = MediaAdv.Companion.copy(liveMediaCard.adNew);
        }
        if (liveMediaCard.reportData != null) {
            // The raw report data is copied into a protobuf ByteString.
            reportData = ByteString.copyFrom(liveMediaCard.reportData);
        }
        if (liveMediaCard.recAnchor != null) {
            liveRecAnchorInfo = LiveRecAnchorInfo.copyFrom(liveMediaCard.recAnchor);
        }
        if (liveMediaCard.officialActivityCards != null) {
            officialActivities = LiveOfficialActivitiesCard.copyFrom(liveMediaCard.officialActivityCards);
        }
        if (liveMediaCard.userMark != null) {
            userMark = liveMediaCard.userMark;
        }

        // live only becomes non-null here when liveMediaCard.live is non-null, so the
        // liveMediaCard.live reads below cannot hit a null.
        if (live != null) {
            if (null != liveMediaCard.live.playWayInfo) {
                this.live.playWayInfo = LiveHomeDataTranslate.INSTANCE.toLiveIconText(liveMediaCard.live.playWayInfo);
            }
            if (null != liveMediaCard.live.liveFeatureInfo) {
                this.live.liveFeatureInfo = LiveHomeDataTranslate.INSTANCE.toLiveIconText(liveMediaCard.live.liveFeatureInfo);
            }

            //语音派对，娱乐直播，需要显示在麦人数
            if (isEntertaintStyle() || isPartyStyle()) {
                if (liveMediaCard.live.onSeatUser != null) {
                    // The seat count is the size of the on-seat list, plus one when eightSeatUser
                    // is set on the converted card. For example, 3 seated users with eightSeatUser
                    // gives 4, and no list without eightSeatUser gives 0.
                    int seatNum = liveMediaCard.live.onSeatUser.size();
                    if (live.eightSeatUser != null) {
                        this.live.seatNum = seatNum + 1;
                    } else {
                        this.live.seatNum = seatNum;
                    }
                } else {
                    this.live.seatNum = live.eightSeatUser == null ? 0 : 1;
                }
            }

            if (null != liveMediaCard.live.liveCornerMark) {
                this.live.cornerMarkInfo = LiveHomeDataTranslate.INSTANCE.toLiveCardCornerMark(liveMediaCard.live.liveCornerMark);
            }

            if (null != liveMediaCard.live.smallGameInfo) {
                this.live.liveSmallGameInfo = LiveSmallGameInfo.from(liveMediaCard.live.smallGameInfo);
            }
            if (null != liveMediaCard.live.roomFrame) {
                this.live.effectInfo = CommonEffectInfo.Companion.copyFrom(liveMediaCard.live.roomFrame);
            }
        }
        MethodTracer.o(19435);
    }

    public boolean isLive() {
        return type == 0;
    }

    public boolean isAd() {
        return type == 1;
    }

    public boolean isGlory() {
        return type == 2;
    }

    public boolean isNewAd() {
        return type == 3;
    }

    //######### 热门推荐 #############
    public boolean isAnchorRecommend() {
        return type == 4;
    }

    /**
     * styleType values checked by these methods are 2 multi-line, 4 hot, 5 music, 6 entertainment,
     * 7 party, 8 radio and 9 game. The default of 1 matches none of them.
     */
    public boolean isHotStyle() {
        return styleType == 4;
    }

    public boolean isMultiLineStyle() {
        return styleType == 2;
    }

    public boolean isEntertaintStyle() {
        return styleType == 6;
    }

    public boolean isLivePreview() {
        return type == 6;
    }


    public boolean isInteractionMode() {
        // The mode checks return false when the card has no live instead of throwing.
        return live != null && live.liveModeId == INTERACTION_MODE;
    }

    public boolean isRadioStyle() {
        return styleType == 8;
    }

    public boolean isMusicStyle() {
        return styleType == 5;
    }

    public boolean isGameStyle() {
        return styleType == 9;
    }
    //语音派对
    public boolean isPartyStyle() {
        return styleType == 7;
    }

    public boolean isEntertainmenMode() {
        return live != null && live.liveModeId == ENTERTAINMEN_MODE;
    }

    public boolean isSingMode() {
        return live != null && live.liveModeId == SING_MODE;
    }

    public boolean isRadioMode() {
        return live != null && live.liveModeId == RADIO_MODE;
    }


    /**
     * Pairs a background resource id with a tip resource id for a live card, and toString prints
     * both.
     */
    public static class LiveCardRuleStyle {
        public int liveCardBgResId;
        public int liveCardTipResId;

        public LiveCardRuleStyle(int liveCardBgResId, int liveCardTipResId) {
            this.liveCardBgResId = liveCardBgResId;
            this.liveCardTipResId = liveCardTipResId;
        }

        @Override
        public String toString() {
            MethodTracer.i(19434);
            String str = "LiveCardRuleStyle{" +
                    "liveCardBgResId=" + liveCardBgResId +
                    ", liveCardTipResId=" + liveCardTipResId +
                    '}';
            MethodTracer.o(19434);
            return str;
        }
    }

    public boolean isOfficialActivitiesRecommend() {
        return type == 5;
    }
}
