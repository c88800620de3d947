/*
 * Describes an image badge for voice chat rooms, in which each bit of flag marks a place where the
 * badge may appear. copyFrom fills it from a game protocol message, the isShowIn methods test
 * single bits, and the static helpers pick badges from a list by one bit position. The dp-based
 * overrides supply the size and spacing that the parent uses to build the image view.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.common.base.utils.BitUtils;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class UserBadgesForVoiceChatRoom extends UserImageBadge {
    // flag 的各个位，表示徽章在哪些位置显示
    public static final int LEFT_MOVE_INDEX_SHOW_IN_SCREEN_MESSAGE = 0; // 是否在屏幕消息显示
    public static final int LEFT_MOVE_INDEX_SHOW_IN_PROFILE = 1; // 是否在个人资料卡上显示
    public static final int LEFT_MOVE_INDEX_SHOW_IN_MIC_QUEUE = 2; // 是否在麦序上显示
    public static final int LEFT_MOVE_INDEX_SHOW_IN_JOIN_CHAT_ROOM_TIPS = 3; // 是否在聊天室欢迎语上显示
    public static final int LEFT_MOVE_INDEX_SHOW_IN_ON_LINE_LIST = 4; // 是否在在线列表上显示
    public static final int LEFT_MOVE_INDEX_SHOW_IN_ROOM_SONG_LIST = 5; // 是否在房间点歌列表上显示
    /**
     * Bitmask of display places, indexed by the LEFT_MOVE_INDEX constants. Reading them as bit
     * positions, as their comment says, a value of 3 sets bits 0 and 1, so the badge shows in
     * screen messages and on the profile card. A flag absent from the message stays 0.
     */
    public int flag;

    public static UserBadgesForVoiceChatRoom copyFrom(LZGamePtlbuf.userBadgesForVoiceChatRoom badgeCopy) {
        UserBadgesForVoiceChatRoom badges = new UserBadgesForVoiceChatRoom();
        if (badgeCopy.hasBadgeUrl()) {
            badges.badgeUrl = badgeCopy.getBadgeUrl();
        }
        if (badgeCopy.hasAspect()) {
            badges.aspect = badgeCopy.getAspect();
        }
        if (badgeCopy.hasText()) {
            badges.text = badgeCopy.getText();
        }
        if (badgeCopy.hasFlag()) {
            badges.flag = badgeCopy.getFlag();
        }
        return badges;
    }

    /**
     * Returns 2 for every badge of this class, whatever its flag.
     */
    public int getBadgeType() {
        return 2;
    }

    /**
     * The requested size is taken as dp and converted to pixels for the badge height.
     */
    @Override
    protected int getImageHeight(int imageSize) {
        return ViewUtils.dpToPx(imageSize);
    }

    @Override
    protected int getImagesSpace() {
        return ViewUtils.dpToPx(4f);
    }

    public boolean isShowInScreenMessage() {
        return BitUtils.isBitSet(flag, LEFT_MOVE_INDEX_SHOW_IN_SCREEN_MESSAGE);
    }

    /**
     * 是否在用户资料卡上展示
     */
    public boolean isShowInProfile() {
        return BitUtils.isBitSet(flag, LEFT_MOVE_INDEX_SHOW_IN_PROFILE);
    }

    public boolean isShowInMicQueue() {
        return BitUtils.isBitSet(flag, LEFT_MOVE_INDEX_SHOW_IN_MIC_QUEUE);
    }

    public boolean isShowInJoinChatRoomTips() {
        return BitUtils.isBitSet(flag, LEFT_MOVE_INDEX_SHOW_IN_JOIN_CHAT_ROOM_TIPS);
    }

    public boolean isShowInOnLineList() {
        return BitUtils.isBitSet(flag, LEFT_MOVE_INDEX_SHOW_IN_ON_LINE_LIST);
    }

    /**
     * Returns a new list holding, in their original order, the badges the condition accepts. A
     * null or empty input gives an empty list without calling the condition, and the input list is
     * not changed.
     */
    public static List<UserBadgesForVoiceChatRoom> filterUserBadgesForVoiceChatRoom(List<UserBadgesForVoiceChatRoom> usersUserBadge, UserBadgesForVoiceChatRoom.Filter condition) {
        List<UserBadgesForVoiceChatRoom> resultUserBadge = new ArrayList<>();
        if (usersUserBadge == null || usersUserBadge.size() <= 0) {
            return resultUserBadge;
        }
        for (UserBadgesForVoiceChatRoom item : usersUserBadge) {
            if (condition.filter(item)) {
                resultUserBadge.add(item);
            }
        }
        return resultUserBadge;
    }

    /**
     * Builds a filter that accepts badges whose flag has the bit at leftMoveIndex set. Pass one of
     * the LEFT_MOVE_INDEX constants; for example, LEFT_MOVE_INDEX_SHOW_IN_ROOM_SONG_LIST has no
     * isShowIn method of its own.
     */
    public static Filter createUserBadgesForVoiceChatRoomFilter(final int leftMoveIndex) {
        return new Filter() {
            @Override
            public boolean filter(UserBadgesForVoiceChatRoom userBadges) {
                return BitUtils.isBitSet(userBadges.flag, leftMoveIndex);
            }
        };
    }

    public interface Filter {
        boolean filter(UserBadgesForVoiceChatRoom userBadges);
    }
}
