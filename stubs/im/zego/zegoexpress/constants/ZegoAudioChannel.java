// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    STEREO(0),
    MONO(1);

    private final int value;

    ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioChannel getZegoAudioChannel(int value) {
        for (ZegoAudioChannel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
