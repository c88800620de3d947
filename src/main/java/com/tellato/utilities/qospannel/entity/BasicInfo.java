/*
 * Stores session identity (user id, room, server address and RTC mode) and whether a single peer
 * connection is used, and turns them into two display lines. The channel field is stored and read
 * back but is never printed.
 */
package com.tellato.utilities.qospannel.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BasicInfo {
    /**
     * Defaults to true, so description shows the single-pc label until setOnePc(false) is called.
     */
    boolean onePc  = true;
    String serverIp;
    String channel;
    long uid;
    String rtcModel;
    String roomId;

    public String description() {
        MethodTracer.i(82508);
        String pcString = "多pc";
        if (isOnePc()) {
            pcString = "单pc";
        }
        StringBuffer buf = new StringBuffer();
        // String concatenation appends any unset String field as the text null, and uid prints 0
        // until it is set.
        buf.append("用户名 " + uid + " 房间号 " + roomId + " 服务器 " + serverIp + "\n");
        buf.append(pcString + " " + rtcModel + "\n");
        String ret = buf.toString();
        MethodTracer.o(82508);
        return ret;
    }

    public String getChannel() {
        return channel;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRtcModel() {
        return rtcModel;
    }

    public String getServerIp() {
        return serverIp;
    }

    public long getUid() {
        return uid;
    }

    public boolean isOnePc() {
        return onePc;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOnePc(boolean onePc) {
        this.onePc = onePc;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRtcModel(String rtcModel) {
        this.rtcModel = rtcModel;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
