// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN(0),
    AUX(1);

    private final int value;

    ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPublishChannel getZegoPublishChannel(int p0) {
        return null;
    }
}
