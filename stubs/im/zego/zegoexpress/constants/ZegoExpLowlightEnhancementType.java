// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoExpLowlightEnhancementType {
    NORMAL(0);

    private final int value;

    ZegoExpLowlightEnhancementType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
