// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoAudioVADType {
    NOISE(0);

    private final int value;

    ZegoAudioVADType(int value) {
        this.value = value;
    }

    public static ZegoAudioVADType getZegoAudioVADType(int value) {
        for (ZegoAudioVADType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
