// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoViewUpdateType {
    ;

    private final int value;

    ZegoViewUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
