/*
 * Converts a room chat LiveComment into a SysLiveComment through a static from method. The class
 * declares no fields of its own and, unlike the other comment subtypes, has no demo builder.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;

/**
 * 房间的公屏消息bean
 */
public class SysLiveComment extends LiveComment {

    /**
     * Returns null for null input; otherwise it returns a new object whose nine fields are
     * assigned from the source, with object fields shared rather than copied.
     */
    public static SysLiveComment from(LiveComment comment) {
        MethodTracer.i(109152);
        if (comment != null) {
            SysLiveComment sysLiveComment = new SysLiveComment();
            sysLiveComment.commentEffect = comment.commentEffect;
            sysLiveComment.content = comment.content;
            sysLiveComment.createTime = comment.createTime;
            sysLiveComment.id = comment.id;
            sysLiveComment.emotionMsg = comment.emotionMsg;
            sysLiveComment.bubbleEffectId = comment.bubbleEffectId;
            sysLiveComment.type = comment.type;
            sysLiveComment.image = comment.image;
            sysLiveComment.user = comment.user;
            MethodTracer.o(109152);
            return sysLiveComment;
        }
        MethodTracer.o(109152);
        return null;
    }
}
