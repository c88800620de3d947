package com.zentezo.zalnera.live.service.roomChat.scene.sendComment;

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;

/**
 * One send of a room comment, as LiveSendCommentContract.IView hears of its success or failure:
 * the comment that was sent.
 */
public class SendCommentScene {

    public final LiveComment liveComment;

    public SendCommentScene(LiveComment liveComment) {
        this.liveComment = liveComment;
    }
}
