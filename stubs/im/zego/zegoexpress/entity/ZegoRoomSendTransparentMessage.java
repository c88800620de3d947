// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoRoomTransparentMessageMode;
import im.zego.zegoexpress.constants.ZegoRoomTransparentMessageType;
import java.util.ArrayList;

public class ZegoRoomSendTransparentMessage {
    public ArrayList<ZegoUser> recvUserList;
    public byte[] content;
    public int timeOut;
    public ZegoRoomTransparentMessageMode sendMode;
    public ZegoRoomTransparentMessageType sendType;
}
