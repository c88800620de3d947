// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD(0);

    private final int value;

    ZegoUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
