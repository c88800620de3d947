package com.zentezo.zalnera.live.service.common.bean;

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's comments and enter notices of one latest-comments answer: the comments for the chat
 * list (each of the room it came for), the notices as the float screen takes them.
 */
public class ResponseLiveCommentsData {

    public List<LiveComment> liveComments;
    public List<LZModelsPtlbuf.enterLiveRoomNotice> notices;

    public static ResponseLiveCommentsData copyFrom(LZModelsPtlbuf.responseLiveCommentsData data, long liveId) {
        ResponseLiveCommentsData result = new ResponseLiveCommentsData();
        result.liveComments = new ArrayList<>();
        for (LZModelsPtlbuf.liveComment comment : data.getCommentsList()) {
            LiveComment liveComment = new LiveComment(comment);
            liveComment.liveId = liveId;
            result.liveComments.add(liveComment);
        }
        result.notices = data.getNoticesList();
        return result;
    }
}
