// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoCameraExposureMode {
    ;

    private final int value;

    ZegoCameraExposureMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
