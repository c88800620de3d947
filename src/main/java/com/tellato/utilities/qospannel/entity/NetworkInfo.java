/*
 * Describes packet-level network statistics for one direction, chosen by the isSend flag. It
 * formats them as an indented text block with a direction header, a counter line and a quality
 * line. Every value is a plain int or the quality string set through setters, and nothing is
 * computed here.
 */
package com.tellato.utilities.qospannel.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class NetworkInfo {
    /**
     * Selects both the header label and whether the resent count is printed. It is false by
     * default, so an unset instance reports as receive.
     */
    boolean isSend;
    int packetCnt;
    int packetResentCnt;
    int bytes;
    int rtt;
    int loss;
    String quality;

    public String description() {
        MethodTracer.i(82669);
        StringBuffer buf = new StringBuffer();
        if (isSend){
            buf.append("发送: ");
        } else {
            buf.append("接收: ");
        }
        buf.append("\n");
        buf.append("\t\t\t\t");
        buf.append("pkt (");
        buf.append(packetCnt);
        buf.append(" )");
        // Only the send direction shows the resent count, so a receive instance never prints
        // packetResentCnt. For example, send with packetCnt 100 and resent 3 gives pkt (100 )
        // resent ( 3 ) followed by the bytes part.
        if (isSend) {
            buf.append(" resent ( ");
            buf.append(packetResentCnt);
            buf.append(" )");
        }
        buf.append( " bytes (" ).append(bytes ).append( " )" ).append(" rtt ( ");
        buf.append(rtt);
        buf.append(" )");
        buf.append(" loss ( ");
        buf.append(loss);
        buf.append(" )");
        buf.append("\n");
        buf.append("\t\t\t\t");
        buf.append("网络状态: ");
        // A quality that was never set is appended as null.
        buf.append(quality);
        buf.append("\n");
        String ret = buf.toString();
        MethodTracer.o(82669);
        return ret;
    }

    public int getBytes() {
        return bytes;
    }

    public int getLoss() {
        return loss;
    }

    public int getPacketCnt() {
        return packetCnt;
    }

    public int getPacketResentCnt() {
        return packetResentCnt;
    }

    public String getQuality() {
        return quality;
    }

    public int getRtt() {
        return rtt;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setBytes(int bytes) {
        this.bytes = bytes;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public void setPacketCnt(int packetCnt) {
        this.packetCnt = packetCnt;
    }

    public void setPacketResentCnt(int packetResentCnt) {
        this.packetResentCnt = packetResentCnt;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public void setSend(boolean send) {
        isSend = send;
    }
}
