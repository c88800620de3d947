// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoLowlightEnhancementMode {
    ;

    private final int value;

    ZegoLowlightEnhancementMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
