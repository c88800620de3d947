package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 语音聊天室
 */
public class VoiceChatRoom {
    public SimpleUser creator;
    public long id;
    public long number;
    public String name;
    public String topic;
    public String appId;
    public String channel;
    public String password;
    public int members;
    public int flag;
    public VoiceChatRoomType type;
    public String coverUrl;
    public String helpUrl;
    public long litchiCount;
    public String giftStatementsUrl;
    public VoiceChatRoomLevel voiceChatRoomLevel;
    public ChatRoomKaraokeLevel availableMinKaraokeLevel;
    public ChatRoomKaraokeLevel availableMaxKaraokeLevel;
    public VoiceChatRoomDetail voiceChatRoomDetail;

    public static VoiceChatRoom copyFrom(LZGamePtlbuf.voiceChatRoom cp) {
        VoiceChatRoom room = new VoiceChatRoom();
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
            room.voiceChatRoomLevel = VoiceChatRoomLevel.copyFrom(null, cp.getLevel());
        }
        if (cp.hasAvailableMinKaraokeLevel()) {
            room.availableMinKaraokeLevel = ChatRoomKaraokeLevel.copyFrom(null, cp.getAvailableMinKaraokeLevel());
        }
        if (cp.hasAvailableMaxKaraokeLevel()) {
            room.availableMaxKaraokeLevel = ChatRoomKaraokeLevel.copyFrom(null, cp.getAvailableMaxKaraokeLevel());
        }
        if (cp.hasVoiceChatRoomDetail()) {
            room.voiceChatRoomDetail = VoiceChatRoomDetail.copyFrom(cp.getVoiceChatRoomDetail());
        }
        return room;
    }
}
