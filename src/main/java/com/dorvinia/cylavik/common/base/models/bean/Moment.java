/*
 * Holds a moment post with its author, laud users and comments, filled from the protocol message
 * by copyWith.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class Moment {
    public String comments;
    public int commentsCount;
    public String content;
    public int createTime;
    public SimpleUser fromUser;
    public long id;
    public List<SimpleUser> laudUsers = new ArrayList<>();
    public String title;

    public void copyWith(LZModelsPtlbuf.moment mom) {
        MethodTracer.i(84758);
        // Unlike fromUser, the id, time, title, content and comment fields are read without
        // has-checks and take whatever the message getters return.
        this.id = mom.getId();
        if (mom.hasFromUser()) {
            this.fromUser = new SimpleUser(mom.getFromUser());
        }
        this.createTime = mom.getCreateTime();
        this.title = mom.getTitle();
        this.content = mom.getContent();
        // Laud users are appended to the existing list, so a second copyWith on the same object
        // keeps the earlier entries.
        if (mom.getLaudUsersCount() > 0) {
            for (int i = 0; i < mom.getLaudUsersCount(); i++) {
                this.laudUsers.add(new SimpleUser(mom.getLaudUsers(i)));
            }
        }
        this.commentsCount = mom.getCommentsCount();
        this.comments = mom.getComments();
        MethodTracer.o(84758);
    }
}
