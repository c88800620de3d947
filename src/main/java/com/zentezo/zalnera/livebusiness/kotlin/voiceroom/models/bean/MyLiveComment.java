/*
 * Turns a room chat LiveComment into a MyLiveComment, either by copying fields from an existing
 * comment or by building a fixed sample. The subclass declares no fields of its own, so its
 * instances differ from a LiveComment only in runtime class.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zalnera.common.bean.LiveUser;

/**
 * 房间的公屏消息bean
 */
public class MyLiveComment extends LiveComment {

    /**
     * Returns a new sample comment each call, with fixed text and a LiveUser created with id 0
     * whose portrait is set to a fixed address.
     */
    public static MyLiveComment demo() {
        MethodTracer.i(101890);
        MyLiveComment myLiveComment = new MyLiveComment();
        myLiveComment.content = "你好啊1";
        myLiveComment.user = new LiveUser(0L);
        myLiveComment.user.portrait = "https://pic4.zhimg.com/50/v2-e69b64ffc292924e50d8f3e65602e909_hd.jpg";
        MethodTracer.o(101890);
        return myLiveComment;
    }

    /**
     * Assigns nine fields by reference, so the user and other object fields are shared with the
     * source. A null input returns null after the tracer exit call.
     */
    public static MyLiveComment from(LiveComment comment) {
        MethodTracer.i(101889);
        if(comment != null){
            MyLiveComment myLiveComment = new MyLiveComment();
            myLiveComment.commentEffect = comment.commentEffect;
            myLiveComment.content = comment.content;
            myLiveComment.createTime = comment.createTime;
            myLiveComment.id = comment.id;
            myLiveComment.emotionMsg = comment.emotionMsg;
            myLiveComment.bubbleEffectId = comment.bubbleEffectId;
            myLiveComment.type = comment.type;
            myLiveComment.image = comment.image;
            myLiveComment.user = comment.user;
            MethodTracer.o(101889);
            return myLiveComment;
        }
        MethodTracer.o(101889);
        return null;
    }
}
