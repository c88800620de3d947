/*
 * Mirrors the sibling comment subtypes: a static from method that copies an existing LiveComment
 * into this class, and a demo method that builds a fixed sample. The class adds no fields, so only
 * its runtime type tells it apart from the comment it was copied from.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zalnera.common.bean.LiveUser;

/**
 * 房间的公屏消息bean
 */
public class OtherLiveComment extends LiveComment {
    /**
     * Builds a new sample on every call, with fixed text and a LiveUser created with id 123 whose
     * portrait is set to a fixed address.
     */
    public static OtherLiveComment demo() {
        MethodTracer.i(101138);
        OtherLiveComment otherLiveComment = new OtherLiveComment();
        otherLiveComment.content = "你好啊";
        otherLiveComment.user = new LiveUser(123L);
        otherLiveComment.user.portrait = "https://pic1.zhimg.com/v2-fda399250493e674f2152c581490d6eb_1200x500.jpg";
        MethodTracer.o(101138);
        return otherLiveComment;
    }

    /**
     * Makes a shallow copy: changing the shared user object through either comment shows in both.
     * A null comment gives null, and the tracer exit runs on both paths.
     */
    public static OtherLiveComment from(LiveComment comment) {
        MethodTracer.i(101137);
        if (comment != null) {
            OtherLiveComment otherLiveComment = new OtherLiveComment();
            otherLiveComment.commentEffect = comment.commentEffect;
            otherLiveComment.content = comment.content;
            otherLiveComment.createTime = comment.createTime;
            otherLiveComment.id = comment.id;
            otherLiveComment.emotionMsg = comment.emotionMsg;
            otherLiveComment.bubbleEffectId = comment.bubbleEffectId;
            otherLiveComment.type = comment.type;
            otherLiveComment.image = comment.image;
            otherLiveComment.user = comment.user;
            MethodTracer.o(101137);
            return otherLiveComment;
        }
        MethodTracer.o(101137);
        return null;
    }
}
