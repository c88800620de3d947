// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT(0),
    UNKNOWN(1);

    private final int value;

    ZegoVideoCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoCodecID getZegoVideoCodecID(int value) {
        for (ZegoVideoCodecID v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
