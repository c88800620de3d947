// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoRangeAudioListenMode {
    ;

    private final int value;

    ZegoRangeAudioListenMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
