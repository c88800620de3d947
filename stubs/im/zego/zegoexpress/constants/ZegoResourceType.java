// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoResourceType {
    RTC(0);

    private final int value;

    ZegoResourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
