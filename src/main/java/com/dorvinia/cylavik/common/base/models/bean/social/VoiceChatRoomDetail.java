/*
 * Describes a voice chat room's layout and extras: a style flag, background, widgets, message
 * events, config bits, karaoke extra info, bulletin, share data, history message count and
 * function buttons. One copyFrom builds a new detail from a message. The other merges a message
 * into an existing detail, which is what VoiceChatRoomData.updateDetail uses.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceChatRoomDetail {

    /**
     * Values for flag; the field comment below gives 1 as showing other seats and 2 as showing
     * seat state for PK.
     */
    public static final int TYPE_ROOM_SHOW_OTHER_SEATS = 1;
    public static final int TYPE_ROOM_PK = 2;
    public static final int TYPE_ROOM_SEAT = 3;

    /**
     * Indices named for the parts of a detail; this class does not read them itself.
     */
    public static int HAS_BACKGROUND_IMAGE = 0;
    public static int HAS_WIDGETS = 1;
    public static int HAS_MSG_EVENTS = 2;
    public static int HAS_CONFIG_FLAG = 3;

    // 0 代表都没有，1 代表显示其他麦位, 2 代表显示麦位状态PK
    public int flag;

    public String backgroundImageUrl;
    public List<VoiceChatRoomWidget> widgets = new LinkedList<>();
    public List<VoiceChatRoomMsgEvent> msgEvents = new LinkedList<>();
    public int configFlag;

    public KaraokeExtraInfoModel extraInfo;
    public String bulletin;
    public ChatRoomShareData shareData;
    public int historyMsgCount;

    public List<ChatRoomButton> funcButtons = new ArrayList<>();

    /**
     * Builds a fresh detail; fields absent from the message keep their defaults, and lists hold
     * the message's entries in order.
     */
    public static VoiceChatRoomDetail copyFrom(LZGamePtlbuf.voiceChatRoomDetail cp) {
        VoiceChatRoomDetail data = new VoiceChatRoomDetail();
        if (cp.hasFlag()) {
            data.flag = cp.getFlag();
        }
        if (cp.hasBackgroundImageUrl()) {
            data.backgroundImageUrl = cp.getBackgroundImageUrl();
        }
        if (cp.getWidgetsCount() > 0) {
            for (LZGamePtlbuf.voiceChatRoomWidget c : cp.getWidgetsList()) {
                data.widgets.add(VoiceChatRoomWidget.copyFrom(c));
            }
        }
        if (cp.getMsgEventsCount() > 0) {
            for (LZGamePtlbuf.voiceChatRoomMsgEvent cm : cp.getMsgEventsList()) {
                data.msgEvents.add(VoiceChatRoomMsgEvent.copyFrom(cm));
            }
        }

        if (cp.hasConfigFlag()) {
            data.configFlag = cp.getConfigFlag();
        }
        if (cp.hasExtraInfo()) {
            data.extraInfo = KaraokeExtraInfoModel.parseJson(cp.getExtraInfo());
        }
        if (cp.hasBulletin()) {
            data.bulletin = cp.getBulletin();
        }
        if (cp.hasShareData()) {
            data.shareData = ChatRoomShareData.copyFrom(cp.getShareData());
        }
        if (cp.hasHistoryMsgCount()) {
            data.historyMsgCount = cp.getHistoryMsgCount();
        }
        data.funcButtons.clear();
        if(cp.getFuncButtonsCount() > 0){
            for (LZGamePtlbuf.chatRoomButton funcCp : cp.getFuncButtonsList()) {
                data.funcButtons.add(ChatRoomButton.copyFrom(funcCp));
            }
        }
        return data;
    }

    /**
     * Merges into data, which must not be null. Scalars change only when present. Widgets and
     * message events are appended to the existing lists, so repeated merges accumulate entries,
     * while funcButtons is cleared and refilled. Share data and extra info are merged into their
     * current objects.
     */
    public static VoiceChatRoomDetail copyFrom(VoiceChatRoomDetail data, LZGamePtlbuf.voiceChatRoomDetail cp) {
        if (cp.hasFlag()) {
            data.flag = cp.getFlag();
        }
        if (cp.hasBackgroundImageUrl()) {
            data.backgroundImageUrl = cp.getBackgroundImageUrl();
        }
        if (cp.getWidgetsCount() > 0) {
            for (LZGamePtlbuf.voiceChatRoomWidget c : cp.getWidgetsList()) {
                data.widgets.add(VoiceChatRoomWidget.copyFrom(c));
            }
        }
        if (cp.getMsgEventsCount() > 0) {
            for (LZGamePtlbuf.voiceChatRoomMsgEvent cm : cp.getMsgEventsList()) {
                data.msgEvents.add(VoiceChatRoomMsgEvent.copyFrom(cm));
            }
        }
        if (cp.hasConfigFlag()) {
            data.configFlag = cp.getConfigFlag();
        }
        if (cp.hasBulletin()) {
            data.bulletin = cp.getBulletin();
        }
        if (cp.hasHistoryMsgCount()) {
            data.historyMsgCount = cp.getHistoryMsgCount();
        }
        if (cp.hasShareData()) {
            data.shareData = ChatRoomShareData.copyFrom(data.shareData, cp.getShareData());
        }
        if (cp.hasExtraInfo()) {
            data.extraInfo = KaraokeExtraInfoModel.parseJson(data.extraInfo, cp.getExtraInfo());
        }
        // Clearing first makes the buttons match the latest message exactly: 3 old buttons and 2
        // in the message leave 2, and a message without buttons leaves none.
        data.funcButtons.clear();
        if(cp.getFuncButtonsCount() > 0) {
            for (LZGamePtlbuf.chatRoomButton funcCp : cp.getFuncButtonsList()) {
                data.funcButtons.add(ChatRoomButton.copyFrom(funcCp));
            }
        }

        return data;
    }
}
