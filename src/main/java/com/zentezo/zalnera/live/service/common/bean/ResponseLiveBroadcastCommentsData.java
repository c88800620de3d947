/*
 * Copies a protocol broadcast comments answer into an app bean, converting each protocol comment
 * with BroadcastComment.copyFrom in list order.
 */
package com.zentezo.zalnera.live.service.common.bean;

import com.zentezo.zalnera.live.service.roomFloat.bean.BroadcastComment;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/** The broadcast comments (lucky bag and float notices) of one broadcast comments answer's raw data. */
public class ResponseLiveBroadcastCommentsData {

    /**
     * Starts as an empty list, so an answer with no comments leaves an empty list rather than
     * null.
     */
    public List<BroadcastComment> broadcastComments = new ArrayList<>();

    public static ResponseLiveBroadcastCommentsData copyFrom(LZModelsPtlbuf.responseLiveBroadcastCommentsData data) {
        ResponseLiveBroadcastCommentsData result = new ResponseLiveBroadcastCommentsData();
        for (LZModelsPtlbuf.broadcastComment comment : data.getBroadcastCommentsList()) {
            result.broadcastComments.add(BroadcastComment.copyFrom(comment));
        }
        return result;
    }
}
