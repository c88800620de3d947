// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoSuperResolutionState {
    ;

    private final int value;

    ZegoSuperResolutionState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoSuperResolutionState getZegoSuperResolutionState(int value) {
        for (ZegoSuperResolutionState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
