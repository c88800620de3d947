/*
 * Holds a radio program tag's name and its report pass-through data, filled from the protobuf
 * programTag message.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

/**
 * 电台节目标签
 */
public class ProgramTag implements Serializable {
    public String name;          // 标签名称
    public String reportData;    // 上报透传字段

    /**
     * Only fields the message marks present are copied; absent ones keep their current values, so
     * a second call merges rather than resets.
     */
    public void copyWithProtoBuf(LZModelsPtlbuf.programTag tag) {
        MethodTracer.i(54849);
        if (tag.hasName()) {
            this.name = tag.getName();
        }
        if (tag.hasReportData()) {
            this.reportData = tag.getReportData();
        }
        MethodTracer.o(54849);
    }
}
