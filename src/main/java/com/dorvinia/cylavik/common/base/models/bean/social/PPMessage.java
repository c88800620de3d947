/*
 * Turns server PPMessage protobuf structs into plain message objects: from maps a whole list, and
 * the constructor copies each field the struct reports as present. The sender is rebuilt as a User
 * from the protobuf user and then reduced to a SimpleUser.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;

import java.util.ArrayList;
import java.util.List;

public class PPMessage {
    public int type;
    public long id;
    public String content;
    public long createTime;
    public String action;
    public SimpleUser user;
    public int relation;
    public String trendImage;
    public String trendText;
    public String source;

    /**
     * Fields whose has-check fails keep Java defaults, so a missing id reads as 0 and a missing
     * content as null.
     */
    public PPMessage(ZalneRaBusiness.structPPMessage msg) {
        if (msg.hasType()) {
            this.type = msg.getType();
        }
        if (msg.hasId()) {
            this.id = msg.getId();
        }
        if (msg.hasContent()) {
            this.content = msg.getContent();
        }
        if (msg.hasCreateTime()) {
            this.createTime = msg.getCreateTime();
        }
        if (msg.hasAction()) {
            this.action = msg.getAction();
        }
        // The protobuf user is first copied into a full User, because the SimpleUser constructor
        // used here takes a User rather than the struct.
        if (msg.hasUser()) {
            User sender = new User();
            sender.copyWithProtoBufUser(msg.getUser());
            this.user = new SimpleUser(sender);
        }
        if (msg.hasRelation()) {
            this.relation = msg.getRelation();
        }
        if (msg.hasTrendImage()) {
            this.trendImage = msg.getTrendImage();
        }
        if (msg.hasTrendText()) {
            this.trendText = msg.getTrendText();
        }
        // Unlike the other strings, source falls back to an empty string instead of null when
        // absent.
        if (msg.hasSource()) {
            this.source = msg.getSource();
        } else {
            this.source = "";
        }
    }

    /**
     * A null list yields an empty list rather than null; otherwise one message is built per item,
     * in the same order.
     */
    public static List<PPMessage> from(List<ZalneRaBusiness.structPPMessage> items) {
        MethodTracer.i(55064);
        List<PPMessage> ppMessageList = new ArrayList<>();
        if (items != null) {
            for (ZalneRaBusiness.structPPMessage message : items) {
                ppMessageList.add(new PPMessage(message));
            }
        }
        MethodTracer.o(55064);
        return ppMessageList;
    }

    @Override
    public String toString() {
        MethodTracer.i(55065);
        String data = "PPMessage{" +
                "type=" + type +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", action='" + action + '\'' +
                ", user=" + user +
                ", relation=" + relation +
                ", trendImage='" + trendImage + '\'' +
                ", trendText='" + trendText + '\'' +
                ", source='" + source + '\'' +
                '}';
        MethodTracer.o(55065);
        return data;
    }
}
