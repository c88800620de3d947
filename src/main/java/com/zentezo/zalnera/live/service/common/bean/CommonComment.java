/*
 * Turns a protobuf common comment message into a plain object with its int type and list of
 * content strings. parse reads both fields without presence checks, so unset fields arrive as the
 * message's defaults.
 */
package com.zentezo.zalnera.live.service.common.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public class CommonComment {

    public int type;

    public List<String> contentList;

    public static CommonComment parse(LZModelsPtlbuf.commonComment commonComment) {
        MethodTracer.i(19488);
        CommonComment comment = new CommonComment();
        comment.type = commonComment.getType();
        comment.contentList = commonComment.getContentListList();
        MethodTracer.o(19488);
        return comment;
    }

}
