// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoCameraFocusMode {
    ;

    private final int value;

    ZegoCameraFocusMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
