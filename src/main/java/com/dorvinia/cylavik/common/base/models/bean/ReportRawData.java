/*
 * Carries a target id and the raw bytes to report, copied from the protobuf reportRawData message
 * or left empty by the no-arg constructor.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.google.protobuf.ByteString;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class ReportRawData {
    public long targetId;    //要上报的目标Id
    public ByteString content; //要上报的原始数据

    /**
     * Absent fields stay at their defaults: targetId 0 and content null.
     */
    public ReportRawData(LZModelsPtlbuf.reportRawData reportRawData) {
        if (reportRawData.hasTargetId()) {
            targetId = reportRawData.getTargetId();
        }
        if (reportRawData.hasContent()) {
            content = reportRawData.getContent();
        }
    }

    public ReportRawData() {
    }
}
