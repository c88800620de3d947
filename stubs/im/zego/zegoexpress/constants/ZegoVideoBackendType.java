// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoVideoBackendType {
    ;

    private final int value;

    ZegoVideoBackendType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoBackendType getZegoVideoBackendType(int value) {
        for (ZegoVideoBackendType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
