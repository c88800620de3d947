// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoStreamEvent {
    ;

    private final int value;

    ZegoStreamEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoStreamEvent getZegoStreamEvent(int value) {
        for (ZegoStreamEvent v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
