// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceMode {
    GENERAL(0),
    COMMUNICATION3(1),
    COMMUNICATION4(2);

    private final int value;

    ZegoAudioDeviceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
