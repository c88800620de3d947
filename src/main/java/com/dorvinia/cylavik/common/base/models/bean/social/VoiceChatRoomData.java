/*
 * Keeps the client's view of a voice chat room: the room, the current user's seat, the other seats
 * and a timestamp. copyFrom builds a fresh object, while update and updateRoom merge later
 * messages into the existing one and change only the fields a message carries. The lookup methods
 * check myself first, then scan others in order, and return null when nothing matches, so myself
 * must be set before they are called.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceChatRoomData {
    public VoiceChatRoom room;
    public VoiceChatSeat myself;
    /**
     * update replaces this whole list when a message has other seats; otherwise the list is left
     * as it is.
     */
    public List<VoiceChatSeat> others = new LinkedList<VoiceChatSeat>();
    public String timestamp;

    /**
     * A missing room or myself stays null, and others keeps the message's order.
     */
    public static VoiceChatRoomData copyFrom(LZGamePtlbuf.voiceChatRoomData cp) {
        VoiceChatRoomData data = new VoiceChatRoomData();

        if (cp.hasRoom()) {
            data.room = VoiceChatRoom.copyFrom(cp.getRoom());
        }

        if (cp.hasMyself()) {
            data.myself = VoiceChatSeat.copyFrom(cp.getMyself());
        }
        if (cp.getOthersCount() > 0) {
            for (LZGamePtlbuf.voiceChatSeat seat : cp.getOthersList()) {
                data.others.add(VoiceChatSeat.copyFrom(seat));
            }
        }
        if (cp.hasTimestamp()) {
            data.timestamp = cp.getTimestamp();
        }
        return data;
    }

    // type 为 1 的麦位是主持
    public VoiceChatSeat getPreside() {
        // Returns the first seat of type 1, checking myself first; if several other seats have
        // type 1, only the first in list order is returned.
        if (myself.type == 1) {
            return myself;
        } else {
            for (VoiceChatSeat seat : others) {
                if (seat.type == 1) {
                    return seat;
                }
            }
        }
        return null;
    }

    /**
     * Matches by seat number; myself is returned even if another seat reports the same number.
     */
    public VoiceChatSeat getVoiceChatSeat(int seatNumber) {
        if (myself.seat == seatNumber) {
            return myself;
        } else {
            for (VoiceChatSeat seat : others) {
                if (seat.seat == seatNumber) {
                    return seat;
                }
            }
        }
        return null;
    }

    /**
     * Matches on agoraUid, with the same myself-first order, and returns null when no seat
     * matches.
     */
    public VoiceChatSeat getVoiceChatSeatByAgoraUid(int agoraUid) {
        if (myself.agoraUid == agoraUid) {
            return myself;
        } else {
            for (VoiceChatSeat seat : others) {
                if (seat.agoraUid == agoraUid) {
                    return seat;
                }
            }
        }
        return null;
    }

    public VoiceChatSeat getVoiceChatSeatByUid(long userId) {
        // Reads myself.user without a null check, so myself's user must be present; other seats
        // without a user are skipped.
        if (myself.user.userId == userId) {
            return myself;
        } else {
            for (VoiceChatSeat seat : others) {
                if (seat.user != null && seat.user.userId == userId) {
                    return seat;
                }
            }
        }
        return null;
    }

    public void update(LZGamePtlbuf.voiceChatRoomData cp) {
        // 本人麦位信息
        if (cp.hasMyself()) {
            myself = VoiceChatSeat.copyFrom(cp.getMyself());
        }

        if (cp.hasTimestamp()) {
            timestamp = cp.getTimestamp();
        }

        List<VoiceChatSeat> list = new ArrayList<>();
        // An empty others list in the message leaves the current seats untouched, so update can
        // replace the seat list but cannot clear it.
        if (cp.getOthersCount() > 0) {
            for (LZGamePtlbuf.voiceChatSeat seat : cp.getOthersList()) {
                list.add(VoiceChatSeat.copyFrom(seat));
            }
            others = list;
        }

        // 聊天室
        if (cp.hasRoom()) {
            // Room fields are merged into the existing room rather than rebuilt, so room must
            // already be set, for example by copyFrom.
            updateRoom(cp.getRoom());
        }
    }

    /**
     * Each field is overwritten only if present. The level, the two karaoke levels and the detail
     * are merged into their current objects through the two-argument copyFrom methods.
     */
    public void updateRoom(LZGamePtlbuf.voiceChatRoom cp) {
        if (cp.hasCreator()) {
            room.creator = new SimpleUser(cp.getCreator());
        }

        if (cp.hasId()) {
            room.id = cp.getId();
        }

        if (cp.hasNumber()) {
            room.number = cp.getNumber();
        }

        if (cp.hasName()) {
            room.name = cp.getName();
        }

        if (cp.hasTopic()) {
            room.topic = cp.getTopic();
        }

        if (cp.hasAppId()) {
            room.appId = cp.getAppId();
        }

        if (cp.hasChannel()) {
            room.channel = cp.getChannel();
        }

        if (cp.hasPassword()) {
            room.password = cp.getPassword();
        }

        if (cp.hasMembers()) {
            room.members = cp.getMembers();
        }

        if (cp.hasFlag()) {
            room.flag = cp.getFlag();
        }

        if (cp.hasType()) {
            room.type = VoiceChatRoomType.copyFrom(cp.getType());
        }

        if (cp.hasCoverUrl()) {
            room.coverUrl = cp.getCoverUrl();
        }

        if (cp.hasHelpUrl()) {
            room.helpUrl = cp.getHelpUrl();
        }

        if (cp.hasLitchiCount()) {
            room.litchiCount = cp.getLitchiCount();
        }

        if (cp.hasGiftStatementsUrl()) {
            room.giftStatementsUrl = cp.getGiftStatementsUrl();
        }

        if (cp.hasLevel()) {
            room.voiceChatRoomLevel = VoiceChatRoomLevel.copyFrom(room.voiceChatRoomLevel, cp.getLevel());
        }

        if (cp.hasAvailableMinKaraokeLevel()) {
            room.availableMinKaraokeLevel = ChatRoomKaraokeLevel.copyFrom(room.availableMinKaraokeLevel, cp.getAvailableMinKaraokeLevel());
        }

        if (cp.hasAvailableMaxKaraokeLevel()) {
            room.availableMaxKaraokeLevel = ChatRoomKaraokeLevel.copyFrom(room.availableMaxKaraokeLevel, cp.getAvailableMaxKaraokeLevel());
        }

        // 房间界面样式，可改界面
        if (cp.hasVoiceChatRoomDetail()) {
            updateDetail(cp.getVoiceChatRoomDetail());
        }
    }

    /**
     * Merges into the room's current detail; see VoiceChatRoomDetail.copyFrom(data, cp) for how
     * its lists are handled.
     */
    public void updateDetail(LZGamePtlbuf.voiceChatRoomDetail cp) {
        room.voiceChatRoomDetail = VoiceChatRoomDetail.copyFrom(room.voiceChatRoomDetail, cp);
    }

}
