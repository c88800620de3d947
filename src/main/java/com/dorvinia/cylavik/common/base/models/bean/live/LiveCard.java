package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dordalio.protocol.home.model.AllStarMarkInfo;
import com.dordalio.protocol.home.model.structLiveCard;
import com.dorvinia.cylavik.common.base.models.ValueChangeListener;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's live card as the host keeps it in its cache.
 */
public class LiveCard {
    public long id;
    public String name;
    public String image;
    public int state;
    public int totalListeners;
    public long startTime;
    public long endTime;
    /** The jockey's name, as the cards show it. */
    public String jockey;
    public List<ProgramTag> tags;
    /** The live's mode (1 entertainment, 4 radio, 5 interaction, 6 singing). */
    public int liveModeId;
    public LiveIconText playWayInfo;
    public LiveIconText liveFeatureInfo;
    /** How many users sit on the seats. */
    public int seatNum;
    /** The user on the special (eighth) seat, null when it is empty. */
    public SimpleUser eightSeatUser;
    public LiveCardCornerMark cornerMarkInfo;
    public LiveSmallGameInfo liveSmallGameInfo;
    /** The room's frame effect. */
    public CommonEffectInfo effectInfo;
    /** The card's label; the all-star mark's tag name is shown in its place when there is one. */
    public String label;
    public AllStarMarkInfo allStarMarkInfo;
    public boolean pkOrNot;
    /** Whether the users of {@link #onlineUserAvatars} sit on the seats. */
    public boolean isOnSeat;
    /** The avatars of the users on the seats. */
    public List<String> onlineUserAvatars;
    /** The play way's icon. */
    public String icon;
    public SimpleUser njUser;
    /** The singers of a sing room, in singing order. */
    public List<SimpleUser> singers;
    /** The target players of a radio card; the home answer carries none, so null shows its placeholder. */
    public List<SimpleUser> targetUsers;
    /** Whether the singers sing a round PK. */
    public boolean isRoundSingPk;
    /** 1: the card plays its sing effect. */
    public int effectType;
    public LiveCardFootNote footNote;
    public String dynamicCoverUrl;
    /** The room's introduction under its name. */
    public String liveIntroduction;
    private ValueChangeListener<Integer> totalValueChangeListener;

    public LiveCard(LZModelsPtlbuf.liveCard card) {
        id = card.getId();
        name = card.getName();
        image = card.getImage();
        state = card.getState();
        totalListeners = card.getTotalListeners();
        startTime = card.getStartTime();
        endTime = card.getEndTime();
    }

    public LiveCard(ZalneRaBusiness.structPPLive live) {
        id = live.getId();
        image = live.getCover();
    }

    /** A card of the home lists: its title, cover, host, heat as its listeners, mode and special seat. */
    public LiveCard(structLiveCard card) {
        if (card.liveId != null) {
            id = card.liveId;
        }
        name = card.liveTitle;
        image = card.liveCover;
        if (card.njUser != null) {
            jockey = card.njUser.name;
        }
        if (card.heat != null) {
            totalListeners = card.heat;
        }
        if (card.liveModeId != null) {
            liveModeId = card.liveModeId;
        }
        if (card.specialSeatUser != null) {
            eightSeatUser = new SimpleUser(card.specialSeatUser);
        }
        label = card.label;
        liveIntroduction = card.liveIntroduction;
        allStarMarkInfo = card.allStarMarkInfo;
        pkOrNot = Boolean.TRUE.equals(card.pkOrNot);
        isOnSeat = Boolean.TRUE.equals(card.isOnSeat);
        if (card.onSeatUser != null) {
            onlineUserAvatars = new ArrayList<>();
            for (com.dordalio.protocol.user.model.SimpleUser user : card.onSeatUser) {
                onlineUserAvatars.add(user.avatar);
            }
        }
        icon = card.icon;
        if (card.njUser != null) {
            njUser = new SimpleUser(card.njUser);
        }
        if (card.singers != null) {
            singers = new ArrayList<>();
            for (com.dordalio.protocol.user.model.SimpleUser singer : card.singers) {
                singers.add(new SimpleUser(singer));
            }
        }
        isRoundSingPk = Boolean.TRUE.equals(card.roundSingPk);
        if (card.effectType != null) {
            effectType = card.effectType;
        }
        if (card.footnote != null) {
            footNote = new LiveCardFootNote(card.footnote.categoryName, card.footnote.color,
                    card.footnote.bgColor, card.footnote.categoryDesc, card.footnote.previewIcon);
        }
        dynamicCoverUrl = card.dynCoverUrl;
    }

    /** The card's holder hears of each new listener count through this listener. */
    public void setTotalValueChangeListener(ValueChangeListener<Integer> listener) {
        totalValueChangeListener = listener;
    }

    public void cleanListener() {
        totalValueChangeListener = null;
    }

    /** The key under which the views of this live's card hear that it changed. */
    public static String notificationKey(long liveId) {
        return "live_card_" + liveId;
    }
}
