/*
 * Copies one protobuf comment message field by field into a mutable object, wrapping the sender in
 * a new SimpleUser, and logs the ID and content of every comment built; the message must be
 * non-null, since its getters are called directly.
 */
package com.dorvinia.cylavik.model;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class Comment {
    public long commentId;
    public SimpleUser fromUser;
    public int createTime;
    public String content;
    public int flag;

    public Comment(LZModelsPtlbuf.comment comment) {
        this.commentId = comment.getCommentId();
        this.fromUser = new SimpleUser(comment.getFromUser());
        this.createTime = comment.getCreateTime();
        this.content = comment.getContent();
        this.flag = comment.getFlag();
        Logger.i("comment commentId=%s,content=%s", this.commentId, this.content);
    }
}
