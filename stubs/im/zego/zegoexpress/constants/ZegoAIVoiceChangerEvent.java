// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoAIVoiceChangerEvent {
    ;

    private final int value;

    ZegoAIVoiceChangerEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAIVoiceChangerEvent getZegoAIVoiceChangerEvent(int value) {
        for (ZegoAIVoiceChangerEvent v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
