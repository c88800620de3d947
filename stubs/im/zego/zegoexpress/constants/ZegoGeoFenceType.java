// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoGeoFenceType {
    ;

    private final int value;

    ZegoGeoFenceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
