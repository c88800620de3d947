/*
 * Holds the id and name of a mentioned user. It can be built directly, from a protobuf atUser
 * message or from a SimpleUser, and toString renders it as JSON-shaped text.
 */
package com.zentezo.zalnera.live.service.common.bean;

import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class AtUser implements Serializable {

    // @某人
    @SerializedName("userId")
    public long userId;
    // 用户名
    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        MethodTracer.i(19487);
        // userId is written as a quoted string, so userId 42 and name Ann give {"userId":"42",
        // "name":"Ann"}; a null name prints as null without quotes.
        String atUserString = "{" + "\"userId\":\"" + userId + "\", " + "\"name\":\"" + name + "\"}";
        MethodTracer.o(19487);
        return atUserString;
    }

    public AtUser() {
    }

    public AtUser(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public AtUser(LZModelsPtlbuf.atUser lzAtUser) {
        // Fields the message lacks stay at their defaults, userId 0 and name null.
        if (lzAtUser.hasUserId()) {
            this.userId = lzAtUser.getUserId();
        }
        if (lzAtUser.hasName()) {
            this.name = lzAtUser.getName();
        }
    }

    public AtUser(SimpleUser simpleUser) {
        // A userId of -1 counts as absent and leaves userId at 0; an empty or null name leaves
        // name null.
        if (simpleUser.userId != -1) {
            this.userId = simpleUser.userId;
        }
        if (!TextUtils.isEmptyOrNull(simpleUser.name)) {
            this.name = simpleUser.name;
        }
    }
}
