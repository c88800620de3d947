// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceType {
    ;

    private final int value;

    ZegoAudioDeviceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
