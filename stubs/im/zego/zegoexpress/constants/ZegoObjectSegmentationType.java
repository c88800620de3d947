// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoObjectSegmentationType {
    ;

    private final int value;

    ZegoObjectSegmentationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
