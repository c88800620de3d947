// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    ZEGO_AUDIO_SAMPLE_RATE_32K(0);

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioSampleRate getZegoAudioSampleRate(int value) {
        for (ZegoAudioSampleRate v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
