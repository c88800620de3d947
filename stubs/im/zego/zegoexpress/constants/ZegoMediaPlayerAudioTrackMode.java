// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerAudioTrackMode {
    MULTIPLE(0);

    private final int value;

    ZegoMediaPlayerAudioTrackMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
