// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    LOGINED(0),
    RECONNECTED(1),
    LOGINING(2),
    LOGOUT(3),
    LOGIN_FAILED(4),
    RECONNECT_FAILED(5),
    KICK_OUT(6);

    private final int value;

    ZegoRoomStateChangedReason(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
